/*
 * Gson model of the server's ad and reward configuration, mapping snake_case JSON keys onto Kotlin
 * properties through SerializedName. Every property has an initializer, so the class gets a no-arg
 * constructor, and keys missing from the JSON keep the defaults written here.
 */
package com.galtario.cloudphone.business.model

import com.google.gson.annotations.SerializedName

class AdConfigResponse {
    @SerializedName("show_ad")
    var showAd: Boolean = false

    @SerializedName("ad_interval")
    var adInterval: Int = 0

    @SerializedName("ad_limit")
    var adLimit: Int = 0

    @SerializedName("show_ad_in_game")
    var showAdInGame: Int = 0

    @SerializedName("ad_in_game_reward")
    var adInGameReward: Int = 0

    @SerializedName("review_ignore_purchase")
    var reviewIgnorePurchase: Boolean = false

    @SerializedName("ad_max_time")
    var adMaxTime: Int = 0

    @SerializedName("ad_reward")
    var adReward: Int = 0

    @SerializedName("ad_reward_hash")
    var adRewardHash: String = ""

    @SerializedName("show_tiktok_follow")
    var showTikTokFollow: Boolean = false

    @SerializedName("tiktok_follow_reward")
    var tiktokFollowReward: Int = 0

    @SerializedName("tiktok_follow_reward_hash")
    var tiktokFollowRewardHash: String = ""

    @SerializedName("tiktok_follow_link")
    var tiktokFollowLink: String = ""

    @SerializedName("busy_lock")
    var busyLock: Boolean = false

    /**
     * Gson fills this one property from the primary key or from any of the four alternates. If a
     * payload carries more than one of them, the value read last wins, so key order in the JSON
     * decides the result.
     */
    @SerializedName(
        value = "game_native_ad_interval",
        alternate = [
            "native_ad_refresh_interval_seconds",
            "game_native_ad_refresh_interval_sec",
            "native_ad_refresh_interval_sec",
            "native_ad_interval"
        ]
    )
    var gameNativeAdRefreshIntervalSeconds: Int = 0

    @SerializedName("show_game_interstitial")
    var showGameInterstitial: Boolean = false

    @SerializedName("game_interstitial_id")
    var gameInterstitialId: String = ""

    @SerializedName("offer_wall_type")
    var offerWallType: String = ""

    @SerializedName("reward_fallback_unit_id")
    var rewardedAdFallbackUnitId: String = "ca-app-pub-0000000000000000/0000000000"

    /**
     * Defaults to 1 rather than 0, so a missing key still yields one day.
     */
    @SerializedName("reward_fallback_keep_days")
    var rewardedAdFallbackKeepDays: Int = 1

    @SerializedName("show_offer_wall")
    var showOfferWall: Boolean = false

    /**
     * Also read from the shorter show_game_native key.
     */
    @SerializedName("show_game_native_ad", alternate = ["show_game_native"])
    var showGameNativeAd: Boolean = false
}
