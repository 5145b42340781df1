package com.mivevia.streaming.util;

/**
 * Process-wide switches of the streaming client.
 */
public class GlobalSettings {
    /**
     * Turns on the native proxy's debug log.
     */
    public static boolean proxyDebug = false;
}
