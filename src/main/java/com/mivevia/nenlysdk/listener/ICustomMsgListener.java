/*
 * Receives a custom message as a name and value pair of strings.
 */
package com.mivevia.nenlysdk.listener;

public interface ICustomMsgListener {
    void onMsg(String msgName, String msgValue);
}
