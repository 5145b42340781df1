/*
 * Serializable settings object for a cloud app session, covering coordinator endpoints, session
 * and instance ids, metrics flags, rendering resolution, screen fitting and orientation,
 * recording, locale and UI modes. Most setters return this so calls can be chained, but a few
 * return void and end a chain. DataStatisticsController reads it for the session id, ES URL,
 * background state, VIP level, coordinator host, locale and the bitrate, fps and version strings.
 */
package com.mivevia.nenlysdk.entity;

import com.mivevia.nenlysdk.utils.NLog;

import java.io.Serializable;

public class CloudGamingConfig implements Serializable {

    private String packageName;
    private String mCoordinatorHost;
    private String mCoordinatorTunnel;
    private String mCoordinatorCloudfront;
    private String instanceId;
    /**
     * Written by setClientStats and read by isClientStats; the accessor names differ from the
     * field name.
     */
    private boolean isSendMetrics;
    /**
     * Defaults to "" rather than null; DataStatisticsController checks it with TextUtils.isEmpty,
     * so both count as unset.
     */
    private String sessionId = "";

    private boolean isReportStats = false;

    /**
     * getFitScreenType never returns NOTHING or null; it maps both to FIT_LANDSCAPE_ONLY.
     */
    private FitScreenType fitScreenType = FitScreenType.ROTATE_WITH_SCREEN;
    // 1 is portrait, 0 is landscape, default landscape.
    private int initOrientation = 0;
    // resolution type
    private int resolutionLongEdge = 1280;
    private int resolutionShortEdge = 720;

    private String esUrl;
    private String appServiceUrl;

    // max bitrate / fps
    private String maxBitrate = "";
    private String maxFps = "";

    private String appVersion = "";

    // the fill resolution is long edge or short edge, default long edge
    private boolean fitLongEdge = true;

    private boolean isSupportRotateSensor;

    private boolean isRecordVideo;

    private boolean isUseRecordAudio;

    private boolean isBackground = false;

    /**
     * Null by default; metric payloads leave locale out while it is null or empty.
     */
    private String locale;

    private String vipLevel;

    private boolean isDisableHostCandidates = false;

    // 整个 Activity 生命周期内是否锁定活动方向
    private boolean lockActivityOrientation = true;
    private boolean immersiveModeEnabled = true;

    /**
     * 是否要求云端分辨率的宽高比与观察容器一致，默认 {@code true}。
     */
    private boolean matchViewportAspectForCloudResolution = true;

    /**
     * Presets read by setResolutionLongEdge. NOTHING has no case of its own, so it falls to the
     * 1280x720 default, the same as P720.
     */
    public enum Resolution {
        NOTHING,
        P400, // 400P 711x400
        P480, // 480P 854x480
        P540, // 540P 960x540
        P720, // 720P 1280x720
        P1080, // 1080P 1920x1080
        P1440, // 2K 2560x1440
    }

    public int getResolutionLongEdge() {
        return resolutionLongEdge;
    }

    public int getResolutionShortEdge() {
        return resolutionShortEdge;
    }

    /**
     * Sets both edges at once, despite the name. For example, P1080 gives long 1920 and short
     * 1080, and NOTHING or P720 gives 1280 and 720. A null argument throws NullPointerException at
     * the switch.
     */
    public CloudGamingConfig setResolutionLongEdge(Resolution resolutionType) {
        switch (resolutionType) {
            case P400:
                resolutionLongEdge = 711;
                resolutionShortEdge = 400;
                break;
            case P480:
                resolutionLongEdge = 854;
                resolutionShortEdge = 480;
                break;
            case P540:
                resolutionLongEdge = 960;
                resolutionShortEdge = 540;
                break;
            case P1080:
                resolutionLongEdge = 1920;
                resolutionShortEdge = 1080;
                break;
            case P1440:
                resolutionLongEdge = 2560;
                resolutionShortEdge = 1440;
                break;
            default:
                resolutionLongEdge = 1280;
                resolutionShortEdge = 720;
                break;
        }
        return this;
    }

