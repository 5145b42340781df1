/*
 * Receives one Bwe report passed as a single string.
 */
package com.mivevia.nenlysdk.listener;

public interface IBweReportListener {
    void onBweReport(String report);
}
