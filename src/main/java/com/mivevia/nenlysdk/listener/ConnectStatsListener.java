/*
 * Receives one batch of WebRTC stats reports as an array.
 */
package com.mivevia.nenlysdk.listener;

import org.webrtc.StatsReport;

public interface ConnectStatsListener {
    void onStatsReady(StatsReport[] reports);
}
