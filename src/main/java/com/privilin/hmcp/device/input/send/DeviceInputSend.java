/*
 * Encodes touch, keyboard, gamepad and key-mapping input as text commands and sends them to the
 * remote instance. Every command goes through sendData, which uses the RTC data channel when it is
 * enabled and the instance WebSocket otherwise. Alongside sending, it caches a release message for
 * each press still held, in three maps. The maps are keyed by gamepad key, by mapped key or
 * coordinate, and by touch point id. sendMorePointEvent replays and clears the last two before a
 * multi-point gesture starts, so no mapped press stays stuck down. onDestroy stops all gamepads,
 * drops the socket and discards the singleton.
 */
package com.privilin.hmcp.device.input.send;

import com.privilin.hmcp.HmcpManager;
import com.privilin.hmcp.beans.FPoint;
import com.privilin.hmcp.beans.PointCoord;
import com.privilin.hmcp.business.GamePadManager;
import com.privilin.hmcp.business.IWebSocket;
import com.privilin.hmcp.business.WebSocketManager;
import com.privilin.hmcp.device.input.listener.DeviceInputListener;
import com.privilin.hmcp.device.input.parse.DeviceMappingParse;
import com.privilin.hmcp.device.input.thread.MorePointThread;
import com.privilin.hmcp.enums.ScreenOrientation;
import com.privilin.hmcp.utils.LogUtils;

import java.util.Locale;
import java.util.concurrent.ConcurrentHashMap;

import org.webrtc.haima.HmDataChannelDeviceSwitch;
import org.webrtc.haima.HmDataChannelManager;
import org.webrtc.haima.HmInput;

/**
 * @desc： 输入事件处理
 */
public class DeviceInputSend {

    /**
     * Fixed keys in mapModeEventMap for cached presses that aren't keyed by coordinate;
     * clearMapModeEvent branches on them.
     */
    public final String CACHE_EVENT_DPAD_DIRECTION = "dpadDirection";
    public final static String CACHE_EVENT_TRACKBALL_RIGHT_MOVE = "trackBallRMove";
    public final String CACHE_EVENT_TRACKBALL_LEFT = "trackBallL";
    public final String CACHE_EVENT_TRACKBALL_RIGHT = "trackBallR";

    public final static String CACHE_EVENT_MORE_POINT_MOVE = "morePointMove";

    private static final String TAG = DeviceInputSend.class.getSimpleName();

    /**
     * 当前的屏幕方向
     */
    private ScreenOrientation mOrientation;
    /**
     * Null until set and again after onDestroy; with no data channel, sendData then drops every
     * message.
     */
    private IWebSocket mSendWebSocket;

    private DeviceInputListener mDeviceInputListener;

    private static DeviceInputSend deviceInputSend;
    /**
     * Maps each held gamepad key to its release text, added when type is "1" and removed for any
     * other type.
     */
    public ConcurrentHashMap<String, String> downEventMap = new ConcurrentHashMap<>();
    /**
     * Release data for mapped presses, keyed by coordinate text or by one of the CACHE_EVENT keys.
     */
    public ConcurrentHashMap<String, String> mapModeEventMap = new ConcurrentHashMap<>();
    /**
     * Release message for each FN-mode touch point id, filled by cacheModeMapEvent2.
     */
    public ConcurrentHashMap<Integer, String> mapFnModeEventMap = new ConcurrentHashMap<>();


    private DeviceInputSend() {
    }

    /**
     * Lazily creates the single instance; after onDestroy the next call builds a fresh one with
     * empty maps.
     */
    public static DeviceInputSend getInstance() {
        if (deviceInputSend == null) {
            deviceInputSend = new DeviceInputSend();
        }
        return deviceInputSend;
    }

    public void setSendWebSocket(IWebSocket sendWebSocket) {
        this.mSendWebSocket = sendWebSocket;
    }

    public IWebSocket getSendWebSocket() {
        return mSendWebSocket;
    }

    /**
     * 游戏设备观察者退出游戏  断开连接
     */
    private void sendStopAllGamePad() {
        // Uses the socket before it is cleared, so the stop command can still go out.
        GamePadManager.getInstance().sendStopAllGamePad(mSendWebSocket);
        mSendWebSocket = null;
    }


    /**
     * 发送触点坐标事件，坐标限制在 0~1 之间
     *
     * @param type 事件类型
     * @param fPos 坐标
     */
    public void sendMotionEvent(int type, FPoint fPos) {
        // Clamps in place, so the caller's FPoint is changed too: (1.3, -0.2) becomes (1, 0).
        if (fPos.x > 1) fPos.x = 1;
        if (fPos.x < 0) fPos.x = 0;
        if (fPos.y > 1) fPos.y = 1;
        if (fPos.y < 0) fPos.y = 0;
        // With Locale.US the decimal point is always '.', e.g. type 1 at (0.5, 0.25) gives
        // "mouse:1:0.5000,0.2500".
        String sendCoords = String.format(Locale.US, "mouse:%d:%.4f,%.4f", type, fPos.x,
                fPos.y);
        LogUtils.d(TAG, "==sendEventContent = " + sendCoords);
        sendData(sendCoords);
    }