    public String getPackageName() {
        return packageName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public void setCoordinatorHost(String coordinatorHost) {
        mCoordinatorHost = coordinatorHost;
    }

    public String getCoordinatorHost() {
        return mCoordinatorHost;
    }

    public void setCoordinatorTunnel(String coordinatorTunnel) {
        mCoordinatorTunnel = coordinatorTunnel;
    }

    public String getCoordinatorTunnel() {
        return mCoordinatorTunnel;
    }

    public void setCoordinatorCloudfront(String cloudfront) {
        mCoordinatorCloudfront = cloudfront;
    }

    public String getCoordinatorCloudfront() {
        return mCoordinatorCloudfront;
    }

    /**
     * The getter for this value is getInstanceId.
     */
    public void setAndroidInstanceId(String androidInstanceId) {
        instanceId = androidInstanceId;
    }

    public String getInstanceId() {
        return instanceId;
    }

    public void setClientStats(boolean use) {
        isSendMetrics = use;
    }

    public boolean isClientStats() {
        return isSendMetrics;
    }

    public void setReportStats(boolean reportStats) {
        isReportStats = reportStats;
    }

    public boolean isReportStats() {
        return isReportStats;
    }

    public void setEsUrl(String esUrl) {
        this.esUrl = esUrl;
    }

    public String getEsUrl() {
        return esUrl;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public String getSessionId() {
        return sessionId;
    }

    /**
     * NLog methods are called statically, so the effect is not tied to this config object; the
     * method only returns this so it can sit in a chain.
     */
    public CloudGamingConfig turnOnDebugMode() {
        NLog.turnOnDebugMode();
        return this;
    }

    public CloudGamingConfig turnOnNativeLog() {
        NLog.turnOnNativeLog();
        return this;
    }

    public enum FitScreenType {
        NOTHING,
        FIT_LANDSCAPE_ONLY,
        FIT_PORTRAIT_ONLY,
        ROTATE_WITH_SCREEN
    }

    public CloudGamingConfig setFitScreenType(FitScreenType fitScreenType) {
        this.fitScreenType = fitScreenType;
        return this;
    }

    public FitScreenType getFitScreenType() {
        if (fitScreenType != null && fitScreenType != FitScreenType.NOTHING) {
            return this.fitScreenType;
        }
        return FitScreenType.FIT_LANDSCAPE_ONLY;
    }


    /**
     * Stored without validation; per the field comment, 1 means portrait and 0 means landscape.
     */
    public CloudGamingConfig setInitScreenOrientation(int orientationType) {
        this.initOrientation = orientationType;
        return this;
    }

    public int getInitScreenOrientation() {
        return this.initOrientation;
    }

    public String getAppServiceUrl() {
        return appServiceUrl;
    }

    public void setAppServiceUrl(String appServiceUrl) {
        this.appServiceUrl = appServiceUrl;
    }

    public void setMaxBitrate(String maxBitrate) {
        this.maxBitrate = maxBitrate;
    }

    public String getMaxBitrate() {
        return this.maxBitrate;
    }

    public void setMaxFps(String maxFps) {
        this.maxFps = maxFps;
    }

    public String getMaxFps() {
        return this.maxFps;
    }

    public void setAppVersion(String appVersion) {
        this.appVersion = appVersion;
    }

    public String getAppVersion() {
        return this.appVersion;
    }

    /**
     * Per the field comment, true fills by the long edge and false by the short edge.
     */
    public CloudGamingConfig setFitLongEdge(boolean fitLongEdge) {
        this.fitLongEdge = fitLongEdge;
        return this;
    }

    public boolean isFitLongEdge() {
        return this.fitLongEdge;
    }

    public CloudGamingConfig setSupportRotateSensor(boolean supportSensor) {
        this.isSupportRotateSensor = supportSensor;
        return this;
    }

    public boolean isSupportRotateSensor() {
        return this.isSupportRotateSensor;
    }

    public CloudGamingConfig setRecordVideo(boolean recordVideo) {
        this.isRecordVideo = recordVideo;
        return this;
    }

    public boolean isRecordVideo() {
        return this.isRecordVideo;
    }

    public CloudGamingConfig setIsBackground(boolean isBackground) {
        this.isBackground = isBackground;
        return this;
    }

    public boolean isBackground() {
        return this.isBackground;
    }

    public CloudGamingConfig setLocale(String locale) {
        this.locale = locale;
        return this;
    }

    public String getLocale() {
        return this.locale;
    }

    public CloudGamingConfig setUseRecordAudio(boolean recordAudio) {
        this.isUseRecordAudio = recordAudio;
        return this;
    }

    public boolean isUseRecordAudio() {
        return this.isUseRecordAudio;
    }

    public CloudGamingConfig setVipLevel(String vipLevel) {
        this.vipLevel = vipLevel;
        return this;
    }

    public String getVipLevel() {
        return this.vipLevel;
    }

    public boolean isDisableHostCandidates() {
        return isDisableHostCandidates;
    }

    /**
     * Returns void, so it cannot be chained, unlike most setters here.
     */
    public void setDisableHostCandidates(boolean isDisableHostCandidates) {
        this.isDisableHostCandidates = isDisableHostCandidates;
    }

    public CloudGamingConfig setLockActivityOrientation(boolean lockActivityOrientation) {
        this.lockActivityOrientation = lockActivityOrientation;
        return this;
    }

    public boolean isLockActivityOrientation() {
        return lockActivityOrientation;
    }

    public CloudGamingConfig setImmersiveModeEnabled(boolean immersiveModeEnabled) {
        this.immersiveModeEnabled = immersiveModeEnabled;
        return this;
    }

    public boolean isImmersiveModeEnabled() {
        return immersiveModeEnabled;
    }

    public CloudGamingConfig setMatchViewportAspectForCloudResolution(
            boolean matchViewportAspectForCloudResolution) {
        this.matchViewportAspectForCloudResolution = matchViewportAspectForCloudResolution;
        return this;
    }

    public boolean isMatchViewportAspectForCloudResolution() {
        return matchViewportAspectForCloudResolution;
    }
}
