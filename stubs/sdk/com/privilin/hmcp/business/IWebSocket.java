// Stand-in for the PriviLin hmcp SDK's IWebSocket (not served).
package com.privilin.hmcp.business;

public interface IWebSocket {

    void sendTextMessage(WebSocketManager.WebSocketType type, String message);
}