    /**
     * 发送触点坐标事件
     *
     * @param type 事件类型
     * @param pos  坐标
     */
    public boolean sendMotionEvent(int type, PointCoord pos) {
        // A null point sends nothing and returns false, which sendMappingEvent passes back as its
        // result.
        if (pos != null) {
            FPoint fPoint = new FPoint(pos.x, pos.y);
            sendMotionEvent(type, fPoint);
            return true;
        }
        return false;
    }


    /**
     * 多点触控 开始点,第一个点位
     * 多点触控   点位数量
     */
    public void sendMorePointEvent(PointCoord tempTrackBallL, PointCoord tempTrackBallR, PointCoord event_call, int pointid) {
        // Only point id 1 starts a gesture; any other id does nothing here.
        if (pointid == 1) {
            DeviceMappingParse.getInstance().setMorePointIsRun(true);
            // Each cached mapped press is released first so the new gesture starts with nothing
            // held down.
            for (String keybordCode : mapModeEventMap.keySet()) {//清除之前缓存的事件 恢复成在原来位置抬起
                clearMapModeEvent(tempTrackBallL, tempTrackBallR, keybordCode);
            }
            mapModeEventMap.clear();
            for (Integer pointId : mapFnModeEventMap.keySet()) {//清除之前缓存的事件 恢复成在原来位置抬起
                clearMapModeEvent2(pointId);
            }
            mapFnModeEventMap.clear();
            // The thread takes over the gesture from the call's coordinate once both caches are
            // cleared.
            new MorePointThread(event_call).start();
        }


    }

    /**
     * 键盘事件
     *
     * @param type    事件类型
     * @param keyCode 键码
     */
    public void sendKeyboardEvent(String type, int keyCode) {
        // Plain key message "type:keyCode", e.g. type "1" and key 29 give "1:29".
        String sendtoString = type + ":" + keyCode;
        LogUtils.d(TAG, "sendKeyboardEvent---" + sendtoString);
        sendData(sendtoString);
    }

    /**
     * 手柄类型
     * 键盘按下发送事件
     *
     * @param type    事件类型
     * @param keyCode 键码
     */
    public void sendKeyboardEvent(String type, String keyCode) {
        // Key "A" with type "1" sends "gamePad:A:1" and stores "gamePad:A:0" under "A".
        String sendtoString = "gamePad:" + keyCode + ":" + type;
        LogUtils.d("WebSocketManager", "sendKeyboardEvent---sendtoString==null:" + sendtoString);
        sendData(sendtoString);
        if ("1".equals(type)) {
            String tmptoString = "gamePad:" + keyCode + ":" + "0";
            downEventMap.put(keyCode, tmptoString);
        } else {
            downEventMap.remove(keyCode);
        }
    }


    /**
     * 游戏手柄类型
     * 键盘按下发送事件
     *
     * @param type          事件类型
     * @param keyCode       键码
     * @param DeviceChannel 当前手柄id
     */
    public void sendKeyboardEvent(String type, String keyCode, String DeviceChannel) {
        // Channel "2" gives the prefix "gamePad2:", and the cache key includes the prefix so the
        // same key on two pads is tracked separately.
        String channelStr = String.format("gamePad%s:", DeviceChannel);
        String sendtoString = channelStr + keyCode + ":" + type;
        LogUtils.d("WebSocketManager", "sendKeyboardEvent---sendtoString==null:" + sendtoString);
        sendData(sendtoString);
        if ("1".equals(type)) {
            String tmptoString = channelStr + keyCode + ":" + "0";
            downEventMap.put(channelStr + keyCode, tmptoString);
        } else {
            downEventMap.remove(channelStr + keyCode);
        }
    }


