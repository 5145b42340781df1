package com.mivevia.nenlysdk.mivevia;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;

/**
 * The SDK's two places to run work: one background thread (in order, also for repeated jobs) and
 * the main thread, where listeners hear of disconnects and errors.
 */
public class MiveviaScheduler {
    private static final ScheduledExecutorService BG_EXECUTOR =
            Executors.newSingleThreadScheduledExecutor(r -> {
                Thread thread = new Thread(r, "MiveviaBgThread");
                thread.setDaemon(true);
                return thread;
            });
    private static Handler mainHandler;

    public static ScheduledExecutorService getBgExecutor() {
        return BG_EXECUTOR;
    }

    public static synchronized Handler getMainHandler() {
        if (mainHandler == null) {
            mainHandler = new Handler(Looper.getMainLooper());
        }
        return mainHandler;
    }
}
