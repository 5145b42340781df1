// Stand-in for the PriviLin hmcp SDK's GamePadManager (not served): no gamepad is attached in this stand-in.
package com.privilin.hmcp.business;

public class GamePadManager {

    private static final GamePadManager INSTANCE = new GamePadManager();

    public static GamePadManager getInstance() {
        return INSTANCE;
    }

    /** No gamepad was started here, so there is none to stop. */
    public void sendStopAllGamePad(IWebSocket webSocket) {
    }
}
