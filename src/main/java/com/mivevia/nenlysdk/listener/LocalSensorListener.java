/*
 * Receives one local sensor message as a single string.
 */
package com.mivevia.nenlysdk.listener;

public interface LocalSensorListener {
    void onSensorMsg(String msg);
}
