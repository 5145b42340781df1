/*
 * Turns a JSON payload into PlaytimePartnerApp objects. parseList walks each publisher entry under
 * Apps and drops entries whose install date is missing or not later than their uninstall date. For
 * each remaining entry it reads the display, advance and streak fields, and for offerwall
 * campaigns it builds RewardLevel tiers from the matching array in RewardConfigs. Each app goes
 * through the PlaytimeAppBase constructor and is then finished with setters. A missing required
 * key raises JSONException and aborts the whole list rather than one entry.
 */
package io.privonor.sdk.internal;

import androidx.annotation.NonNull;

import io.privonor.sdk.custom.AppDetails;
import io.privonor.sdk.custom.PlaytimeAdvancePlusConfig;
import io.privonor.sdk.custom.PlaytimeStreakInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

@SuppressWarnings("WeakerAccess")
public final class PlaytimePartnerApp extends PlaytimeAppBase {

    public PlaytimePartnerApp(String publisherId, String title, String description, String icon, String image, String video, Date installedAt, List<RewardLevel> rewardLevels, PlaytimeAppSource source, boolean hidden, String impressionURL, String clickURL, boolean isInAppPurchaseEnabled, Date campaignCreatedAt, double coinMultiplier, String category, String portraitImage, String portraitVideo, int advanceRewardCoins, int position, AppDetails appDetails) {
        super(publisherId, title, description, icon, image, video, installedAt, rewardLevels, source, hidden, impressionURL, clickURL, isInAppPurchaseEnabled, campaignCreatedAt, coinMultiplier, category, portraitImage, portraitVideo, advanceRewardCoins, position, appDetails);
    }

    /**
     * One reward tier of an offerwall campaign, fixed once built; parseList fills level, seconds
     * and value from the Level, Seconds and Coins keys, and currency from Currency, which is an
     * empty string when absent.
     */
    public static final class RewardLevel implements Comparable<RewardLevel> {

        private final int level;
        private final long seconds;
        private final long value;

        /**
         * The currency associated to this reward level
         */
        private final String currency;

        public RewardLevel(int level, long seconds, long value, String currency) {
            this.level = level;
            this.seconds = seconds;
            this.value = value;
            this.currency = currency;
        }

        public final String getCurrency() {
            return currency;
        }

        public int getLevel() {
            return level;
        }

        public long getSeconds() {
            return seconds;
        }

        public long getValue() {
            return value;
        }

        @Override
        public int compareTo(@NonNull RewardLevel o) {
            // Order depends on level alone, so two tiers with the same level compare as equal even
            // when seconds, value or currency differ.
            return Utils.compare(level, o.level);
        }
    }

