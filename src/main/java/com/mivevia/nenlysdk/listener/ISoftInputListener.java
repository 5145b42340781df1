/*
 * Receives soft input content as one string per event.
 */
package com.mivevia.nenlysdk.listener;

public interface ISoftInputListener {
    void onEvent(String content);
}
