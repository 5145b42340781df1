package com.mivevia.nenlysdk.entity;

import java.util.Map;

/**
 * The WebRTC stats members uploaded as one video quality report.
 */
public class VideoQualityStatsServer {
    public Map<String, Object> inboundRtp;
    public Map<String, Object> videoReceiver;
    public Map<String, Object> candidatePair;
}
