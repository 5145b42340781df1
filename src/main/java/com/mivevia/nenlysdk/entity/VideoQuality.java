/*
 * Holds one video quality sample, filled only through the nested Builder. The getters expose each
 * field, and toString prints every field on one line.
 */
package com.mivevia.nenlysdk.entity;

/**
 * One video quality sample. The server side fills fraction loss and rtt from the agent's report,
 * the client side the frame counts, jitter (ms) and delays from the WebRTC stats.
 */
public class VideoQuality {
    private long timeStamp;
    /**
     * The text fields start empty instead of null, so a field that is never set reads back as
     * empty text. The numeric fields start at zero.
     */
    private String framesReceivedCount = "";
    private String framesDecoded = "";
    private double jitter;
    private long totalFreezesDuration;
    private long decodeDelay;
    private long currentDelay;
    private String fractionLoss = "";
    private String rtt = "";

    public long getTimeStamp() {
        return timeStamp;
    }

    public String getFramesReceivedCount() {
        return framesReceivedCount;
    }

    public String getFramesDecoded() {
        return framesDecoded;
    }

    public double getJitter() {
        return jitter;
    }

    public long getTotalFreezesDuration() {
        return totalFreezesDuration;
    }

    public long getDecodeDelay() {
        return decodeDelay;
    }

    public long getCurrentDelay() {
        return currentDelay;
    }

    public String getFractionLoss() {
        return fractionLoss;
    }

    public String getRtt() {
        return rtt;
    }

    @Override
    public String toString() {
        // The label here is framesReceived, while the field is framesReceivedCount and the getter
        // is getFramesReceivedCount, so searches for one name miss the others.
        return "VideoQuality{timeStamp=" + timeStamp + ", framesReceived=" + framesReceivedCount
                + ", framesDecoded=" + framesDecoded + ", jitter=" + jitter
                + ", totalFreezesDuration=" + totalFreezesDuration + ", decodeDelay=" + decodeDelay
                + ", currentDelay=" + currentDelay + ", fractionLoss=" + fractionLoss + ", rtt=" + rtt + "}";
    }

    public static class Builder {
        /**
         * Each builder makes exactly one sample when it is created, and every setter writes
         * straight into that sample.
         */
        private final VideoQuality quality = new VideoQuality();

        public Builder setTimeStamp(long timeStamp) {
            quality.timeStamp = timeStamp;
            return this;
        }

        /**
         * This setter is named setFrameReceived, singular, yet it fills framesReceivedCount.
         */
        public Builder setFrameReceived(String framesReceived) {
            quality.framesReceivedCount = framesReceived;
            return this;
        }

        public Builder setFramesDecoded(String framesDecoded) {
            quality.framesDecoded = framesDecoded;
            return this;
        }

        public Builder setJitter(double jitter) {
            quality.jitter = jitter;
            return this;
        }

        public Builder setTotalFreezesDuration(long totalFreezesDuration) {
            quality.totalFreezesDuration = totalFreezesDuration;
            return this;
        }

        public Builder setDecodeDelay(long decodeDelay) {
            quality.decodeDelay = decodeDelay;
            return this;
        }

        public Builder setCurrentDelay(long currentDelay) {
            quality.currentDelay = currentDelay;
            return this;
        }

        public Builder setFractionLoss(String fractionLoss) {
            quality.fractionLoss = fractionLoss;
            return this;
        }

        public Builder setRtt(String rtt) {
            quality.rtt = rtt;
            return this;
        }

        /**
         * Returns the same instance on every call. A setter called after build still changes a
         * sample that was already handed out, so use a new Builder for each sample.
         */
        public VideoQuality build() {
            return quality;
        }
    }
}
