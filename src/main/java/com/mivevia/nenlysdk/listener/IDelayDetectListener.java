/*
 * No-argument callback for the start of delay detection, carrying no measurement.
 */
package com.mivevia.nenlysdk.listener;

public interface IDelayDetectListener {
    void onDelayStart();
}
