/*
 * Gets a cloud-gaming server for the current user and game, then passes the connection details to
 * the helper's connect. play stores the listener and, after 500 ms, calls handleStart with the
 * coordinator host and instance id from the cloud-gaming config. A second path, playInternal,
 * POSTs a start request to the app service. A reply of type 1 reports success and goes to
 * handleStart, while type 2 reports the queue position and schedules another start request five
 * seconds later through the handler's MESSAGE_QUEUE message. Listener calls and handleStart run on
 * the handler's Looper thread, because network callbacks are posted back to it.
 */
package com.mivevia.nenlysdk.mivevia;

import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.ArrayMap;
import android.util.Log;

import com.mivevia.nenlysdk.MiveviaCloudGamingHelper;
import com.mivevia.nenlysdk.MiveviaSDKManager;
import com.mivevia.nenlysdk.data.DataStatisticsController;
import com.mivevia.nenlysdk.entity.HelloUserRequest;
import com.mivevia.nenlysdk.entity.StartResponse;
import com.mivevia.nenlysdk.entity.UserConfig;
import com.mivevia.nenlysdk.listener.AllocateResultListener;
import com.mivevia.nenlysdk.network.MiveviaNetwork;
import com.mivevia.nenlysdk.utils.GsonUtil;
import com.mivevia.nenlysdk.utils.NLog;
import com.mivevia.nenlysdk.utils.NetWorkUtil;

