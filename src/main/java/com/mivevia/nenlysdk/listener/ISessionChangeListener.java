/*
 * Receives the new session id as a string on each change.
 */
package com.mivevia.nenlysdk.listener;

public interface ISessionChangeListener {
    void onChange(String sessionId);
}
