// Stand-in for the PriviLin hmcp SDK's WebSocketManager (not served): the socket types only; no socket is opened here.
package com.privilin.hmcp.business;

public class WebSocketManager {

    public enum WebSocketType {
        TYPE_INSTANCE
    }
}
