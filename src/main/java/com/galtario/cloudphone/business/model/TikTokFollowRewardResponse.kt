/*
 * Gson response model reading reward_min into an Int, or 0 when the key is absent.
 */
package com.galtario.cloudphone.business.model

import com.google.gson.annotations.SerializedName

class TikTokFollowRewardResponse {
    @SerializedName("reward_min")
    var rewardMin: Int = 0
}
