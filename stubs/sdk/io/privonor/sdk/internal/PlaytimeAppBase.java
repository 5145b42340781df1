// Stand-in for the offer-wall SDK's PlaytimeAppBase (io.privonor, not served): the fields of an app offer.
package io.privonor.sdk.internal;

import io.privonor.sdk.custom.AppDetails;
import io.privonor.sdk.custom.PlaytimeAdvancePlusConfig;
import io.privonor.sdk.custom.PlaytimeStreakInfo;

import java.util.Date;
import java.util.List;

public abstract class PlaytimeAppBase {

    protected final String publisherId;
    protected final String title;
    protected final String description;
    protected final String icon;
    protected final String image;
    protected final String video;
    protected final Date installedAt;
    protected final List<PlaytimePartnerApp.RewardLevel> rewardLevels;
    protected final PlaytimeAppSource source;
    protected final boolean hidden;
    protected final String impressionURL;
    protected final String clickURL;
    protected final boolean isInAppPurchaseEnabled;
    protected final Date campaignCreatedAt;
    protected final double coinMultiplier;
    protected final String category;
    protected final String portraitImage;
    protected final String portraitVideo;
    protected final int advanceRewardCoins;
    protected final int position;
    protected final AppDetails appDetails;
    protected String campaignType;
    protected int advanceDailyLimit;
    protected int advanceTotalLimit;
    protected int advancePlusCoins;
    protected String advancePlusRewardedAction;
    protected String advancePlusActionDescription;
    protected PlaytimeAdvancePlusConfig advancePlusConfig;
    protected PlaytimeStreakInfo streakInfo;
    protected int rewardingExpiresAfter;
    protected String promotionTargetingType;

    protected PlaytimeAppBase(String publisherId, String title, String description, String icon, String image, String video, Date installedAt, List<PlaytimePartnerApp.RewardLevel> rewardLevels, PlaytimeAppSource source, boolean hidden, String impressionURL, String clickURL, boolean isInAppPurchaseEnabled, Date campaignCreatedAt, double coinMultiplier, String category, String portraitImage, String portraitVideo, int advanceRewardCoins, int position, AppDetails appDetails) {
        this.publisherId = publisherId;
        this.title = title;
        this.description = description;
        this.icon = icon;
        this.image = image;
        this.video = video;
        this.installedAt = installedAt;
        this.rewardLevels = rewardLevels;
        this.source = source;
        this.hidden = hidden;
        this.impressionURL = impressionURL;
        this.clickURL = clickURL;
        this.isInAppPurchaseEnabled = isInAppPurchaseEnabled;
        this.campaignCreatedAt = campaignCreatedAt;
        this.coinMultiplier = coinMultiplier;
        this.category = category;
        this.portraitImage = portraitImage;
        this.portraitVideo = portraitVideo;
        this.advanceRewardCoins = advanceRewardCoins;
        this.position = position;
        this.appDetails = appDetails;
    }

    public void setCampaignType(String campaignType) {
        this.campaignType = campaignType;
    }

    public void setAdvanceParams(int dailyLimit, int totalLimit, int plusCoins, String plusRewardedAction, String plusActionDescription) {
        this.advanceDailyLimit = dailyLimit;
        this.advanceTotalLimit = totalLimit;
        this.advancePlusCoins = plusCoins;
        this.advancePlusRewardedAction = plusRewardedAction;
        this.advancePlusActionDescription = plusActionDescription;
    }

    public void setAdvancePlusConfig(PlaytimeAdvancePlusConfig advancePlusConfig) {
        this.advancePlusConfig = advancePlusConfig;
    }

    public void setStreakInfo(PlaytimeStreakInfo streakInfo) {
        this.streakInfo = streakInfo;
    }

    public void setRewardingExpiresAfter(int rewardingExpiresAfter) {
        this.rewardingExpiresAfter = rewardingExpiresAfter;
    }

    public void setPromotionTargetingType(String promotionTargetingType) {
        this.promotionTargetingType = promotionTargetingType;
    }
}