    public boolean sendMappingEvent(PointCoord tempTrackBallL, PointCoord tempTrackBallR, PointCoord tempfunc, PointCoord event_call, int action, int pointid) {
        boolean res = false;
        LogUtils.e("HmcpVideoView", "onKeyDown -----------:cleanFnModeMapEvent 0" + pointid + " coord: " + event_call + " actionType" + action + " mTrackBallR==null：" + (tempTrackBallR == null));
        // A null right trackball marks gyroscope or mouse mapping. A press is then recorded in
        // tempfunc, which must be non-null, so its release can go out where tempfunc now is.
        if (event_call != null && tempTrackBallR == null) {//陀螺仪 和鼠标映射 ,event_call!=null
            if (action == 1) //则缓存下 记录标记 然后在点击时 不影响后续点击操作
            {
                // Only the first press is recorded; while keyCode is nonzero, later presses leave
                // the stored origin alone.
                if (tempfunc.keyCode == 0) {
                    tempfunc.oX = event_call.x;
                    tempfunc.oY = event_call.y;
                    tempfunc.x = event_call.x;
                    tempfunc.y = event_call.y;
                    tempfunc.keyCode = event_call.keyCode;
                }
            } else if (action == 2) {
                // A release of the same key that was recorded clears the record. It sends the
                // release at tempfunc's current x,y rather than at the call's point, then skips
                // the generic send below.
                if (tempfunc.keyCode == event_call.keyCode) {
                    tempfunc.keyCode = 0;
                    sendMotionEvent(action, new FPoint(tempfunc.x, tempfunc.y));
                    // Passing null as buttonBean removes the entry keyed by tempfunc's coordinate
                    // text.
                    cacheModeMapEvent(tempTrackBallL, tempTrackBallR, action, tempfunc.x, tempfunc.y, null);
                    cacheModeMapEvent2(action, event_call.x, event_call.y, pointid);
                    LogUtils.d(TAG, "cacheModeMapEvent cacheModeMapEvent2");
                    return true;
                }
            }
        }
        // Every other case sends the call's own point; on success the point-id cache is updated
        // with the same action.
        res = sendMotionEvent(action, event_call);
        if (res) {
            if (event_call != null) {
                cacheModeMapEvent2(action, event_call.x, event_call.y, pointid);
                LogUtils.d(TAG, "cacheModeMapEvent2");
            }
        }
        return res;
    }

    /**
     * @param pointid FN模式下 映射的摇杆点位 ，sendMotionEvent不携带摇杆模式 因此直接发送坐标
     */
    public void clearMapModeEvent2(int pointid) {
        // Sends the release message stored for this point id by cacheModeMapEvent2.
        String type = mapFnModeEventMap.get(pointid);
        sendData(type);
    }

    /**
     * 映射 恢复抬起数据
     * <p>
     * 5个准备好状态改变，清除之前其他状态
     * 映射移动改变 全图->地图的抬起位置需要记录陀螺仪位置
     */
    public void clearMapModeEvent(PointCoord tempTrackBallL, PointCoord tempTrackBallR, String keybordCode) {
        // Trackball entries send type 3 then type 2 at the live trackball position, and the
        // right-move key reuses the right trackball. The more-point entry holds only coordinate
        // text, as does the dpad entry, and both are wrapped here. Any other key holds a complete
        // message sent as-is.
        if (CACHE_EVENT_TRACKBALL_LEFT.equals(keybordCode)) {
            sendMotionEvent(3, tempTrackBallL);
            sendMotionEvent(2, tempTrackBallL);
        } else if (CACHE_EVENT_TRACKBALL_RIGHT.equals(keybordCode)) {
            sendMotionEvent(3, tempTrackBallR);
            sendMotionEvent(2, tempTrackBallR);
        } else if (CACHE_EVENT_TRACKBALL_RIGHT_MOVE.equals(keybordCode)) {
            sendMotionEvent(3, tempTrackBallR);
            sendMotionEvent(2, tempTrackBallR);
        } else if (CACHE_EVENT_MORE_POINT_MOVE.equals(keybordCode) || CACHE_EVENT_DPAD_DIRECTION.equals(keybordCode)) {
            sendData(String.format(Locale.US, "mouse:%d:%s", 3, mapModeEventMap.get(keybordCode)));
            sendData(String.format(Locale.US, "mouse:%d:%s", 2, mapModeEventMap.get(keybordCode)));
        } else {
            sendData(mapModeEventMap.get(keybordCode));
        }
    }