import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class QueueService {
    private static final String TAG = "MiveviaGamingQueueService";

    /**
     * Wait in milliseconds (5000) between a queued start reply and the next start request.
     */
    private static final int INTERVAL = 5 * 1000;

    /**
     * Message code the handler treats as "send the start request again"; handleStart and onDestroy
     * remove it so polling stops once a server is chosen or the service ends.
     */
    public static final int MESSAGE_QUEUE = 153;

    /**
     * Built with Handler's no-argument constructor, so it is bound to the Looper of the thread
     * that creates this QueueService; every posted step runs there.
     */
    private LootForServerHandler lootForServerHandler;

    /**
     * Set by setCloudScreenSize; both stay 0 until then, which puts "0x0" into requests.
     */
    private int mCloudScreenWidth;
    private int mCloudScreenHeight;

    /**
     * Set by play and cleared by onDestroy; each use checks it for null because a network reply
     * can arrive after onDestroy.
     */
    private AllocateResultListener allocateResultListener;

    public QueueService() {
        lootForServerHandler = new LootForServerHandler(this);
        lootForServerHandler.removeMessages(MESSAGE_QUEUE);
    }

    /**
     * Replaces any earlier listener; calling play again schedules another delayed handleStart.
     */
    public void play(AllocateResultListener allocateResultListener) {
        this.allocateResultListener = allocateResultListener;
        // 开始接入测试服务
        playForDebug();

    }

    private void playForDebug() {
        // The 500 ms delay runs on the handler's thread, and onDestroy's
        // removeCallbacksAndMessages cancels it if onDestroy runs first.
        lootForServerHandler.postDelayed(() -> {
            HelloUserRequest helloUserRequest = new HelloUserRequest();
            UserConfig userConfig = MiveviaSDKManager.getManager().obtainUser();
            String game = MiveviaSDKManager.getManager().obtainCloudGamingConfig().getPackageName();
            String coordinatorHost = MiveviaSDKManager.getManager().obtainCloudGamingConfig().getCoordinatorHost();
            String android_instance_id = MiveviaSDKManager.getManager().obtainCloudGamingConfig().getInstanceId();
            Log.d(TAG, "uid:" + helloUserRequest.userId + "playForDebug game:" + game + " coordinator:" + coordinatorHost + " instanceId:" + android_instance_id);
            handleStart(userConfig.getUserId(), game, coordinatorHost, android_instance_id);
        }, 500);
    }

    /**
     * Builds the JSON "params" string. "is_mobile":"true" is added when the device is not on
     * Wi-Fi, and then the SDK manager's start params are copied in, so a start param with the same
     * key replaces that entry.
     */
    private String getExtraParams() {
        Map<String, String> extraParamsMap = new HashMap<>();
        if (!NetWorkUtil.isWifi(MiveviaCloudGamingHelper.getHelper().getApplicationContext())) {
            extraParamsMap.put("is_mobile", "true");
        }
        Map<String, String> paramsMap = MiveviaSDKManager.getManager().getStartParams();
        if (paramsMap != null && !paramsMap.isEmpty()) {
            extraParamsMap.putAll(paramsMap);
        }
        return GsonUtil.toJson(extraParamsMap);
    }

    /**
     * A non-empty app service URL in the cloud-gaming config takes priority. Otherwise the base
     * fetched by ServerEnvManager.init is used, which ends with "/" so START joins as a path
     * segment.
     */
    private String getAppService() {
        String base = MiveviaSDKManager.getManager().obtainCloudGamingConfig().getAppServiceUrl();
        if (!TextUtils.isEmpty(base)) {
            return base;
        }
        return ServerEnvManager.getInstance().getAppService();
    }

    /**
     * Sends one start request; it runs each time the handler gets MESSAGE_QUEUE, so while the
     * server keeps answering type 2 it repeats every INTERVAL.
     */
    private void playInternal() {
        Map<String, Object> params = new ArrayMap<>();
        UserConfig userConfig = MiveviaSDKManager.getManager().obtainUser();
        String userId = userConfig.getUserId();
        int vipLevel = userConfig.getVipLevel();
        String gameName = MiveviaSDKManager.getManager().obtainCloudGamingConfig().getPackageName();

        String slotId = getSlotId(userId, gameName);
        params.put("save_id", slotId);
        params.put("game_name", gameName);
        // e.g. a width of 1920 and a height of 1080 give "1920x1080".
        params.put("screen_res", mCloudScreenWidth + "x" + mCloudScreenHeight);
        params.put("vip_level", vipLevel);

        String extraParams = getExtraParams();
        if (!TextUtils.isEmpty(extraParams)) {
            params.put("params", extraParams);
        }

        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), GsonUtil.toJson(params));

        // The URL is the base, then "start", then the query string from getParameterString
        // carrying the user id and Build fields.
        Request request = new Request.Builder().post(body).url(getAppService() + ServerEnvManager.START + getParameterString(userId)).build();
        Call call = MiveviaNetwork.getInstance().getOkHttpClient().newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // OkHttp runs this callback on its own thread, so the failure report and the
                // listener call are posted to the handler's thread.
                lootForServerHandler.post(() -> {
                    DataStatisticsController.getInstance().startFailedReport(MiveviaSDKManager.getManager().obtainCloudGamingConfig().getPackageName(),
                            1, "start_failure");
                    if (allocateResultListener != null) {
                        allocateResultListener.allocateFailure(e);
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                try {
                    String json = response.body().string();
                    StartResponse startResponse = GsonUtil.fromJson(json, StartResponse.class);
                    // Only code 0 moves on; any other code, or a body that fails to read or parse,
                    // ends here with no listener call.
                    if (startResponse.getCode() == 0) {
                        handleResponse(startResponse, userId, gameName);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        });
    }

    private String getParameterString(String uid) {
        return "?userid=" + uid + "&channel=main" + "&device=" + Build.DEVICE + "&model=" + Build.MODEL + "&display=" + Build.DISPLAY + "&hardware=" + Build.HARDWARE
                + "&product=" + Build.PRODUCT + "&webrtc_version=5005_260206&sdkversion=260402.01";
    }

    /**
     * Reads the allocation on the handler's thread: type 1 means a server was assigned, type 2
     * means the user is queued, and any other type does nothing.
     */
    private void handleResponse(StartResponse startResponse, String userId, String gameName) {
        lootForServerHandler.post(() -> {
            StartResponse.Data data = startResponse.getData();
            String coordinator_host = data.getCoordinator_host();
            String android_instance_id = data.getAndroid_instance_id();
            int type = data.getType();
            int position = data.getPosition();
            int queue_length = data.getQueue_length();
            int waiting_time = data.getWaiting_time();
            if (type == 1) {
                if (allocateResultListener != null) {
                    allocateResultListener.allocateSuccess();
                }
                // allocateSuccess fires before the connect attempt starts.
                handleStart(userId, gameName, coordinator_host, android_instance_id);

            } else if (type == 2) {
                // Queues the next start request in INTERVAL ms; handleStart or onDestroy removes
                // it.
                lootForServerHandler.sendEmptyMessageDelayed(MESSAGE_QUEUE, INTERVAL);
                if (allocateResultListener != null) {
                    allocateResultListener.inQueue(position, queue_length, waiting_time);
                }
            }
        });
    }

    /**
     * Ends any queue polling and builds the hello request with the same slot, resolution and extra
     * params as the start request. It then asks the helper to connect through the candidate
     * coordinator hosts in order.
     */
    private void handleStart(String userId, String game, String coordinator_host, String android_instance_id) {
        lootForServerHandler.removeMessages(MESSAGE_QUEUE);
        HelloUserRequest helloUserRequest = new HelloUserRequest();
        helloUserRequest.game = game;
        helloUserRequest.userId = userId;
        helloUserRequest.slotId = getSlotId(userId, game);
        helloUserRequest.instanceId = android_instance_id;
        helloUserRequest.screenRes = mCloudScreenWidth + "x" + mCloudScreenHeight;
        String extraParams = getExtraParams();
        if (!TextUtils.isEmpty(extraParams)) {
            helloUserRequest.params = extraParams;
        }
        // coordinator 候选列表：优先返回的 coordinator，再尝试 tunnel/cloudfront 域名，去重并跳过空值
        List<String> coordinatorCandidates = new ArrayList<>();
        coordinatorCandidates.add(coordinator_host);
        coordinatorCandidates.add(MiveviaSDKManager.getManager().obtainCloudGamingConfig().getCoordinatorTunnel());
        coordinatorCandidates.add(MiveviaSDKManager.getManager().obtainCloudGamingConfig().getCoordinatorCloudfront());
        // e.g. a returned host "a", an empty tunnel and a cloudfront host "a" give ["a"].
        List<String> uniqueCandidates = buildUniqueHosts(coordinatorCandidates);
        NLog.d(TAG, "QueueService handleStart coordinator candidates: " + uniqueCandidates);
        MiveviaCloudGamingHelper.getHelper().connect(uniqueCandidates, helloUserRequest);
    }

    /**
     * A LinkedHashSet drops repeats but keeps first-seen order, and null or empty hosts are
     * skipped; an all-empty input gives an empty list.
     */
    private List<String> buildUniqueHosts(List<String> hosts) {
        Set<String> uniqueHosts = new LinkedHashSet<>();
        for (String host : hosts) {
            if (!TextUtils.isEmpty(host)) {
                uniqueHosts.add(host);
            }
        }
        return new ArrayList<>(uniqueHosts);
    }

    public void onDestroy() {
        lootForServerHandler.removeMessages(MESSAGE_QUEUE);
        // Clears every pending message and runnable, including a play delay that has not run yet
        // and any posted network results.
        lootForServerHandler.removeCallbacksAndMessages(null);
        allocateResultListener = null;
    }

    private String getSlotId(String userId, String game) {
        return userId + "@" + game;
    }

    /**
     * Call before play, since the size is read when each request is built.
     */
    public void setCloudScreenSize(int screenWidth, int screenHeight) {
        this.mCloudScreenWidth = screenWidth;
        this.mCloudScreenHeight = screenHeight;
    }

    /**
     * Holds the service only weakly so queued messages do not keep it alive; a message that
     * arrives after the service is collected is ignored.
     */
    public static class LootForServerHandler extends Handler {
        private WeakReference<QueueService> weakReference;

        private LootForServerHandler(QueueService service) {
            this.weakReference = new WeakReference<>(service);
        }

        @Override
        public void handleMessage(Message msg) {
            QueueService queueService = weakReference.get();
            if (queueService == null) return;
            if (msg.what == MESSAGE_QUEUE) {
                queueService.playInternal();
            }

        }
    }
}
