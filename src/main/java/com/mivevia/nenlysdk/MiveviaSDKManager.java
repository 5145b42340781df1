package com.mivevia.nenlysdk;

import android.content.Context;

import com.mivevia.nenlysdk.constants.Environment;
import com.mivevia.nenlysdk.entity.CloudGamingConfig;
import com.mivevia.nenlysdk.entity.UserConfig;
import com.mivevia.nenlysdk.mivevia.ServerEnvManager;
import com.mivevia.nenlysdk.utils.NLog;

import java.util.HashMap;
import java.util.Map;

/**
 * Entry of the SDK: the app's credentials and environment, the user, the start params sent with
 * every start, and the config of the current game. init starts a new game's config.
 */
public class MiveviaSDKManager {
    private static final String TAG = "MiveviaSDKManager";
    private static final MiveviaSDKManager MANAGER = new MiveviaSDKManager();

    private String appId;
    private String appKey;
    private Environment environment = Environment.DEBUG;
    private Map<String, String> startParams = new HashMap<>();
    private UserConfig userConfig;
    private CloudGamingConfig cloudGamingConfig = new CloudGamingConfig();

    public static MiveviaSDKManager getManager() {
        return MANAGER;
    }

    public MiveviaSDKManager initEnvironment(String appId, String appKey, Environment environment) {
        this.appId = appId;
        this.appKey = appKey;
        this.environment = environment;
        return this;
    }

    public MiveviaSDKManager setStartParams(Map<String, String> startParams) {
        this.startParams = startParams;
        return this;
    }

    /**
     * Sets the user and a fresh config for packageName, then asks the auth service for the
     * service URLs; the answer is only logged, a failed one leaves them unset.
     */
    public void init(Context context, UserConfig userConfig, String packageName) {
        this.userConfig = userConfig;
        CloudGamingConfig config = new CloudGamingConfig();
        config.setPackageName(packageName);
        cloudGamingConfig = config;
        MiveviaCloudGamingHelper.getHelper().init(context);
        ServerEnvManager.getInstance().init(appId, appKey,
                () -> NLog.d(TAG, "service urls ready"),
                () -> NLog.e(TAG, "service urls not available"));
    }

    public CloudGamingConfig obtainCloudGamingConfig() {
        return cloudGamingConfig;
    }

    public UserConfig obtainUser() {
        return userConfig;
    }

    public Environment getEnvironment() {
        return environment;
    }

    public Map<String, String> getStartParams() {
        return startParams;
    }
}
