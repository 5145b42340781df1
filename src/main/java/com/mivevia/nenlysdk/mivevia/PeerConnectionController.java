/*
 * Sets up and drives a WebRTC peer connection for a streaming session on Android and reacts to its
 * events. initPeerConnection turns permissions and front-camera capabilities into connection
 * parameters, creates the PeerConnectionClient and its factory, and builds a SensorCollection
 * whose readings go out over the data channel. initSocketIORTCClient must then run so that
 * connectRoom can reach signalling. Once connected, a background job polls WebRTC stats every two
 * seconds for client-side quality. Server reports arriving through onReportStatsEvent feed delay
 * figures that two main-looper handler messages keep refreshing. Disconnects, errors and a
 * ten-second connect timeout all tear the clients down, and after onDestroy the handler and both
 * clients are null, so connectRoom returns early.
 */
package com.mivevia.nenlysdk.mivevia;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.hardware.Camera;
import android.hardware.Sensor;
import android.location.Location;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.util.Pair;

import com.mivevia.nenlysdk.MiveviaCloudGamingHelper;
import com.mivevia.nenlysdk.MiveviaSDKManager;
import com.mivevia.nenlysdk.StatsFileToCloud;
import com.mivevia.nenlysdk.data.DataStatisticsController;
import com.mivevia.nenlysdk.entity.CloudGamingConfig;
import com.mivevia.nenlysdk.entity.RemoteIpCollector;
import com.mivevia.nenlysdk.entity.VideoQuality;
import com.mivevia.nenlysdk.entity.VideoQualityStatsServer;
import com.mivevia.nenlysdk.listener.ConnectResultListener;
import com.mivevia.nenlysdk.listener.ConnectStatsListener;
import com.mivevia.nenlysdk.listener.DataTransferListener;
import com.mivevia.nenlysdk.listener.DelayReportListener;
import com.mivevia.nenlysdk.listener.DisconnectListener;
import com.mivevia.nenlysdk.listener.ErrorDisconnectListener;
import com.mivevia.nenlysdk.listener.IBweReportListener;
import com.mivevia.nenlysdk.listener.ICurrentVideoQualityListener;
import com.mivevia.nenlysdk.listener.ICustomMsgListener;
import com.mivevia.nenlysdk.listener.IDataChannelListener;
import com.mivevia.nenlysdk.listener.IDelayDetectListener;
import com.mivevia.nenlysdk.listener.ISessionChangeListener;
import com.mivevia.nenlysdk.listener.ISoftInputListener;
import com.mivevia.nenlysdk.listener.LocalSensorListener;
import com.mivevia.nenlysdk.listener.RequestOrientationListener;
import com.mivevia.nenlysdk.utils.GsonUtil;
import com.mivevia.nenlysdk.utils.MetricUtil;
import com.mivevia.nenlysdk.utils.NLog;
import com.mivevia.streaming.MiveviaStreamingClient;
import com.mivevia.streaming.PeerConnectionClient;
import com.mivevia.streaming.SocketIORTCClient;

import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

import org.webrtc.EglBase;
import org.webrtc.IceCandidate;
import org.webrtc.PeerConnection;
import org.webrtc.PeerConnectionFactory;
import org.webrtc.RTCStats;
import org.webrtc.SessionDescription;
import org.webrtc.StatsReport;

/**
 * Receives every PeerConnectionClient event because createPeerConnectionClient passes this
 * instance as the event sink. Callbacks may arrive on non-main threads, so most work is moved to
 * the main handler or the background executor before listeners are called.
 */
public class PeerConnectionController implements PeerConnectionClient.PeerConnectionEvents {
    private static final String TAG = PeerConnectionController.class.getSimpleName();
    private PeerConnectionClient mPeerConnClient;
    private SocketIORTCClient mRTCClient;

    /**
     * Static, so all instances share one collection and each initPeerConnection replaces it;
     * disconnect, error and remote-command paths call it directly, so initPeerConnection must have
     * run before any of them fire.
     */
    private static SensorCollection sensorCollection;

    private PeerConnectionClient.PeerConnectionParameters mPeerConnectionParameters;
    /**
     * Stays empty until setConnectSuccessCalled assigns a random UUID, and getSessionId returns
     * whatever is current.
     */
    private String uuid = "";


    // data statistic params
    private ScheduledFuture<?> scheduleSendStatsJob;
    private DisconnectListener disconnectListener;
    private ErrorDisconnectListener errorDisconnectListener;
    private ConnectStatsListener connectStatsListener;
    private ConnectResultListener connectResultListener;
    private DataTransferListener mDataTransferListener;
    private RequestOrientationListener requestOrientationListener;
    private ISessionChangeListener mSessionChangeListener;
    private ICurrentVideoQualityListener mServerVideoQualityListener;
    private ICurrentVideoQualityListener mClientVideoQualityListener;
    private IDataChannelListener dataChannelListener;
    private IDelayDetectListener delayDetectListener;
    private IBweReportListener bweReportListener;
    private ICustomMsgListener customMsgListener;
    private ISoftInputListener softInputListener;

    /**
     * What codes for peerConnectionControllerHandler: HANDLE_STATS_MSG sends a "stats>" request
     * over the data channel, HANDLE_LOOP_DELAY pushes the latest delay to the delay listener and
     * re-arms itself.
     */
    public static final int HANDLE_STATS_MSG = 1;
    public static final int HANDLE_LOOP_DELAY = 2;

    private DelayReportListener delayReportListener;
    /**
     * Text form of reportDelayInt with an "ms" suffix, returned by getReportDelay; it keeps "0ms"
     * until a report yields a positive delay.
     */
    private String reportDelay = "0ms";
    private int reportDelayInt = 0;
    /**
     * Grows by 2 per server report in handleDelayData and is reset to 0 when metrics are sent, so
     * metrics go out roughly every fifteen reports.
     */
    private int count = 0;

    /**
     * Overwritten by findClosestFpsRange with the chosen range's upper bound divided by 1000; the
     * initial 12 only shows if no camera is probed.
     */
    private int mActualFramesPerSec = 12;
    /**
     * Passed to the connection parameters as the video width and height; with the defaults, video
     * is requested at 480 by 640.
     */
    private int mCameraWidth = 480;
    private int mCameraHeight = 640;

