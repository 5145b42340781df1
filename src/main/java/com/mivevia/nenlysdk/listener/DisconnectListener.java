/*
 * Single no-argument callback for a disconnect, carrying no reason.
 */
package com.mivevia.nenlysdk.listener;

public interface DisconnectListener {
    void onDisconnectListener();
}
