package com.mivevia.nenlysdk;

import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;

import com.mivevia.nenlysdk.entity.HelloUserRequest;
import com.mivevia.nenlysdk.listener.AllocateResultListener;
import com.mivevia.nenlysdk.listener.ConnectResultListener;
import com.mivevia.nenlysdk.listener.DisconnectListener;
import com.mivevia.nenlysdk.listener.ErrorDisconnectListener;
import com.mivevia.nenlysdk.listener.IBweReportListener;
import com.mivevia.nenlysdk.listener.IChannelErrorListener;
import com.mivevia.nenlysdk.listener.ICurrentVideoQualityListener;
import com.mivevia.nenlysdk.listener.ICustomMsgListener;
import com.mivevia.nenlysdk.listener.IDataChannelListener;
import com.mivevia.nenlysdk.listener.ISoftInputListener;
import com.mivevia.nenlysdk.mivevia.MiveviaScheduler;
import com.mivevia.nenlysdk.mivevia.MiveviaStreamingClientController;
import com.mivevia.nenlysdk.mivevia.PeerConnectionController;
import com.mivevia.nenlysdk.mivevia.QueueService;
import com.mivevia.nenlysdk.mivevia.ServerEnvManager;
import com.mivevia.nenlysdk.utils.GsonUtil;
import com.mivevia.nenlysdk.utils.MetricUtil;
import com.mivevia.nenlysdk.utils.NLog;
import com.mivevia.streaming.MiveviaStreamingClient;
import com.mivevia.streaming.SocketIORTCClient;

import java.net.URI;
import java.util.Collections;
import java.util.List;

import io.socket.client.IO;
import io.socket.client.Socket;

import org.webrtc.EglBase;

/**
 * The session side of the SDK: one session at a time, from play (queue service, peer connection,
 * signaling) to stop. The app's listeners are kept here and handed to each new session's
 * PeerConnectionController, so they may be set before or after play.
 */
public class MiveviaCloudGamingHelper {
    private static final String TAG = "MiveviaCloudGamingHelper";
    private static final MiveviaCloudGamingHelper HELPER = new MiveviaCloudGamingHelper();

    private Context applicationContext;
    private PeerConnectionController peerConnectionController;
    private QueueService queueService;
    private Handler jobHandler;
    private Socket socket;
    private long endConnectTimeStamp;

    private ConnectResultListener connectResultListener;
    private ErrorDisconnectListener errorDisconnectListener;
    private DisconnectListener disconnectListener;
    private IChannelErrorListener channelErrorListener;
    private IDataChannelListener dataChannelListener;
    private ICurrentVideoQualityListener serverVideoQualityListener;
    private ICurrentVideoQualityListener clientVideoQualityListener;
    private ISoftInputListener softInputListener;
    private IBweReportListener bweReportListener;
    private ICustomMsgListener customMsgListener;

    public static MiveviaCloudGamingHelper getHelper() {
        return HELPER;
    }

    void init(Context context) {
        applicationContext = context.getApplicationContext();
    }

    public Context getApplicationContext() {
        return applicationContext;
    }

    /**
     * Null before the first play.
     */
    public PeerConnectionController getPeerConnectionController() {
        return peerConnectionController;
    }

    /**
     * Starts a session, ending the one before: builds the peer connection client and its
     * signaling client, then asks the queue service for an instance of the cloud screen size.
     * Runs on a thread with a looper (the queue service posts to it).
     */
    public void play(Context context, EglBase eglBase, int cloudWidth, int cloudHeight,
                     AllocateResultListener allocateResultListener) {
        stop();
        PeerConnectionController controller = new PeerConnectionController();
        controller.initPeerConnection(context, eglBase);
        controller.initSocketIORTCClient(new MiveviaStreamingClientController(controller));
        controller.setConnectResultListener(connectResultListener);
        controller.setErrorDisconnectListener(errorDisconnectListener);
        controller.setDisconnectListener(disconnectListener);
        controller.registerDataChannelListener(dataChannelListener);
        controller.registerServerVideoQualityListener(serverVideoQualityListener);
        controller.registerClientVideoQualityListener(clientVideoQualityListener);
        controller.registerSoftInputListener(softInputListener);
        controller.registerBweListener(bweReportListener);
        controller.registerCustomMsgListener(customMsgListener);
        peerConnectionController = controller;

        queueService = new QueueService();
        queueService.setCloudScreenSize(cloudWidth, cloudHeight);
        queueService.play(allocateResultListener);
    }

    /**
     * Joins the room of the allocated instance through the first coordinator candidate; the
     * signaling socket is made when the room is joined. With no candidate no socket is made and
     * the connect times out.
     */
    public void connect(List<String> coordinatorCandidates, HelloUserRequest helloUserRequest) {
        if (peerConnectionController == null) {
            return;
        }
        MetricUtil.markConnectStart(System.currentTimeMillis());
        SocketIORTCClient.socketCreator = () -> coordinatorCandidates.isEmpty()
                ? null : createSocket(coordinatorCandidates.get(0), helloUserRequest);
        peerConnectionController.connectRoom(new MiveviaStreamingClient.RoomConnectionParameters(
                helloUserRequest.instanceId, ServerEnvManager.STUN));
    }

