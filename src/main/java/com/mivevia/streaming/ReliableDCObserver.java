package com.mivevia.streaming;

import android.util.Log;

import java.util.concurrent.ExecutorService;

import org.webrtc.DataChannel;

/**
 * Observes one data channel and sends on it in order from the given executor, so callers never
 * block on the channel. Sends after close are dropped.
 */
abstract class ReliableDCObserver implements DataChannel.Observer {
    private static final String TAG = "ReliableDCObserver";

    protected final DataChannel dc;
    private final ExecutorService executor;
    private volatile boolean dcClosed = false;

    ReliableDCObserver(DataChannel dc, ExecutorService executor) {
        this.dc = dc;
        this.executor = executor;
        if (dc != null) {
            dc.registerObserver(this);
        }
    }

    protected void sendBuffer(DataChannel.Buffer buffer) {
        if (dc == null || executor == null || dcClosed) {
            return;
        }
        executor.execute(() -> {
            if (!dcClosed && !dc.send(buffer)) {
                Log.w(TAG, "send failed on " + dc.label());
            }
        });
    }

    public void close() {
        dcClosed = true;
        if (dc != null) {
            dc.unregisterObserver();
        }
    }

    @Override
    public void onStateChange() {
        if (dc != null && dc.state() == DataChannel.State.CLOSED) {
            dcClosed = true;
        }
    }
}
