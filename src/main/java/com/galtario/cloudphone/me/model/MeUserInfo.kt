package com.galtario.cloudphone.me.model

import com.google.gson.annotations.SerializedName

/**
 * Data of user/info. registerAt is in milliseconds, destroyAt in seconds; status 98 means the
 * account is waiting for deletion.
 */
data class MeUserInfo(
    @SerializedName("user_id")
    val userId: String = "",
    @SerializedName("name")
    val name: String = "",
    @SerializedName("avatar")
    val avatar: String = "",
    @SerializedName("email")
    val email: String = "",
    @SerializedName("status")
    val status: Int = 1,
    @SerializedName("destroy_at")
    val destroyAt: Long = 0,
    @SerializedName("register_at")
    val registerAt: Long = 0,
    @SerializedName("is_test_user")
    val isTestUser: Boolean? = null,
    @SerializedName("subscription_id")
    val subscriptionId: String = "",
    @SerializedName("subscription_free_trial")
    val subscriptionFreeTrial: Boolean = false,
    @SerializedName("video_level")
    val videoLevel: List<VideoBitrate>? = null,
    @SerializedName("is_show_bind")
    val isShowBind: Boolean = false,
    @SerializedName("share_code")
    val shareCode: String = "",
    @SerializedName("bind_code")
    val bindCode: String = "",
    @SerializedName("is_first_reward")
    val isFirstReward: Boolean = false,
    @SerializedName("invite_earn_days")
    val inviteEarnDays: Int = 7,
    @SerializedName("gaming_guide_gift_tips")
    val gamingGuideGiftTips: String = "",
    @SerializedName("must_guide_comment")
    val mustGuideComment: Boolean = false,
    @SerializedName("voice_chat_tip")
    val voiceChatTip: String = "",
    @SerializedName("purchase_fail_tips")
    val purchaseFailTips: String = "",
    @SerializedName("show_sensitive_config_by")
    val showSensitiveConfigBy: String? = null,
    @SerializedName("is_show_sensitive_switch")
    val isShowSensitiveSwitch: Boolean = false,
    @SerializedName("is_show_me_sensitive")
    val isShowMeSensitive: Boolean = false,
    @SerializedName("cur_recently_game_limit")
    val curRecentlyGameLimit: Int = 8,
    @SerializedName("show_me_share")
    val showMeShare: Boolean = false,
    @SerializedName("show_recent_share")
    val showRecentShare: Boolean = false,
    @SerializedName("recent_share_reward")
    val recentShareReward: Int = 0,
    @SerializedName("me_share_reward")
    val meShareReward: Int = 0,
    @SerializedName("is_show_tiktok_share")
    val isShowTikTokShare: Boolean = false,
    @SerializedName("tiktok_share_reward")
    val tiktokShareReward: Int = 0,
)
