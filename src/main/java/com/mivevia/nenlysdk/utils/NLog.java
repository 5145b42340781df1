package com.mivevia.nenlysdk.utils;

import android.util.Log;

/**
 * The SDK's log. Debug, info and verbose lines are written only after turnOnDebugMode; errors
 * always. nativeLog asks the WebRTC client for its own debug log.
 */
public class NLog {
    private static boolean debug = false;
    public static boolean nativeLog = false;

    public static void turnOnDebugMode() {
        debug = true;
    }

    public static void turnOnNativeLog() {
        nativeLog = true;
    }

    public static void v(String tag, String msg) {
        if (debug) {
            Log.v(tag, msg);
        }
    }

    public static void d(String tag, String msg) {
        if (debug) {
            Log.d(tag, msg);
        }
    }

    public static void i(String tag, String msg) {
        if (debug) {
            Log.i(tag, msg);
        }
    }

    public static void e(String tag, String msg) {
        Log.e(tag, msg);
    }

    public static void e(String tag, String msg, Throwable t) {
        Log.e(tag, msg, t);
    }
}
