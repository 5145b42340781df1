/*
 * Fetches the service base URLs the SDK uses and holds them for later requests. init sends a
 * signed JSON request and, on a usable reply, stores the app service, metric and es URLs, each
 * ending with "/", so the relative paths defined here can be appended. The getters return null
 * until init succeeds, and isInited turns true only when the app service URL is non-empty. The
 * writes happen on OkHttp's callback thread, so the URL fields and the flag are volatile for
 * readers on other threads.
 */
package com.mivevia.nenlysdk.mivevia;

import android.text.TextUtils;

import com.mivevia.nenlysdk.MiveviaSDKManager;
import com.mivevia.nenlysdk.constants.Environment;
import com.mivevia.nenlysdk.entity.CloudApiResponse;
import com.mivevia.nenlysdk.network.MiveviaNetwork;
import com.mivevia.nenlysdk.utils.GsonUtil;
import com.mivevia.nenlysdk.utils.NLog;

import java.io.IOException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

public class ServerEnvManager {
    private static final String TAG = "ServerEnvManager";

    public static final String STUN = "[{\"urls\": [\"stun:stun.relay-one.example:53006\"], \"credential\": \"YOUR_STUN_CREDENTIAL\", \"username\": \"YOUR_STUN_USERNAME\"},{\"urls\": [\"stun:stun.relay-two.example:53006\"], \"credential\": \"YOUR_STUN_CREDENTIAL\", \"username\": \"YOUR_STUN_USERNAME\"}]";

    /**
     * Relative paths joined to a base URL that fixUrl has ended with "/", e.g. the app service
     * base followed by "start".
     */
    public static final String START = "start";
    public static final String CONFIG = "config";
    public static final String COORDINATOR_PATH = "/client/socket.io";

    public static final String FIRST_FRAME_DELAY = "v1/first_frame_delay";
    public static final String DELAY_REPORT = "v1/delay_report";
    public static final String ABNORMAL_METRIC = "v1/abnormal_metric";
    public static final String START_FAILED_REPORT = "v1/start_failed_report";

    private volatile String mAppServiceUrl;
    private volatile String mMetricServiceUrl;
    private volatile String mEsServiceUrl;

    /**
     * Holder idiom: the JVM creates INSTANCE once, on first access through getInstance, under
     * class-initialization locking.
     */
    public static class InstanceHolder {
        private final static ServerEnvManager INSTANCE = new ServerEnvManager();

        private InstanceHolder() {
        }
    }

    public static ServerEnvManager getInstance() {
        return InstanceHolder.INSTANCE;
    }

    // 获取URL是否成功
    private static volatile boolean flagIsInited = false;

    /**
     * Static, so it reflects a successful init by any caller; nothing here sets it back to false.
     */
    public boolean isInited() {
        return flagIsInited;
    }

    // 云游戏初始化：获取 app service、metric 及 es 服务地址
    public void init(String appId, String secret, Runnable success, Runnable failure) {
        // success and failure are run on OkHttp's callback thread, not on the caller's thread.
        Map<String, Object> authInfo = new HashMap<>();
        authInfo.put("app_id", appId);

        // Seconds since the epoch, e.g. 12345678 ms gives 12345; the same value is both signed and
        // sent.
        long timestamp = System.currentTimeMillis() / 1000;
        authInfo.put("timestamp", timestamp);

        String environment = MiveviaSDKManager.getManager().getEnvironment().name();
        authInfo.put("env", environment);
        // The sign is the SHA-256 hex of secret + timestamp + env name; the body carries the sign
        // but not the secret.
        String sign = generateSign(secret, String.valueOf(timestamp), environment);
        authInfo.put("sign", sign);

        String json = GsonUtil.toJson(authInfo);
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), json);
        Request request = new Request.Builder()
                .url("https://api.cloudgame.example/auth/get_url")
                .post(body)
                .build();
        MiveviaNetwork.getInstance().getOkHttpClient().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                failure.run();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                ResponseBody responseBody = response.body();
                if (responseBody == null) {
                    failure.run();
                    return;
                }

                String responseString = response.body().string();
                CloudApiResponse cloudApiResponse;
                try {
                    cloudApiResponse = GsonUtil.fromJson(responseString, CloudApiResponse.class);
                } catch (Exception e) {
                    NLog.e(TAG, "Failed to parse CloudApiResponse", e);
                    failure.run();
                    return;
                }

                // A null parse result or any non-zero code counts as failure.
                if (cloudApiResponse == null || cloudApiResponse.getCode() != 0) {
                    failure.run();
                    return;
                }
                // Each URL gets a trailing "/"; the metric and es URLs are stored even when the
                // app URL check below then fails.
                mAppServiceUrl = fixUrl(cloudApiResponse.getData().getAppServiceUrl());
                mMetricServiceUrl = fixUrl(cloudApiResponse.getData().getMetricsUrl());
                mEsServiceUrl = fixUrl(cloudApiResponse.getData().getEsUrl());

                if (TextUtils.isEmpty(mAppServiceUrl)) {
                    failure.run();
                    return;
                }

                flagIsInited = true;
                success.run();
            }
        });
    }

    /**
     * null stays null, "x/api" becomes "x/api/", and a URL already ending in "/" is returned as it
     * is.
     */
    private String fixUrl(String base) {
        if (base == null) return null;
        if (base.endsWith("/")) {
            return base;
        }
        return base + "/";
    }

    /**
     * Hashes the joined string's bytes in the platform default charset and writes each byte as two
     * lowercase hex digits, 64 characters in all; returns "" if SHA-256 is unavailable.
     */
    private String generateSign(String secret, String timestamp, String environment) {
        try {
            MessageDigest md = MessageDigest.getInstance("SHA-256");
            String input = secret + timestamp + environment;
            md.update(input.getBytes());
            byte[] bytes = md.digest();
            StringBuilder hexString = new StringBuilder();
            for (byte b : bytes) {
                // 0xff & b turns a signed byte into 0–255, e.g. byte -1 becomes 255, giving "ff",
                // and byte 10 gives "a", which is padded below to "0a".
                String hex = Integer.toHexString(0xff & b);
                if (hex.length() == 1) {
                    hexString.append("0");
                }
                hexString.append(hex);
            }
            return hexString.toString();
        } catch (NoSuchAlgorithmException e) {
            NLog.e(TAG, "No SHA-256, cannot generate Sign", e);
        }
        return "";
    }

    public String getAppService() {
        return mAppServiceUrl;
    }

    public String getMetricsServiceUrlBase() {
        return mMetricServiceUrl;
    }

    public String getEsServiceUrl() {
        return mEsServiceUrl;
    }

    /**
     * Reads the SDK manager on every call instead of keeping its own copy.
     */
    public Environment getEnvironment() {
        return MiveviaSDKManager.getManager().getEnvironment();
    }
}