    /**
     * A socket.io socket on the coordinator's path that hands over the hello request when it
     * connects. A host without a scheme is taken as https.
     */
    private Socket createSocket(String coordinatorHost, HelloUserRequest helloUserRequest) {
        String url = coordinatorHost.contains("://") ? coordinatorHost : "https://" + coordinatorHost;
        IO.Options options = new IO.Options();
        options.path = ServerEnvManager.COORDINATOR_PATH;
        options.forceNew = true;
        options.reconnection = false;
        options.auth = Collections.singletonMap("hello", GsonUtil.toJson(helloUserRequest));
        NLog.d(TAG, "coordinator " + url);
        socket = IO.socket(URI.create(url), options);
        socket.connect();
        return socket;
    }

    /**
     * The renderer shows the first frame: the connect has succeeded and the session starts.
     */
    public void onFirstFrameRendered() {
        endConnectTimeStamp = System.currentTimeMillis();
        if (peerConnectionController != null) {
            peerConnectionController.setConnectSuccessCalled();
        }
        MiveviaScheduler.getMainHandler().post(() -> {
            if (connectResultListener != null) {
                connectResultListener.onConnectSuccess();
            }
        });
    }

    /**
     * A signaling error, heard on the main thread.
     */
    public void onChannelError(int errorCode) {
        MiveviaScheduler.getMainHandler().post(() -> {
            if (channelErrorListener != null) {
                channelErrorListener.onChannelError(errorCode);
            }
        });
    }

    /**
     * Ends the session: no more queue polls, the room is left, the peer connection and the
     * signaling socket are closed.
     */
    public void stop() {
        if (queueService != null) {
            queueService.onDestroy();
            queueService = null;
        }
        if (peerConnectionController != null) {
            peerConnectionController.onDestroy();
        }
        if (socket != null) {
            socket.close();
            socket = null;
        }
    }

    /**
     * The time the last connect succeeded, in ms.
     */
    public long getEndConnectTimeStamp() {
        return endConnectTimeStamp;
    }

    /**
     * Runs a job in order on the SDK's job thread.
     */
    public synchronized void postJob(Runnable job) {
        if (jobHandler == null) {
            HandlerThread thread = new HandlerThread("MiveviaJobThread");
            thread.start();
            jobHandler = new Handler(thread.getLooper());
        }
        jobHandler.post(job);
    }

    public void sendDirectMsgToCloud(String msg) {
        if (peerConnectionController != null) {
            peerConnectionController.sendDirectMsgToCloud(msg);
        }
    }

    public void onKeyCode(int keyCode) {
        if (peerConnectionController != null) {
            peerConnectionController.onKeyCode(keyCode);
        }
    }

    public void setConnectResultListener(ConnectResultListener listener) {
        connectResultListener = listener;
        if (peerConnectionController != null) {
            peerConnectionController.setConnectResultListener(listener);
        }
    }

    public void setErrorDisconnectListener(ErrorDisconnectListener listener) {
        errorDisconnectListener = listener;
        if (peerConnectionController != null) {
            peerConnectionController.setErrorDisconnectListener(listener);
        }
    }

    public void setDisconnectListener(DisconnectListener listener) {
        disconnectListener = listener;
        if (peerConnectionController != null) {
            peerConnectionController.setDisconnectListener(listener);
        }
    }

    public void registerChannelErrorListener(IChannelErrorListener listener) {
        channelErrorListener = listener;
    }

    public void registerDataChannelListener(IDataChannelListener listener) {
        dataChannelListener = listener;
        if (peerConnectionController != null) {
            peerConnectionController.registerDataChannelListener(listener);
        }
    }

    public void registerServerVideoQualityListener(ICurrentVideoQualityListener listener) {
        serverVideoQualityListener = listener;
        if (peerConnectionController != null) {
            peerConnectionController.registerServerVideoQualityListener(listener);
        }
    }

    public void registerClientVideoQualityListener(ICurrentVideoQualityListener listener) {
        clientVideoQualityListener = listener;
        if (peerConnectionController != null) {
            peerConnectionController.registerClientVideoQualityListener(listener);
        }
    }

    public void registerSoftInputListener(ISoftInputListener listener) {
        softInputListener = listener;
        if (peerConnectionController != null) {
            peerConnectionController.registerSoftInputListener(listener);
        }
    }

    public void registerBweListener(IBweReportListener listener) {
        bweReportListener = listener;
        if (peerConnectionController != null) {
            peerConnectionController.registerBweListener(listener);
        }
    }

    public void registerCustomMsgListener(ICustomMsgListener listener) {
        customMsgListener = listener;
        if (peerConnectionController != null) {
            peerConnectionController.registerCustomMsgListener(listener);
        }
    }
}
