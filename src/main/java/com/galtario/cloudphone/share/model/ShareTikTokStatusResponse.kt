package com.galtario.cloudphone.share.model

import com.google.gson.annotations.SerializedName

/**
 * Review state of the last shared TikTok video: status is one of ShareTikTokStatus's codes, id
 * the review to confirm, rewardTime the minutes granted.
 */
data class ShareTikTokStatusResponse(
    @SerializedName("id")
    val id: Long = 0,
    @SerializedName("status")
    val status: Int = ShareTikTokStatus.VIDEO_NO,
    @SerializedName("reward_time")
    val rewardTime: Int = 0,
)
