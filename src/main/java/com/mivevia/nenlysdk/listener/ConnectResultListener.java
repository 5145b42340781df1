/*
 * Reports that a connect succeeded, or that it failed with an integer error code.
 */
package com.mivevia.nenlysdk.listener;

public interface ConnectResultListener {
    void onConnectSuccess();

    void onConnectFailed(int errorCode);
}