    /**
     * Requires an Apps object, plus a RewardConfigs object with an array under the publisher id of
     * every offerwall app that passes the date check; the result follows the iteration order of
     * the Apps keys and may be empty.
     */
    public static List<PlaytimePartnerApp> parseList(final JSONObject jsonObject) throws JSONException {

        final JSONObject appsJSON = jsonObject.getJSONObject("Apps");
        final List<PlaytimePartnerApp> apps = new ArrayList<>();

        String publisherId;
        for (Iterator<String> keys = appsJSON.keys(); keys.hasNext(); ) {
            publisherId = keys.next();

            final JSONObject appJSON = appsJSON.getJSONObject(publisherId);
            appJSON.optJSONObject("IntervalReward");
            String installedAtString = appJSON.optString("InstalledAt", "");
            String unInstalledAtString = appJSON.optString("UnInstalledAt", "");
            Date installedAt = Utils.parseDate(installedAtString);
            Date unInstalledAt = Utils.parseDate(unInstalledAtString);
            // Stays -1 when EventSharingDurationDays is absent and is handed to
            // setRewardingExpiresAfter unchanged.
            final int rewardingExpiresAfter = appJSON.optInt("EventSharingDurationDays", -1);
            final String campaignType = appJSON.optString("CampaignType");

            // Keeps an app only if its install date is strictly after any uninstall date, and
            // keeps it when there is no uninstall date. Installed at 14:00 and uninstalled at
            // 12:00 is kept as a reinstall. Installed at 10:00 and uninstalled at 12:00 is
            // skipped, and equal times are also skipped.
            if (null == installedAt || (null != unInstalledAt && !installedAt.after(unInstalledAt))) { // if installedAt is not within active window, skip it
                continue;
            }

            // These three keys are required: getString throws JSONException when one is missing,
            // which ends parsing of the whole list, not only this entry.
            final String title = appJSON.getString("AppTitle");
            final String icon = appJSON.getString("AppIconURL");
            final String image = appJSON.getString("AppImageURL");
            // Optional strings default to null here, unlike campaignType and the AdvancePlus text
            // fields, which fall back to an empty string.
            final String description = appJSON.optString("AppDescription", null);
            final String video = appJSON.optString("AppVideoURL", null);
            final boolean inAppPurchaseEnabled = appJSON.optBoolean("InAppPurchaseEnabled", false);
            Date campaignCreatedAt = Utils.parseDate(appJSON.optString("CampaignCreatedAt", null));
            final double coinMultiplier = appJSON.optDouble("Multiplier", 1.0);
            final String category = appJSON.optString("AppCategory", null);
            final String portraitImage = appJSON.optString("PortraitImageURL", null);
            final String portraitVideo = appJSON.optString("PortraitVideoURL", null);
            final int advanceRewardCoins = appJSON.optInt("AdvanceRewardCoins", 0);
            final int position = appJSON.optInt("Position", -1);
            final String promotionTargetingType = appJSON.optString("PromotionTargetingType", null);
            // These counts become 0 when absent, since optInt without a fallback returns 0.
            final int advancedDailyLimit = appJSON.optInt("AdvanceDailyLimit");
            final int advanceTotalLimit = appJSON.optInt("AdvanceTotalLimit");
            final int advancePlusCoins = appJSON.optInt("AdvancePlusCoins");
            final String advancePlusRewardedAction = appJSON.optString("AdvancePlusRewardedAction");
            final String advancePlusActionDescription = appJSON.optString("AdvancePlusActionDescription");
            final PlaytimeAdvancePlusConfig advancePlusConfig;

            final JSONObject advancePlusConfigJSON = appJSON.optJSONObject("AdvancePlus");
            if (advancePlusConfigJSON != null) {
                advancePlusConfig =
                        new PlaytimeAdvancePlusConfig(advancePlusConfigJSON, "SequentialActions", "BonusActions");
            } else {
                advancePlusConfig = null;
            }

            // Non-offerwall apps keep this immutable empty list; only the offerwall branch
            // replaces it with a new mutable list sized to the reward array.
            List<RewardLevel> rewardLevels = Collections.emptyList();
            // parse reward levels for offerwall campaigns
            if ("offerwall".equals(campaignType)) {

                // Looked up per app, so an offerwall app without its own entry in RewardConfigs
                // throws JSONException and aborts parsing.
                JSONObject rewardConfigsJSON = jsonObject.getJSONObject("RewardConfigs");
                final JSONArray rewards = rewardConfigsJSON.getJSONArray(publisherId);
                rewardLevels = new ArrayList<>(rewards.length());
                for (int i = 0; i < rewards.length(); i++) {

                    final JSONObject rewardLevelJSON = rewards.getJSONObject(i);
                    final int level = rewardLevelJSON.getInt("Level");
                    final long seconds = rewardLevelJSON.getLong("Seconds");
                    final long value = rewardLevelJSON.getLong("Coins");
                    final String currency = rewardLevelJSON.optString("Currency");

                    final RewardLevel config = new RewardLevel(level, seconds, value, currency);

                    rewardLevels.add(config);
                }
            }

            final JSONObject streakInfoJSON = appJSON.optJSONObject("StreakInfo");
            final PlaytimeStreakInfo streakInfo = streakInfoJSON != null
                    ? new PlaytimeStreakInfo(streakInfoJSON) : null;

            // hidden is false, and the impression URL, click URL and appDetails are null for every
            // parsed app; the source is read from the same app JSON.
            final PlaytimePartnerApp app =
                    new PlaytimePartnerApp(publisherId, title, description, icon, image, video,
                            installedAt, rewardLevels, PlaytimeAppSource.Companion.fromJson(appJSON),
                            false, null, null, inAppPurchaseEnabled,
                            campaignCreatedAt, coinMultiplier, category, portraitImage, portraitVideo,
                            advanceRewardCoins, position, null);
            // These values have no constructor parameter, so they are set on the new app before it
            // is added to the list.
            app.setCampaignType(campaignType);
            app.setAdvanceParams(advancedDailyLimit, advanceTotalLimit, advancePlusCoins, advancePlusRewardedAction,
                    advancePlusActionDescription);
            app.setAdvancePlusConfig(advancePlusConfig);
            app.setStreakInfo(streakInfo);
            app.setRewardingExpiresAfter(rewardingExpiresAfter);
            app.setPromotionTargetingType(promotionTargetingType);
            apps.add(app);
        }

        return apps;
    }
}
