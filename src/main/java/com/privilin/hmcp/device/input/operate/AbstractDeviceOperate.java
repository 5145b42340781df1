/*
 * Base for input-device handlers that turn Android key and motion events into messages for a
 * remote instance. Touch and generic-motion events fall through as unhandled, and each subclass
 * must supply its own key-down and key-up handling. A subclass uses the helpers to run at most one
 * d-pad repeat timer at a time and to send raw text to the instance over the WebSocket held by the
 * shared DeviceInputSend. It also uses them to spot the system keys it intercepts.
 */
package com.privilin.hmcp.device.input.operate;

import android.view.KeyEvent;
import android.view.MotionEvent;

import com.privilin.hmcp.beans.PointCoord;
import com.privilin.hmcp.business.WebSocketManager;
import com.privilin.hmcp.countly.CountlyUtil;
import com.privilin.hmcp.device.input.interfaces.IDeviceOperate;
import com.privilin.hmcp.device.input.parse.DeviceMappingParse;
import com.privilin.hmcp.device.input.send.DeviceInputSend;
import com.privilin.hmcp.device.input.timer.DpadTimer;
import com.privilin.hmcp.utils.LogUtils;

public abstract class AbstractDeviceOperate implements IDeviceOperate {

    private final String TAG = AbstractDeviceOperate.class.getSimpleName();


    protected boolean isDelListen = true;

    protected DpadTimer dpadtimer;

    public static final String GAMEPAD_CONNECTED = "startGamePad:";// 手柄连接

    /**
     * Both fields hold the process-wide singletons, captured when this object is built.
     */
    protected DeviceInputSend deviceInputSend = DeviceInputSend.getInstance();
    protected DeviceMappingParse deviceMappingParse = DeviceMappingParse.getInstance();

    public final String GAMEPAD_STATUS_CONNECTED = "1";
    public final String GAMEPAD_STATUS_DISCONNECTED = "0";


    /**
     * Default says the event was not consumed, so the platform keeps handling it unless a subclass
     * overrides this.
     */
    public boolean onTouchEvent(MotionEvent event) {
        return false;
    }

    @Override
    public boolean onGenericMotionEvent(MotionEvent event) {
        return false;
    }

    @Override
    public abstract boolean onKeyDown(int keyCode, KeyEvent event);

    @Override
    public abstract boolean onKeyUp(int keyCode, KeyEvent event);


    /**
     * Builds a timer only when none exists, so repeated key-downs keep the first timer and its key
     * code and coordinate until cleanDpadTimer runs.
     */
    protected void startDpadTimer(int keyCode, PointCoord coord) {
        LogUtils.e(TAG, "===startTimer ====");
        if (dpadtimer == null) {
            dpadtimer = new DpadTimer(10 * 8, 20, keyCode, coord);
            dpadtimer.start();
        }
    }

    /**
     * Setting the field back to null is what lets the next startDpadTimer create a new timer.
     */
    protected void cleanDpadTimer() {
        if (dpadtimer != null) {
            LogUtils.e("mTimeOutTask", "cleanTimer");
            dpadtimer.cancel();
            dpadtimer = null;
        }
    }

    /**
     * Records an analytics event with "1" for the exact GAMEPAD_CONNECTED text and "0" for any
     * other message. It then writes straight to the socket, which skips the data-channel path
     * DeviceInputSend.sendData can take.
     */
    protected boolean sendMessageToInstance(String message) {
        if (GAMEPAD_CONNECTED.equals(message)) {
            CountlyUtil.recordEvent("13001", "1");
        } else {
            CountlyUtil.recordEvent("13001", "0");
        }
        // Stays false when no socket is set, so the caller learns the message was dropped.
        boolean canSend = false;
        if (deviceInputSend.getSendWebSocket() != null) {
            canSend = true;
            deviceInputSend.getSendWebSocket().sendTextMessage(WebSocketManager.WebSocketType.TYPE_INSTANCE, message);
        }
        return canSend;
    }

    /**
     * True only for Back, Home and Menu.
     */
    protected boolean interceptKey(int keyCode) {
        return keyCode == KeyEvent.KEYCODE_BACK || keyCode == KeyEvent.KEYCODE_HOME ||
                keyCode == KeyEvent.KEYCODE_MENU;
    }

}
