package com.mivevia.nenlysdk.listener;

/**
 * Signaling channel errors, with the SocketIORTCClient error code.
 */
public interface IChannelErrorListener {
    void onChannelError(int errorCode);
}