    /**
     * 映射 记录按下数据
     */
    public void cacheModeMapEvent(PointCoord tempTrackBallL, PointCoord tempTrackBallR, int actionType, float x, float y, PointCoord buttonBean) {
        // The key is the two floats concatenated, e.g. x 0.5, y 0.25 give "0.50.25", so a release
        // must pass the same values to find it.
        String keybordCode = x + "" + y;
        if (actionType == 1) {
            if (buttonBean == null) //当keybordCode的为鼠标映射时抬起为null
            {
                // For plain mouse mapping the stored text is a complete release, e.g.
                // "mouse:2:0.5000,0.2500".
                String up2 = String.format(Locale.US, "mouse:%d:%.4f,%.4f", 2, x,
                        y);
                mapModeEventMap.put(keybordCode, up2);
            } else if (buttonBean == DeviceMappingParse.getInstance().buttonDirection) {
                // Named entries store coordinate text, not a ready message.
                mapModeEventMap.put(CACHE_EVENT_DPAD_DIRECTION, String.format(Locale.US, "%.4f,%.4f", x, y));
            } else if (buttonBean == tempTrackBallL) {
                // Trackball entries store only the coordinate key, because clearMapModeEvent
                // releases at the trackball's live position instead.
                mapModeEventMap.put(CACHE_EVENT_TRACKBALL_LEFT, keybordCode);
            } else if (buttonBean == tempTrackBallR) {
                mapModeEventMap.put(CACHE_EVENT_TRACKBALL_RIGHT, keybordCode);
            }

        } else if (actionType == 2) {
            if (buttonBean == null) //当keybordCode的为鼠标映射时抬起为null
            {
                mapModeEventMap.remove(keybordCode);
            } else if (buttonBean == DeviceMappingParse.getInstance().buttonDirection) {
                mapModeEventMap.remove(CACHE_EVENT_DPAD_DIRECTION);
            } else if (buttonBean == tempTrackBallL) {
                mapModeEventMap.remove(CACHE_EVENT_TRACKBALL_LEFT);
            } else if (buttonBean == tempTrackBallR) {
                mapModeEventMap.remove(CACHE_EVENT_TRACKBALL_RIGHT);
            }
        }

    }

    /**
     * Action 1 stores a release for the point at the pressed coordinate; action 2 removes it;
     * other actions leave the map unchanged.
     */
    public void cacheModeMapEvent2(int actionType, float x, float y, int pointId) {
        if (actionType == 1) {

            String up2 = String.format(Locale.US, "mouse:%d:%.4f,%.4f", 2, x,
                    y);
            mapFnModeEventMap.put(pointId, up2);

        } else if (actionType == 2) {
            mapFnModeEventMap.remove(pointId);
        }

    }

    public ConcurrentHashMap<String, String> getMapModeEventMap() {
        return mapModeEventMap;
    }

    public ConcurrentHashMap<Integer, String> getMapFnModeEventMap() {
        return mapFnModeEventMap;
    }

    public ScreenOrientation getOrientation() {
        return mOrientation;
    }

    public void setOrientation(ScreenOrientation orientation) {
        this.mOrientation = orientation;
    }

    public void sendGamePadMoveEvent(float left_x, float left_y, float right_x, float right_y) {
        // Both sticks go in one message, e.g. (0.5, 0, 0, -1) gives
        // "gamePad:MOVE_EVENT:0.5000:0.0000:0.0000:-1.0000".
        String sendtoString = String.format(Locale.US, "gamePad:MOVE_EVENT:%.4f:%.4f:%.4f:%.4f", left_x, left_y, right_x, right_y);
        sendData(sendtoString);
    }

    public void sendGamePadHatEvent(float left_x, float left_y) {
        // The hat X and Y axes go as two separate messages, X first.
        String upString = String.format(Locale.US, "gamePad:ABS_HAT0X:%.4f", left_x);
        sendData(upString);
        String upString2 = String.format(Locale.US, "gamePad:ABS_HAT0Y:%.4f", left_y);
        sendData(upString2);
    }


    /**
     * 最终发送 位置发送操作
     */
    private void sendData(String sendtoString) {
        // The data channel is used only for an RTC stream with the channel enabled. In that case
        // the socket is skipped even if set, and a missing PrivilinInput device drops the message.
        // Otherwise a null socket drops it with no log.
        if (HmcpManager.getInstance().isRtcStream() && HmDataChannelDeviceSwitch.getInstance().isDataChannelEnable()) {
            HmInput hmInput = (HmInput) HmDataChannelManager.getInstance().getHmDCDeviceByName("PrivilinInput");
            if (hmInput != null) {
                hmInput.send(sendtoString, true);
            } else {
                LogUtils.i(TAG, "DataChannel Input==send failed");
            }
        } else {
            if (mSendWebSocket != null) {
                mSendWebSocket.sendTextMessage(WebSocketManager.WebSocketType.TYPE_INSTANCE, sendtoString);
            }
        }
    }

    private int mAxisStatus = 0;


    public int getmAxisStatus() {
        return mAxisStatus;
    }

    public void setmAxisStatus(int mAxisStatus) {
        this.mAxisStatus = mAxisStatus;
    }

    /**
     * 目前总是返回 null
     */
    public ScreenOrientation getScreenOrientation() {
        if (mDeviceInputListener != null) {
            mDeviceInputListener.getOrientation();
        }
        return null;
    }

    public void setDeviceInputListener(DeviceInputListener deviceInputListener) {
        this.mDeviceInputListener = deviceInputListener;
    }

    /**
     * Must run last: it clears the socket, listener and singleton, so later sends through this
     * object reach no socket.
     */
    public void onDestroy() {
        sendStopAllGamePad();
        mDeviceInputListener = null;
        deviceInputSend = null;
    }

}
