/*
 * Receives transferred data as a map of string keys to string values.
 */
package com.mivevia.nenlysdk.listener;

import java.util.Map;

public interface DataTransferListener {
    void onReceiveData(Map<String, String> data);
}