    private int mFps = 30;

    /**
     * Receives every server stats report, the session uuid and the server quality listener, so it
     * must be kept in step with those setters.
     */
    private final StatsFileToCloud mStatsFileToCloud = new StatsFileToCloud();

    /**
     * Bound to the main looper, so handleStats and the HANDLE_LOOP_DELAY re-arm run on the UI
     * thread whatever thread posted the message.
     */
    private Handler peerConnectionControllerHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == HANDLE_STATS_MSG) {
                handleStats();
            } else if (msg.what == HANDLE_LOOP_DELAY) {
                handleLoopDelay();
            }
        }
    };

    /**
     * Order matters: sensors first, then parameters, because createPeerConnectionClient reads
     * mPeerConnectionParameters and would pass null if it ran earlier.
     */
    public PeerConnectionClient initPeerConnection(Context context, EglBase eglBase) {
        initSensorCollection(context);
        initPeerConnectionParams(context);
        createPeerConnectionClient(context, eglBase);
        return mPeerConnClient;
    }

    private void initSensorCollection(Context context) {
        // Sensor readings are sent as data-channel text; readings produced before the peer client
        // exists are dropped.
        LocalSensorListener sensorListener = new LocalSensorListener() {
            @Override
            public void onSensorMsg(String msg) {
                if (mPeerConnClient != null) {
                    mPeerConnClient.sendThroughDC(msg);
                }
            }
        };
        sensorCollection = new SensorCollection(context, sensorListener);
    }

    /**
     * Does nothing if initPeerConnection has not created the sensor collection yet;
     * recoverySensors below behaves the same way.
     */
    public void pauseSensors() {
        if (sensorCollection != null) {
            sensorCollection.pauseSensors();
            Log.d(TAG, "recovery sensors because onStart()");
        }
    }

    public void recoverySensors() {
        if (sensorCollection != null) {
            sensorCollection.recoverySensors();
            Log.d(TAG, "pause sensors because onStop()");
        }
    }

    /**
     * Must follow initPeerConnection, because it hands the current mPeerConnClient to the
     * signalling client; calling it earlier passes null, and a later initPeerConnection is not
     * propagated here.
     */
    public void initSocketIORTCClient(MiveviaStreamingClientController clientController) {
        mRTCClient = new SocketIORTCClient(clientController);
        mRTCClient.setShouldbeInitiator(false);
        mRTCClient.setClientId("1111111");
        mRTCClient.setPeerConnectionClient(mPeerConnClient);
    }

    /**
     * Picks the largest preview size that fits inside the requested bounds, and otherwise falls
     * back to the smallest supported size. A candidate replaces the best only if it is at least as
     * large in both dimensions. Example: request 480x640 with sizes 1280x720, 640x480, 480x360,
     * 320x240 gives 480x360, since 320x240 also fits but is not at least 480 wide. An empty size
     * list throws on get(0).
     */
    private int[] findClosestSize(int requestedWidth, int requestedHeight,
                                  Camera.Parameters parameters) {
        List<Camera.Size> sizes = parameters.getSupportedPreviewSizes();
        int width = sizes.get(0).width;
        int height = sizes.get(0).height;
        int bestWidth = -1;
        int bestHeight = -1;
        for (Camera.Size size : sizes) {
            if (size.width <= requestedWidth && size.height <= requestedHeight
                    && size.width >= bestWidth && size.height >= bestHeight) {
                bestWidth = size.width;
                bestHeight = size.height;
            }
            // Tracks the size smaller in both dimensions than the current fallback, starting from
            // the first entry; it is used only when nothing fits the request.
            if (size.width < width && size.height < height) {
                width = size.width;
                height = size.height;
            }
        }
        if (bestWidth != -1) {
            width = bestWidth;
            height = bestHeight;
        }
        NLog.v(TAG, "Requested resolution: (" + requestedWidth + ", " + requestedHeight + "). Closest match: (" + width + ", "
                + height + ").");
        return new int[]{
                width, height
        };
    }

    /**
     * Camera fps ranges are scaled by 1000, so the target fps is scaled the same way. Among the
     * ranges that contain the target, it keeps the narrowest, since tempDiff equals the range
     * width. Example: fps 30 gives 30000; [15000,30000] has diff 15000 and [30000,30000] has diff
     * 0, so the latter wins and mActualFramesPerSec becomes 30. If no range contains the target,
     * the first range is kept.
     */
    private int[] findClosestFpsRange(int fps, Camera.Parameters params) {
        List<int[]> ranges = params.getSupportedPreviewFpsRange();
        int[] bestRange = ranges.get(0);
        int first = 1000 * fps;
        int diff = 1000000;
        for (int[] range : ranges) {
            int rangeStart = range[0];
            int rangeEnd = range[1];
            if (rangeStart <= first && rangeEnd >= first) {
                int tempDiff = (first - rangeStart) + (rangeEnd - first);
                if (tempDiff < diff) {
                    bestRange = range;
                    diff = tempDiff;
                }
            }
        }

        mActualFramesPerSec = bestRange[1] / 1000;
        return bestRange;
    }

    /**
     * Returns true only if a front-facing camera exists and can be opened; the camera is opened
     * only to read its fps ranges and is released straight away. It returns false when there is no
     * camera, no front camera, or when open or getParameters throws, for example if another app
     * holds the camera.
     */
    private boolean initVideoTransfer() {
        int numberOfCameras = Camera.getNumberOfCameras();
        if (numberOfCameras == 0) {
            NLog.e(TAG, "Device does not have any cameras!");
            return false;
        }
        int newCameraId = -1;
        Camera.CameraInfo cameraInfo = new Camera.CameraInfo();
        boolean success = false;
        for (int i = 0; i < numberOfCameras; ++i) {
            Camera.getCameraInfo(i, cameraInfo);
            if (cameraInfo.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
                newCameraId = i;
                success = true;
                break;
            }
        }

        if (!success) {
            NLog.e(TAG, "Device does not have any Front cameras!");
            return false;
        }

        Camera camera = null;
        try {
            Camera.Parameters parameters;
            // Uses the first front-facing camera found in the loop above.
            camera = Camera.open(newCameraId);
            parameters = camera.getParameters();
            int[] fpsRange = findClosestFpsRange(mFps, parameters);
            NLog.d(TAG, "Fps MIN: " + fpsRange[0] + " FPS MAX: " + fpsRange[1] + " mActualFramesPerSec: " + mActualFramesPerSec);
            NLog.d(TAG, "mWidth: " + mCameraWidth + " mHeight: " + mCameraHeight);
            camera.release();
            return true;
        } catch (Exception e) {
            NLog.e(TAG, e.toString());
            if (camera != null) {
                camera.release();
            }
        }
        return false;
    }

    /**
     * Audio is sent only when the microphone permission is granted and the config asks for
     * recorded audio. Video is sent only when the camera permission is granted and
     * initVideoTransfer succeeds. The config returned by the SDK manager is used without a null
     * check, so it must exist before initPeerConnection.
     */
    private void initPeerConnectionParams(Context context) {
        CloudGamingConfig cloudGamingConfig =
                MiveviaSDKManager.getManager().obtainCloudGamingConfig();

        // set audio enable according config
        boolean useAudio = false;
        if (context.checkSelfPermission(Manifest.permission.RECORD_AUDIO)
                == PackageManager.PERMISSION_GRANTED) {
            if (cloudGamingConfig.isUseRecordAudio()) {
                useAudio = true;
            } else {
                NLog.d(TAG, "set not to use audio");
            }
        } else {
            NLog.d(TAG, "no audio permission");
        }

        // set send video enable according permission
        boolean videoSendEnable = false;
        if (context.checkSelfPermission(Manifest.permission.CAMERA)
                == PackageManager.PERMISSION_GRANTED) {
            videoSendEnable = initVideoTransfer();
        }

        // set Peer Connection params
        PeerConnectionClient.PeerConnectionParameters.Builder builder =
                new PeerConnectionClient.PeerConnectionParameters.Builder();
        // videoMaxBitrate here is read back in onLocalDescription, where a positive value caps the
        // sender bitrate once the local description exists.
        builder.setVideoSendEnabled(videoSendEnable)
                .setVideoRecvEnabled(true)
                .setTracing(false)
                .setVideoWidth(mCameraWidth)
                .setVideoHeight(mCameraHeight)
                .setScreenScaleRatio(1.0f)
                .setVideoFps(30)
                .setVideoMaxBitrate(5000)
                .setVideoCodec("H264 High")
                .setVideoCodecHwAcceleration(true)
                .setVideoFlexfecEnabled(true)
                .setAudioSendEnabled(useAudio)
                .setAudioRecvEnabled(true)
                .setAudioSource(1)
                .setAudioStartBitrate(0)
                .setNoAudioProcessing(true)
                .setAecDump(false)
                .setUseOpenSLES(true)
                .setDisableBuiltInAEC(true)
                .setDisableBuiltInAGC(true)
                .setDisableBuiltInNS(true)
                .setDisableWebRtcAGCAndHPF(true)
                .setDataChannelParameters(null)
                .setGuest(false)
                .setDisableHostCandidates(cloudGamingConfig.isDisableHostCandidates())
                .setEnableTCP(true)
                .setEnableTunnelClient(false)
                .setEnableTunnelServer(true)
                .setEnableDebugLog(false)
                .setIsFrameDropEnabled(false)
                .setEnableFEC(true)
                .setIsGetCodecMaxBitrateWithFPS(true)
                .setEnableSharedContext(false)
                .setEnableLowLatency(false)
                .setDegradationPreference(DEGRADATION_PREFERENCE_MAINTAIN_RESOLUTION);

        // These calls override the false values set in the chain above, so the built parameters
        // have low latency and a shared context enabled.
        builder.setEnableLowLatency(true);
        builder.setEnableSharedContext(true);

        // for native logs
        if (NLog.nativeLog) {
            // Native debug logging is turned on only when NLog.nativeLog is set; otherwise the
            // false from the chain stays.
            builder.setEnableDebugLog(true);
        }

        mPeerConnectionParameters = builder.build();
    }

    /**
     * Degradation preference names; the builder chain passes only MAINTAIN_RESOLUTION.
     */
    private static final String DEGRADATION_PREFERENCE_DISABLED = "DISABLED";
    private static final String DEGRADATION_PREFERENCE_MAINTAIN_FRAMERATE = "MAINTAIN_FRAMERATE";
    private static final String DEGRADATION_PREFERENCE_MAINTAIN_RESOLUTION = "MAINTAIN_RESOLUTION";
    private static final String DEGRADATION_PREFERENCE_BALANCED = "BALANCED";

    /**
     * The two trailing zeros are passed through to the PeerConnectionClient constructor unchanged.
     * The factory must be created right after the client, before any connection is attempted.
     */
    private void createPeerConnectionClient(Context context, EglBase eglBase) {
        mPeerConnClient = new PeerConnectionClient(
                context, eglBase, mPeerConnectionParameters,
                this, 0, 0
        );

        PeerConnectionFactory.Options options = new PeerConnectionFactory.Options();
        // A bitmask of network adapter types for the factory to leave out: only loopback.
        options.networkIgnoreMask = PeerConnectionFactory.Options.ADAPTER_TYPE_LOOPBACK;
        mPeerConnClient.createPeerConnectionFactory(options);
    }

    public PeerConnectionClient obtainPeerConnectionClient() {
        return mPeerConnClient;
    }

    /**
     * Does nothing until initSocketIORTCClient has run. Any pending timeout is removed before
     * posting, so repeated calls restart the ten-second window. onIceConnected and onConnected
     * cancel it; otherwise rCheckConnectTimeout reports failure.
     */
    public void connectRoom(MiveviaStreamingClient.RoomConnectionParameters roomConnectionParameters) {
        if (mRTCClient == null) {
            return;
        }
        peerConnectionControllerHandler.removeCallbacks(rCheckConnectTimeout);
        peerConnectionControllerHandler.postDelayed(rCheckConnectTimeout, 10 * 1000);
        mRTCClient.connectToRoom(roomConnectionParameters);
    }

    /**
     * Codes carried in "HwCtrlCmd" messages: each even value enables a feature and the next odd
     * value disables it.
     */
    private static final int CMD_ENABLE_AUDIO = 0;
    private static final int CMD_DISABLE_AUDIO = 1;
    private static final int CMD_ENABLE_CAMERA = 2;
    private static final int CMD_DISABLE_CAMERA = 3;
    private static final int CMD_ENABLE_LIGHT_SENSOR = 4;
    private static final int CMD_DISABLE_LIGHT_SENSOR = 5;
    private static final int CMD_ENABLE_ROTAT_SENSOR = 6;
    private static final int CMD_DISABLE_ROTAT_SENSOR = 7;
    private static final int CMD_ENABLE_ACCEL_SENSOR = 8;
    private static final int CMD_DISABLE_ACCEL_SENSOR = 9;

    /**
     * callback for PeerConnectionEvents interface.
     */
    @Override
    public void onLocalDescription(final SessionDescription desc, PeerConnectionClient client) {
        // The side marked as initiator in the signalling parameters sends an offer, and the other
        // side answers.
        if (mRTCClient != null) {
            if (client.signalingParameters.initiator) {
                mRTCClient.sendOfferSdp(desc);
            } else {
                mRTCClient.sendAnswerSdp(desc);
            }
        }
        // The bitrate cap runs on the background executor after the description is sent; a
        // non-positive videoMaxBitrate leaves the bitrate uncapped.
        MiveviaScheduler.getBgExecutor().execute(() -> {
            if (mPeerConnectionParameters.videoMaxBitrate > 0) {
                NLog.d(TAG, "Set video maximum bitrate: " +
                        mPeerConnectionParameters.videoMaxBitrate);
                client.setVideoMaxBitrate(mPeerConnectionParameters.videoMaxBitrate);
            }
        });
    }

    @Override
    public void onIceCandidate(final IceCandidate candidate, PeerConnectionClient client) {
        // mRTCClient is checked inside the task because onDestroy may null it between posting and
        // running.
        MiveviaScheduler.getBgExecutor().execute(() -> {
            if (mRTCClient != null) {
                mRTCClient.sendLocalIceCandidate(candidate);
            }
        });
    }

    @Override
    public void onIceCandidatesRemoved(final IceCandidate[] candidates, PeerConnectionClient client) {
        MiveviaScheduler.getBgExecutor().execute(() -> {
            if (mRTCClient != null) {
                mRTCClient.sendLocalIceCandidateRemovals(candidates);
            }
        });
    }

    @Override
    public void onIceConnected(PeerConnectionClient client) {
        // ICE success is enough to stop the connect timeout, before onConnected runs.
        peerConnectionControllerHandler.removeCallbacks(rCheckConnectTimeout);
    }

    @Override
    public void onIceDisconnected(PeerConnectionClient client) {
        // ICE disconnection is treated as an error: teardown runs on the main thread first, then
        // the error listener gets "IceDisconnect".
        MiveviaScheduler.getMainHandler().post(() -> {
            onDestroy();
            tryCallOnErrorDisconnectListener("IceDisconnect");
        });
    }

    @Override
    public void onConnected(PeerConnectionClient client) {
        NLog.d(TAG, "onConnected");
        // First-frame delay is reported only when MetricUtil allows it for the current time.
        if (MetricUtil.canCalculateFirstFrameDelay(System.currentTimeMillis())) {
            long firstFrameDelay = MetricUtil.getFirstFrameDelay();
            DataStatisticsController.getInstance().firstFrameDelay(MiveviaSDKManager.getManager().obtainCloudGamingConfig().getPackageName(), firstFrameDelay);
        }
        peerConnectionControllerHandler.removeCallbacks(rCheckConnectTimeout);
        // Polls stats every two seconds starting at once; the future is kept so onDestroy and the
        // timeout can cancel it. client and the config are captured or read on each run, so a
        // closed connection simply makes the task return early.
        scheduleSendStatsJob = MiveviaScheduler.getBgExecutor().scheduleWithFixedDelay(() -> {
            if (client == null) {
                return;
            }
            PeerConnection peerConnection = client.getPeerConnection();
            if (peerConnection == null) {
                return;
            }

            Context context = MiveviaCloudGamingHelper.getHelper().getApplicationContext();
            CloudGamingConfig config = MiveviaSDKManager.getManager().obtainCloudGamingConfig();

            // Client stats are gathered only when the config enables them and an application
            // context exists.
            if (context == null || config == null || !config.isClientStats()) {
                NLog.d(TAG, "not send metrics");
                return;
            }
            // getStats answers on a WebRTC thread, so parsing moves to the helper's job queue to
            // keep that thread free.
            peerConnection.getStats(report -> {
                MiveviaCloudGamingHelper.getHelper().postJob(() -> {
                    try {
                        VideoQualityStatsServer serverStats = new VideoQualityStatsServer();
                        VideoQuality.Builder qualityBuilder = new VideoQuality.Builder();
                        long now = System.currentTimeMillis();
                        qualityBuilder.setTimeStamp(now);
                        for (RTCStats rtcStats : report.getStatsMap().values()) {
                            // Inbound video RTP stats give frame counts and jitter; jitter arrives
                            // in seconds and is stored in ms, so 0.012 becomes 12.0.
                            if (rtcStats.getType().equals("inbound-rtp") && "video".equals(rtcStats.getMembers().get("mediaType"))) {
                                Object object = rtcStats.getMembers().get("framesReceived");
                                if (object != null) {
                                    qualityBuilder.setFrameReceived(object.toString());
                                }
                                object = rtcStats.getMembers().get("framesDecoded");
                                if (object != null) {
                                    qualityBuilder.setFramesDecoded(object.toString());
                                }
                                object = rtcStats.getMembers().get("jitter");
                                if (object != null) {
                                    qualityBuilder.setJitter(Double.parseDouble(object.toString()) * 1000);
                                }
                                serverStats.inboundRtp = rtcStats.getMembers();
                            } else if (rtcStats.getType().equals("track") && "video".equals(rtcStats.getMembers().get("kind"))) {
                                // Only receiver-side video track stats are used. Freeze, decode
                                // and current delay are set only when all three are present. The
                                // freeze duration is converted from seconds to ms, so 1.5 becomes
                                // 1500. A parse failure leaves the remaining values at 0 and still
                                // sets them.
                                if (rtcStats.getId().contains("receiver")) {
                                    serverStats.videoReceiver = rtcStats.getMembers();
                                    Object totalFreezesDuration = rtcStats.getMembers().get("totalFreezesDuration");
                                    Object decodeDelay = rtcStats.getMembers().get("decodeDelay");
                                    Object currentDelay = rtcStats.getMembers().get("currentDelay");
                                    if (totalFreezesDuration != null && decodeDelay != null && currentDelay != null) {
                                        long totalFreeze = 0;
                                        long decode = 0;
                                        long current = 0;
                                        try {
                                            totalFreeze = (long) (Double.parseDouble(totalFreezesDuration.toString()) * 1000);
                                            decode = (long) Double.parseDouble(decodeDelay.toString());
                                            current = (long) Double.parseDouble(currentDelay.toString());
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                        qualityBuilder.setTotalFreezesDuration(totalFreeze);
                                        qualityBuilder.setDecodeDelay(decode);
                                        qualityBuilder.setCurrentDelay(current);
                                    }
                                }
                            } else if (rtcStats.getType().equals("candidate-pair")) {
                                // Only the nominated candidate pair is kept; its remote candidate
                                // id is later resolved to an address through the id-to-ip map
                                // filled by the remote-candidate branch. The map is filled as
                                // entries are seen, because the stats map has no guaranteed order.
                                if (Boolean.TRUE.equals(rtcStats.getMembers().get("nominated"))) {
                                    serverStats.candidatePair = rtcStats.getMembers();
                                    Object remoteCandidateId = rtcStats.getMembers().get("remoteCandidateId");
                                    if (remoteCandidateId != null) {
                                        remoteIpCollector.remoteCandidateIp = remoteCandidateId.toString();
                                    }
                                }
                            } else if (rtcStats.getType().equals("remote-candidate")) {
                                String remoteCandidateId = rtcStats.getId();
                                Object ip = rtcStats.getMembers().get("ip");
                                if (remoteCandidateId != null && ip != null) {
                                    remoteIpCollector.remoteIp.put(remoteCandidateId, ip.toString());
                                }
                            }
                        }
                        // The client quality listener is called on every poll, about every two
                        // seconds.
                        if (mClientVideoQualityListener != null) {
                            mClientVideoQualityListener.onChange(qualityBuilder.build());
                        }
                        // Server uploads are throttled to more than five seconds apart. With
                        // two-second polls at 0, 2, 4 and 6 s, the first upload happens at 0
                        // because lastSendServerTs starts at 0, and the next at 6 s, since 6000
                        // minus 0 exceeds 5000.
                        if (now - lastSendServerTs > 5000) {
                            if (config.isReportStats()) {
                                DataStatisticsController.getInstance().sendVideoQualityStats(serverStats);
                            }
                            lastSendServerTs = now;
                        }
                    } catch (Exception e) {
                        Log.d(TAG, "Get stats failed.", e);
                    }
                });
            });
        }, 0, 2, TimeUnit.SECONDS);
    }

    /**
     * Written only from the stats job; a value of 0 makes the first poll's server upload pass the
     * throttle.
     */
    private long lastSendServerTs = 0;

    @Override
    public void onDisconnected(PeerConnectionClient client) {
        // Sensors stop at once on the calling thread, while teardown and the disconnect listener
        // run on the main thread in that order.
        sensorCollection.disableAllSensors();
        MiveviaScheduler.getMainHandler().post(() -> {
            onDestroy();
            tryCallOnDisconnectListener();
        });
    }

    @Override
    public void onPeerConnectionClosed(PeerConnectionClient client) {
        // A closed connection only stops the sensors; it does not tear down or notify listeners.
        sensorCollection.disableAllSensors();
    }

    @Override
    public void onPeerConnectionStatsReady(StatsReport[] reports, PeerConnectionClient client) {
        // Raw stats reports are handed to the stats listener on the main thread.
        MiveviaScheduler.getMainHandler().post(() -> {
            tryCallOnStatsReadyListener(reports);
        });
    }

    @Override
    public void onPeerConnectionError(String description, PeerConnectionClient client) {
        // The error description passed to the listener is the one supplied by the peer client,
        // after teardown on the main thread.
        sensorCollection.disableAllSensors();
        MiveviaScheduler.getMainHandler().post(() -> {
            onDestroy();
            tryCallOnErrorDisconnectListener(description);
        });
    }

    @Override
    public void onDataChannelOpen(PeerConnectionClient client) {
        // The listener is called on whatever thread the peer client raises the event.
        if (dataChannelListener != null) {
            dataChannelListener.onOpen();
        }
    }

    @Override
    public void onDataChannelClose(PeerConnectionClient client) {
        if (dataChannelListener != null) {
            dataChannelListener.onClose();
        }
    }

    /**
     * Ignored, like the other empty callbacks in this class.
     */
    @Override
    public void onTouchStateChanged(PeerConnectionClient client, String state) {

    }

    @Override
    public void onSignalingChange(PeerConnection.SignalingState newState) {

    }

    @Override
    public void onIceConnectionReceivingChange(boolean receiving) {

    }

    @Override
    public void onIceGatheringChange(PeerConnection.IceGatheringState newState) {

    }

    @Override
    public void onPeerConnectionLog(String serverUrl) {

    }

    @Override
    public void onRotationChanged(PeerConnectionClient client, String orientation) {
        // The orientation listener runs on the background executor, not the main thread.
        MiveviaScheduler.getBgExecutor().execute(() -> {
            if (requestOrientationListener != null) {
                requestOrientationListener.requestOrientation(orientation);
            }
        });

        if (mPeerConnClient != null) {
            // A rotation event also requests stats and starts the one-second delay loop, which
            // then keeps re-arming itself until onDestroy.
            mPeerConnClient.sendThroughDC("stats>");
        }
        handleLoopDelay();
    }

    public void setRequestOrientationListener(RequestOrientationListener requestOrientationListener) {
        this.requestOrientationListener = requestOrientationListener;
    }

    /**
     * Runs on the main thread when HANDLE_STATS_MSG fires. Each server report passing through
     * handleDelayData re-arms that message two seconds out, so requests keep going while reports
     * keep arriving.
     */
    public void handleStats() {
        if (mPeerConnClient != null) {
            mPeerConnClient.sendThroughDC("stats>");
        }
    }

    @Override
    public void onLocationChanged(PeerConnectionClient client, Location location) {

    }

    @Override
    public void onClipboardChanged(PeerConnectionClient client, String text) {

    }

    @Override
    public void onGameAction(PeerConnectionClient client, String action) {

    }

    @Override
    public void onAddAudioTrack() {

    }

    @Override
    public void onMaxBitrateUpdated(Integer kbps) {

    }


    @Override
    public void onReportStatsEvent(PeerConnectionClient client, String reportLog) {
        // Delay parsing and the server quality listener run as separate background tasks, while
        // parseStats runs on the calling thread; the three therefore finish in no fixed order.
        MiveviaScheduler.getBgExecutor().execute(() -> {
            handleReportsEvent(reportLog);
        });

        MiveviaScheduler.getBgExecutor().execute(() -> {
            if (mServerVideoQualityListener != null) {
                VideoQuality.Builder builder = new VideoQuality.Builder();
                Pair<String, String> result = getFractionLossAndRttFromAgentStats(reportLog);
                builder.setFractionLoss(result.first);
                builder.setRtt(result.second);
                builder.setTimeStamp(System.currentTimeMillis());
                mServerVideoQualityListener.onChange(builder.build());
            }
        });
        mStatsFileToCloud.parseStats(client, reportLog);
    }

    /**
     * The report is comma-separated key:value text. Keys are matched with contains, and the value
     * is the part after the first colon. Example: "googRtt:35,miveviaSenderTargetFractionLoss:2"
     * gives ("2", "35"). Later matches overwrite earlier ones, and an empty report gives two empty
     * strings.
     */
    private Pair<String, String> getFractionLossAndRttFromAgentStats(String reportLog) {
        if (TextUtils.isEmpty(reportLog)) {
            return new Pair<>("", "");
        }
        String fractionLoss = "";
        String rtt = "";
        String[] stats = reportLog.split(",");
        for (String sub : stats) {
            if (sub.contains("googRtt")) {
                rtt = sub.split(":")[1];
            } else if (sub.contains("miveviaSenderTargetFractionLoss")) {
                fractionLoss = sub.split(":")[1];
            }
        }
        return new Pair<>(fractionLoss, rtt);
    }


    /**
     * Keys must match exactly and values must be integers. Example: "googAvgEncodeMs:8,googRtt:35"
     * gives 8 and 35. A missing key counts as 0. A non-integer value throws NumberFormatException,
     * so handleDelayData is not reached for that report.
     */
    private void handleReportsEvent(String reportLog) {
        int googEncodeDelay = 0;
        int googRttDelay = 0;
        String[] subStrings = reportLog.split(",");
        for (int i = 0; i < subStrings.length; i++) {
            String[] subMsg = subStrings[i].split(":");
            if (subMsg[0].equals("googAvgEncodeMs")) {
                googEncodeDelay = Integer.parseInt(subMsg[1]);
            } else if (subMsg[0].equals("googRtt")) {
                googRttDelay = Integer.parseInt(subMsg[1]);
            }
        }
        handleDelayData(googEncodeDelay, googRttDelay);
    }

    /**
     * Called from the background executor but schedules on the main handler. The report counter
     * grows even for zero delays, while reportDelayInt is updated only by a positive sum, so a
     * zero report keeps the previous delay. Example: after fifteen reports count is 30, and the
     * next report with a positive delay sends metrics and resets count to 0.
     */
    private void handleDelayData(int googEncodeDelay, int googRttDelay) {
        if (peerConnectionControllerHandler != null) {
            peerConnectionControllerHandler.removeMessages(HANDLE_STATS_MSG);
            peerConnectionControllerHandler.sendEmptyMessageDelayed(HANDLE_STATS_MSG, 2 * 1000);
            count = count + 2;
            int delay = googEncodeDelay + googRttDelay;
            if (delay > 0) {
                reportDelayInt = delay;
                reportDelay = reportDelayInt + "ms";
                if (count >= 30) {
                    count = 0;
                    handleMetrics(googEncodeDelay, googRttDelay, reportDelayInt);
                }
            }
        }
    }

    /**
     * Re-arming HANDLE_LOOP_DELAY every second makes this a self-sustaining loop. The listener
     * hears only positive delays, so nothing is reported until a report gives encode plus RTT
     * above 0.
     */
    private void handleLoopDelay() {
        MiveviaScheduler.getBgExecutor().execute(() -> {
            Handler handler = peerConnectionControllerHandler;
            if (handler != null) {
                handler.removeMessages(HANDLE_LOOP_DELAY);
                handler.sendEmptyMessageDelayed(HANDLE_LOOP_DELAY, 1000);
                if (reportDelayInt <= 0) {
                    return;
                }
                if (delayReportListener != null) {
                    delayReportListener.delayReport(reportDelayInt);
                }
            }
        });
    }

    /**
     * The first time value is elapsed ms since the helper's end-of-connect timestamp; end-to-end
     * is the encode and RTT sum passed in, and the literal 0 is passed through as is.
     */
    private void handleMetrics(int delayEncode, int delayTransfer, int delayEnd2End) {
        DataStatisticsController.getInstance().delayReport(MiveviaSDKManager.getManager().obtainCloudGamingConfig().getPackageName(),
                System.currentTimeMillis() - MiveviaCloudGamingHelper.getHelper().getEndConnectTimeStamp(),
                delayEnd2End,
                delayEncode,
                0,
                delayTransfer);
    }

    @Override
    public void onSoftInputMethodEvent(PeerConnectionClient client, String params) {
        if (softInputListener != null) {
            softInputListener.onEvent(params);
        }
    }

    @Override
    public void onClientCommand(PeerConnectionClient client, String[] cmds) {
        // Command handling runs on the calling thread.
        handleRemoteCmds(cmds);
    }

    @Override
    public void onInputDelayDetectionStart(PeerConnectionClient client, long t) {
        NLog.d(TAG, "onInputDelayDetectionStart");
        if (delayDetectListener != null) {
            delayDetectListener.onDelayStart();
        }
    }

    @Override
    public void onBweReport(String sdpStr) {
        if (bweReportListener != null) {
            bweReportListener.onBweReport(sdpStr);
        }
    }

    @Override
    public void onCustomData(PeerConnectionClient client, String msg) {
        NLog.d(TAG, "Recv msg [" + msg + "]");
        MiveviaScheduler.getMainHandler().post(() -> {
            Map<String, String> map = GsonUtil.fromJsonToMap(msg);
            if (mDataTransferListener != null) {
                mDataTransferListener.onReceiveData(map);
            }
        });
    }

    @Override
    public void onTimestampDiffDetected(PeerConnectionClient client, long diff) {

    }

    @Override
    public void onPeerConnectionStatsReady() {

    }

    @Override
    public void onPeerConnectionInput(PeerConnectionClient client, PeerConnectionClient.InputParameter params) {

    }

    /**
     * Audio requests toggle track index 0 of the peer client.
     */
    private void handlerForRemoteAudioReq(boolean enable) {
        NLog.d(TAG, "handleForRemoteAudioReq: " + ((enable) ? "true" : "false"));
        mPeerConnClient.updatePeerConnectionTracks(0, enable);
    }

    /**
     * Camera requests toggle track index 1 and are ignored without camera permission.
     */
    private void handlerForRemoteCameraReq(boolean enable) {
        if (!hasRecordCameraPermission()) {
            NLog.e(TAG, "do not have camera permission");
            return;
        }
        NLog.d(TAG, "handleForRemoteCameraReq: " + ((enable) ? "true" : "false"));
        mPeerConnClient.updatePeerConnectionTracks(1, enable);
    }

    /**
     * Reports false when the helper has no application context.
     */
    private boolean hasRecordCameraPermission() {
        Context context = MiveviaCloudGamingHelper.getHelper().getApplicationContext();
        if (context == null) {
            return false;
        }
        return context.checkSelfPermission(Manifest.permission.CAMERA)
                == PackageManager.PERMISSION_GRANTED;
    }


    /**
     * cmds[0] names the command and cmds[1] carries its value, so at least two elements are
     * needed. "HwCtrlCmd" values are parsed as ints and switched on; a non-numeric value throws
     * NumberFormatException. Any other name is passed with its value to the custom message
     * listener.
     */
    private void handleRemoteCmds(String[] cmds) {
        NLog.d(TAG, "cmds[0]:" + cmds[0]);
        CloudGamingConfig config = MiveviaSDKManager.getManager().obtainCloudGamingConfig();
        if (cmds[0].equals("HwCtrlCmd")) {
            int cmd = Integer.parseInt(cmds[1]);
            switch (cmd) {
                case CMD_ENABLE_AUDIO:
                    handlerForRemoteAudioReq(true);
                    break;
                case CMD_DISABLE_AUDIO:
                    handlerForRemoteAudioReq(false);
                    break;
                case CMD_ENABLE_CAMERA:
                    handlerForRemoteCameraReq(true);
                    break;
                case CMD_DISABLE_CAMERA:
                    handlerForRemoteCameraReq(false);
                    break;
                // Light sensor commands act regardless of config, unlike the rotation and
                // accelerometer commands below.
                case CMD_ENABLE_LIGHT_SENSOR:
                    sensorCollection.enableSensor(Sensor.TYPE_LIGHT);
                    break;
                case CMD_DISABLE_LIGHT_SENSOR:
                    sensorCollection.disableSensor(Sensor.TYPE_LIGHT);
                    break;
                case CMD_ENABLE_ROTAT_SENSOR:
                    NLog.d(TAG, "enable rotate sensor support:" + config.isSupportRotateSensor());
                    if (config.isSupportRotateSensor()) {
                        sensorCollection.enableSensor(Sensor.TYPE_ROTATION_VECTOR);
                    }
                    break;
                case CMD_DISABLE_ROTAT_SENSOR:
                    NLog.d(TAG, "enable rotate sensor support:" + config.isSupportRotateSensor());
                    if (config.isSupportRotateSensor()) {
                        sensorCollection.disableSensor(Sensor.TYPE_ROTATION_VECTOR);
                    }
                    break;
                // Accelerometer commands are gated by the same rotate-sensor config flag as
                // rotation commands.
                case CMD_ENABLE_ACCEL_SENSOR:
                    NLog.d(TAG, "enable rotate sensor support:" + config.isSupportRotateSensor());
                    if (config.isSupportRotateSensor()) {
                        sensorCollection.enableSensor(Sensor.TYPE_ACCELEROMETER);
                    }
                    break;
                case CMD_DISABLE_ACCEL_SENSOR:
                    NLog.d(TAG, "enable rotate sensor support:" + config.isSupportRotateSensor());
                    if (config.isSupportRotateSensor()) {
                        sensorCollection.disableSensor(Sensor.TYPE_ACCELEROMETER);
                    }
                    break;
                default:
                    NLog.e(TAG, "uprecognized cmd: " + cmd);
                    break;
            }
        } else {
            if (customMsgListener != null) {
                customMsgListener.onMsg(cmds[0], cmds[1]);
            }
        }
    }

    /**
     * Turns on both the accelerometer and rotation vector sensors, but only when the config
     * supports rotation sensing.
     */
    public void enableRotateSensor() {
        if (MiveviaSDKManager.getManager().obtainCloudGamingConfig().isSupportRotateSensor()) {
            sensorCollection.enableSensor(Sensor.TYPE_ACCELEROMETER);
            sensorCollection.enableSensor(Sensor.TYPE_ROTATION_VECTOR);
        }
    }

    /**
     * Stops the stats job first so no poll touches a closed connection, then leaves the room,
     * closes the peer connection and clears the handler. Once the handler is null, handleDelayData
     * and handleLoopDelay find it null and do nothing, so neither loop restarts.
     */
    public void onDestroy() {
        if (scheduleSendStatsJob != null) {
            scheduleSendStatsJob.cancel(false);
            scheduleSendStatsJob = null;
        }

        if (mRTCClient != null) {
            mRTCClient.disconnectFromRoom();
            mRTCClient = null;
        }

        if (mPeerConnClient != null) {
            mPeerConnClient.close("onDestroy");
            mPeerConnClient = null;
        }

        if (peerConnectionControllerHandler != null) {
            peerConnectionControllerHandler.removeCallbacks(rCheckConnectTimeout);
            peerConnectionControllerHandler.removeMessages(HANDLE_STATS_MSG);
            peerConnectionControllerHandler.removeMessages(HANDLE_LOOP_DELAY);
            peerConnectionControllerHandler.removeCallbacksAndMessages(null);
            peerConnectionControllerHandler = null;
        }
    }

    // Reports a failed connection when the room connection is not established in time.
    Runnable rCheckConnectTimeout = () -> {
        // Unlike onDestroy, this closes and disconnects without nulling the clients or the
        // handler, then passes code 100 to the result listener.
        NLog.d(TAG, "rCheckConnectTimeout");
        if (scheduleSendStatsJob != null) {
            scheduleSendStatsJob.cancel(false);
            scheduleSendStatsJob = null;
        }
        if (mPeerConnClient != null) {
            mPeerConnClient.close("rCheckConnectTimeout");
        }
        if (mRTCClient != null) {
            mRTCClient.disconnectFromRoom();
        }
        if (connectResultListener != null) {
            connectResultListener.onConnectFailed(100);
        }
    };

    /**
     * Does nothing once the peer client is gone.
     */
    public void stopVideoSource() {
        if (mPeerConnClient != null) {
            mPeerConnClient.stopVideoSource();
        }
    }


    /**
     * Returns "0ms" until a server report yields a positive delay.
     */
    public String getReportDelay() {
        return reportDelay;
    }

    /**
     * Key codes go over the data channel as "keycode>" followed by the number.
     */
    public void onKeyCode(int msg) {
        if (mPeerConnClient != null) {
            mPeerConnClient.sendThroughDC("keycode>" + msg);
        }
    }

    public void setDelayReportListener(DelayReportListener delayReportListener) {
        this.delayReportListener = delayReportListener;
    }

    public void setDisconnectListener(DisconnectListener disconnectListener) {
        this.disconnectListener = disconnectListener;
    }

    public void setErrorDisconnectListener(ErrorDisconnectListener errorDisconnectListener) {
        this.errorDisconnectListener = errorDisconnectListener;
    }

    public void setStatsReadyListener(ConnectStatsListener connectStatsListener) {
        this.connectStatsListener = connectStatsListener;
    }

    public void setConnectResultListener(ConnectResultListener connectResultListener) {
        this.connectResultListener = connectResultListener;
    }

    public void setAudioEnable(boolean enable) {
        if (mPeerConnClient != null) {
            mPeerConnClient.setAudioEnabled(enable);
        }
    }

    /**
     * Each call starts a new session id, shares it with mStatsFileToCloud and notifies the session
     * listener on the main thread.
     */
    public void setConnectSuccessCalled() {
        uuid = UUID.randomUUID().toString();
        mStatsFileToCloud.uuid = uuid;
        MiveviaScheduler.getMainHandler().post(() -> {
            if (mSessionChangeListener != null) {
                mSessionChangeListener.onChange(uuid);
            }
        });
    }

    private void tryCallOnErrorDisconnectListener(String info) {
        if (errorDisconnectListener != null) {
            errorDisconnectListener.onErrorDisconnectListener(info);
        }
    }

    private void tryCallOnDisconnectListener() {
        if (disconnectListener != null) {
            disconnectListener.onDisconnectListener();
        }
    }

    private void tryCallOnStatsReadyListener(StatsReport[] reports) {
        if (connectStatsListener != null) {
            connectStatsListener.onStatsReady(reports);
        }
    }

    public void registerDataTransferListener(DataTransferListener listener) {
        this.mDataTransferListener = listener;
    }

    /**
     * Custom data gets a "clientData>" prefix, whereas sendDirectMsgToCloud sends its text
     * unchanged.
     */
    public void sendCustomDataToCloud(String data) {
        if (mPeerConnClient != null) {
            mPeerConnClient.sendThroughDC("clientData>" + data);
        }
    }

    public void registerSessionChangeListener(ISessionChangeListener listener) {
        this.mSessionChangeListener = listener;
    }

    /**
     * The listener is also handed to mStatsFileToCloud, so both server-report paths notify the
     * same listener.
     */
    public void registerServerVideoQualityListener(ICurrentVideoQualityListener listener) {
        this.mServerVideoQualityListener = listener;
        mStatsFileToCloud.mCurrentVideoQualityListener = this.mServerVideoQualityListener;
    }

    public void registerClientVideoQualityListener(ICurrentVideoQualityListener listener) {
        this.mClientVideoQualityListener = listener;
    }

    public void registerDataChannelListener(IDataChannelListener dataChannelListener) {
        this.dataChannelListener = dataChannelListener;
    }

    public void sendDirectMsgToCloud(String msg) {
        if (mPeerConnClient != null) {
            mPeerConnClient.sendThroughDC(msg);
        }
    }

    public String getSessionId() {
        return uuid;
    }

    public void registerDelayDetectListener(IDelayDetectListener delayDetectListener) {
        this.delayDetectListener = delayDetectListener;
    }

    public void registerSoftInputListener(ISoftInputListener softInputListener) {
        this.softInputListener = softInputListener;
    }

    public void registerBweListener(IBweReportListener listener) {
        this.bweReportListener = listener;
    }

    public void registerCustomMsgListener(ICustomMsgListener customMsgListener) {
        this.customMsgListener = customMsgListener;
    }

    /**
     * Filled by the stats job with candidate ids and ip addresses; getRemoteServerIp reads it, so
     * results appear only after polling has run with client stats on.
     */
    private final RemoteIpCollector remoteIpCollector = new RemoteIpCollector();

    public String getRemoteServerIp() {
        return remoteIpCollector.getRemoteIp();
    }

    /**
     * Returns null once onDestroy has released the peer client.
     */
    public String getReflexiveIp() {
        if (mPeerConnClient != null) {
            return mPeerConnClient.getReflexiveIP();
        }
        return null;
    }

    /**
     * Updates both the shared config and the parameters built from it, so the two stay in
     * agreement; it needs initPeerConnection to have run first, or mPeerConnectionParameters is
     * null.
     */
    public void setDisableHostCandidate(boolean disable) {
        MiveviaSDKManager.getManager().obtainCloudGamingConfig().setDisableHostCandidates(disable);
        mPeerConnectionParameters.disableHostCandidates = disable;
    }

    public void onStart() {

    }
}
