// Stand-in for the Mivevia SDK's video view (the renderer of the cloud screen): it draws nothing.
// play/reconnect/stop hand the session to MiveviaCloudGamingHelper with no EGL context; the
// lifecycle calls pause and resume the session's sensors; recording has no frames to record.
package com.mivevia.nenlysdk.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.mivevia.nenlysdk.MiveviaCloudGamingHelper;
import com.mivevia.nenlysdk.MiveviaSDKManager;
import com.mivevia.nenlysdk.entity.CloudGamingConfig;
import com.mivevia.nenlysdk.listener.AllocateResultListener;
import com.mivevia.nenlysdk.mivevia.PeerConnectionController;

public class MiveviaCloudGamingView extends FrameLayout {

    public MiveviaCloudGamingView(Context context) {
        super(context);
    }

    public MiveviaCloudGamingView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * The cloud screen size follows the config's long/short edge, as the view would request it.
     */
    public void play(AllocateResultListener listener) {
        CloudGamingConfig config = MiveviaSDKManager.getManager().obtainCloudGamingConfig();
        MiveviaCloudGamingHelper.getHelper().play(getContext(), null,
                config.getResolutionShortEdge(), config.getResolutionLongEdge(), listener);
    }

    public void reconnect(AllocateResultListener listener) {
        play(listener);
    }

    public void stop(Runnable callback) {
        MiveviaCloudGamingHelper.getHelper().stop();
        callback.run();
    }

    public int getCloudRotation() {
        return 0;
    }

    public void configSurfaceSize(int rotation, CloudGamingConfig.FitScreenType fitScreenType) {
    }

    public void startRecord(String userId, String dir) {
    }

    public void stopRecord() {
    }

    public void onStart() {
        PeerConnectionController controller = MiveviaCloudGamingHelper.getHelper().getPeerConnectionController();
        if (controller != null) {
            controller.recoverySensors();
        }
    }

    public void onStop() {
        PeerConnectionController controller = MiveviaCloudGamingHelper.getHelper().getPeerConnectionController();
        if (controller != null) {
            controller.pauseSensors();
        }
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onDestroy() {
        MiveviaCloudGamingHelper.getHelper().stop();
    }
}
