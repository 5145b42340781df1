/*
 * Receives one delay report as a single integer value.
 */
package com.mivevia.nenlysdk.listener;

public interface DelayReportListener {
    void delayReport(int delay);
}
