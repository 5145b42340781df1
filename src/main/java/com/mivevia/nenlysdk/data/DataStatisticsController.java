/*
 * Builds JSON metric and event payloads and sends them asynchronously through the shared OkHttp
 * client, using one eagerly created instance. There are two destinations. Route-based metrics are
 * POSTed to a metrics base URL that is read once at construction, with the route appended. Video
 * quality stats and generic events are PUT to an ES URL taken from the current CloudGamingConfig,
 * or to a built-in default. Send results are only logged, so callers get no feedback and nothing
 * is retried.
 */
package com.mivevia.nenlysdk.data;

import android.os.Build;
import android.text.TextUtils;
import android.util.ArrayMap;

import com.mivevia.nenlysdk.MiveviaSDKManager;
import com.mivevia.nenlysdk.entity.CloudGamingConfig;
import com.mivevia.nenlysdk.mivevia.ServerEnvManager;
import com.mivevia.nenlysdk.network.MiveviaNetwork;
import com.mivevia.nenlysdk.utils.GsonUtil;
import com.mivevia.nenlysdk.utils.NLog;

import java.io.IOException;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class DataStatisticsController {
    private static final String TAG = "DataStatisticsController";
    /**
     * Fallback used by getEsUrl when there is no config or the config's ES URL is null or empty.
     */
    private static final String DEFAULT_ES_URL = "https://data.prod.analytics.example/ds/googleplay/index";

    /**
     * Read only once in the constructor; if it is empty, generateRequest returns null and every
     * route-based metric is dropped without a log line.
     */
    private final String metricsUrlBase;

    /**
     * Created when the class loads, so ServerEnvManager must be able to supply the metrics URL by
     * the first use of this class.
     */
    private static final DataStatisticsController dataStatisticsController = new DataStatisticsController();

    public static DataStatisticsController getInstance() {
        return dataStatisticsController;
    }

    private DataStatisticsController() {
        metricsUrlBase = ServerEnvManager.getInstance().getMetricsServiceUrlBase();
    }

    /**
     * Base map shared by the route-based metrics, holding "env" and "game"; callers add their own
     * fields to the returned map.
     */
    private Map<Object, Object> generateCommonParams(String game) {
        Map<Object, Object> params = new ArrayMap<>();
        params.put("env", MiveviaSDKManager.getManager().getEnvironment());
        params.put("game", game);
        return params;
    }

    private Request generateRequest(String route, Map<Object, Object> bodyMap) {
        if (TextUtils.isEmpty(metricsUrlBase)) {
            return null;
        }
        try {
            String json = GsonUtil.toJson(bodyMap);
            NLog.d(TAG, "Generate metrics: " + route + ", request body json: " + json);
            RequestBody requestBody = RequestBody.create(MediaType.parse("application/json;charset=utf-8"),
                    json);
            return new Request.Builder().post(requestBody).url(metricsUrlBase + route).build();
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * A null request is ignored, which makes the null results of generateRequest harmless. The
     * callbacks run on OkHttp's dispatcher threads, not on the caller's thread.
     */
    private void sendMetrics(Request request) {
        if (request == null) {
            return;
        }
        NLog.d(TAG, "Send metrics request: " + request);
        MiveviaNetwork.getInstance().getOkHttpClient().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                NLog.i(TAG, e.getMessage());
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // string() reads the whole body and closes it.
                NLog.i(TAG, response.body().string());
            }
        });
    }

    public void firstFrameDelay(String game, long delay) {
        Map<Object, Object> params = generateCommonParams(game);
        params.put("delay", delay);
        Request request = generateRequest("v1/first_frame_delay", params);
        sendMetrics(request);
    }

    public void delayReport(String game, long duration, int totalDelay,
                            int encodeLatency, int decodeLatency, int rtt) {
        Map<Object, Object> params = generateCommonParams(game);
        params.put("duration", duration);
        params.put("total_delay", totalDelay);
        params.put("encode_latency", encodeLatency);
        params.put("decode_latency", decodeLatency);
        params.put("rtt", rtt);
        Request request = generateRequest("v1/delay_report", params);
        sendMetrics(request);
    }

    /**
     * Delegates with metricInt 0, which leaves the metric_int field out of the payload.
     */
    public void abnormalMetric(String game, int code, String msg) {
        abnormalMetric(game, code, msg, 0);
    }

    public void abnormalMetric(String game, int code, String msg, int metricInt) {
        Map<Object, Object> params = generateCommonParams(game);
        params.put("error_code", code);
        params.put("error_msg", msg);
        // Only positive values are sent, so a zero or negative metricInt cannot be reported and
        // looks the same as none.
        if (metricInt > 0) {
            params.put("metric_int", metricInt);
        }
        Request request = generateRequest("v1/abnormal_metric", params);
        sendMetrics(request);
    }

    // 启动云上应用失败率
    public void startFailedReport(String game, int code, String msg) {
        Map<Object, Object> params = generateCommonParams(game);
        params.put("error_code", code);
        params.put("error_msg", msg);
        Request request = generateRequest("v1/start_failed_report", params);
        sendMetrics(request);
    }

    // 云上应用体验参数
    public void sendVideoQualityStats(Object data) {
        // Both the config and the user are dereferenced in this method without a null check, and
        // the config is fetched again for several fields below.
        CloudGamingConfig cloudGamingConfig = MiveviaSDKManager.getManager().obtainCloudGamingConfig();
        String sessionId = cloudGamingConfig.getSessionId();
        // A session id is required: it defaults to "" in the config, so these stats are skipped
        // until one is set.
        if (TextUtils.isEmpty(sessionId)) {
            NLog.e(TAG, "sessionId is null");
            return;
        }
        Map<Object, Object> params = new ArrayMap<>();
        params.put("env", MiveviaSDKManager.getManager().getEnvironment());
        params.put("game", MiveviaSDKManager.getManager().obtainCloudGamingConfig().getPackageName());
        params.put("display", Build.DISPLAY);
        params.put("device", Build.DEVICE);
        params.put("userid", MiveviaSDKManager.getManager().obtainUser().getUserId());

        params.put("type", "rtc_client_metrics");
        // The timestamp is sent as a string of epoch milliseconds, not as a number.
        params.put("ts", String.valueOf(System.currentTimeMillis()));
        params.put("metrics", data);
        params.put("session_id", sessionId);
        params.put("max_bitrate", MiveviaSDKManager.getManager().obtainCloudGamingConfig().getMaxBitrate());
        params.put("max_fps", MiveviaSDKManager.getManager().obtainCloudGamingConfig().getMaxFps());
        // Both version values are fixed literals in this method, not read from the config.
        params.put("webrtc_version", "5005_260206");
        params.put("sdk_version", "260402.01");
        params.put("app_version", MiveviaSDKManager.getManager().obtainCloudGamingConfig().getAppVersion());
        // The flag is sent as the string "1" or "0".
        if (cloudGamingConfig.isBackground()) {
            params.put("background", "1");
        } else {
            params.put("background", "0");
        }

        // vip_level, coordinator and locale are optional: each is added only when it is non-empty.
        if (!TextUtils.isEmpty(cloudGamingConfig.getVipLevel())) {
            params.put("vip_level", cloudGamingConfig.getVipLevel());
        }

        if (!TextUtils.isEmpty(cloudGamingConfig.getCoordinatorHost())) {
            params.put("coordinator", cloudGamingConfig.getCoordinatorHost());
        }

        String locale = cloudGamingConfig.getLocale();
        if (!TextUtils.isEmpty(locale)) {
            params.put("locale", locale);
        }

        // Not wrapped in try/catch, unlike sendEvent. It goes to the ES URL with PUT, so it does
        // not depend on metricsUrlBase.
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), GsonUtil.toJson(params));
        Request request = new Request.Builder()
                .put(requestBody)
                .url(getEsUrl())
                .build();
        sendMetrics(request);
    }


    /**
     * 发送通用个数事件
     *
     * @param name 统计事件名称
     */
    public void sendEvent(String name) {
        // Uses the default type "user_client_event" and sends no event_data. The empty game adds
        // no game field.
        sendEvent(name, "user_client_event", null, "");
    }


    /**
     * 发送通用个数事件
     *
     * @param name 统计事件名称
     * @param type 统计事件类型
     */
    public void sendEvent(String name, String type) {
        sendEvent(name, type, null, "");
    }


    /**
     * 发送通用个数事件
     *
     * @param name         统计事件名称
     * @param type         统计事件类型
     * @param statisticObj 统计基本参数信息
     */
    public void sendEvent(String name, String type, Object statisticObj) {
        sendEvent(name, type, statisticObj, "");
    }


    /**
     * 发送通用个数事件
     *
     * @param name         统计事件名称
     * @param type         统计事件类型
     * @param statisticObj 统计基本参数信息
     * @param game         统计事件游戏
     */
    public void sendEvent(String name, String type, Object statisticObj, String game) {
        // Any exception while building the payload or request is swallowed, and nothing is sent.
        // The user and the config may be null here; their fields are then omitted.
        try {
            CloudGamingConfig cloudGamingConfig = MiveviaSDKManager.getManager().obtainCloudGamingConfig();
            Map<Object, Object> params = new ArrayMap<>();
            params.put("ts", String.valueOf(System.currentTimeMillis()));
            params.put("type", type);
            params.put("event_name", name);
            if (MiveviaSDKManager.getManager().obtainUser() != null) {
                params.put("userid", MiveviaSDKManager.getManager().obtainUser().getUserId());
            }
            if (cloudGamingConfig != null) {
                if (!TextUtils.isEmpty(cloudGamingConfig.getSessionId())) {
                    params.put("session_id", cloudGamingConfig.getSessionId());
                }
                if (!TextUtils.isEmpty(cloudGamingConfig.getCoordinatorHost())) {
                    params.put("coordinator", cloudGamingConfig.getCoordinatorHost());
                }
                if (!TextUtils.isEmpty(cloudGamingConfig.getLocale())) {
                    params.put("locale", cloudGamingConfig.getLocale());
                }
            }
            // An empty game leaves the field out, which is what the shorter overloads rely on.
            if (!TextUtils.isEmpty(game)) {
                params.put("game", game);
            }

            if (statisticObj != null) {
                params.put("event_data", statisticObj);
            }

            RequestBody requestBody = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), GsonUtil.toJson(params));
            Request request = new Request.Builder()
                    .put(requestBody)
                    .url(getEsUrl())
                    .build();
            sendMetrics(request);
        } catch (Exception ignored) {
        }
    }

    /**
     * Returns the config's ES URL when it is non-empty, otherwise DEFAULT_ES_URL. Because it reads
     * the config on each call, it picks up changes made after construction.
     */
    private String getEsUrl() {
        CloudGamingConfig config = MiveviaSDKManager.getManager().obtainCloudGamingConfig();
        String url = config != null ? config.getEsUrl() : null;
        if (TextUtils.isEmpty(url)) {
            url = DEFAULT_ES_URL;
        }
        return url;
    }
}
