package com.mivevia.nenlysdk.utils;

/**
 * First frame delay: the time from the start of a connect to the first connected state, counted
 * once per connect.
 */
public class MetricUtil {
    private static long connectStartTime = 0;
    private static long firstFrameDelay = 0;

    /**
     * Marks the start of a connect; the next canCalculateFirstFrameDelay measures from here.
     */
    public static void markConnectStart(long now) {
        connectStartTime = now;
    }

    /**
     * True once after each markConnectStart, and then getFirstFrameDelay holds now minus the start.
     */
    public static boolean canCalculateFirstFrameDelay(long now) {
        if (connectStartTime <= 0 || now < connectStartTime) {
            return false;
        }
        firstFrameDelay = now - connectStartTime;
        connectStartTime = 0;
        return true;
    }

    public static long getFirstFrameDelay() {
        return firstFrameDelay;
    }
}
