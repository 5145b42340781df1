/*
 * Disconnect callback that carries an error message as a string.
 */
package com.mivevia.nenlysdk.listener;

public interface ErrorDisconnectListener {
    void onErrorDisconnectListener(String errMsg);
}
