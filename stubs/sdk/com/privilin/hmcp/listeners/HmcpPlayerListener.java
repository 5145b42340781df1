// Stand-in for the PriviLin hmcp SDK's HmcpPlayerListener (not served).
package com.privilin.hmcp.listeners;

import com.privilin.hmcp.enums.CloudPlayerKeyboardStatus;
import com.privilin.hmcp.enums.ErrorType;
import com.privilin.hmcp.enums.NetWorkState;

public interface HmcpPlayerListener {

    void onError(ErrorType type, String reason);

    void onSuccess();

    void onExitQueue();

    void onMessage(String message);

    /** JSON with a sceneId, such as firstFrameArrival. */
    void onSceneChanged(String scene);

    void onNetworkChanged(NetWorkState state);

    void onPlayStatus(int status, long value, String data);

    /** JSON with StatusCallbackUtil.STATUS (a code) and StatusCallbackUtil.DATA. */
    void HmcpPlayerStatusCallback(String status);

    void onPlayerError(String code, String message);

    void onInputMessage(String message);

    void onInputDevice(int device, int operationType);

    void onPermissionNotGranted(String permission);

    void onCloudDeviceStatus(String status);

    void onCloudPlayerKeyboardStatusChanged(CloudPlayerKeyboardStatus status);

    void onInterceptIntent(String intent);

    void onMiscResponse(String response);
}
