/*
 * Gson request body carrying a single hash string under the JSON key hash.
 */
package com.galtario.cloudphone.business.model

import com.google.gson.annotations.SerializedName

class RequestTikTokFollowReward {
    @SerializedName("hash")
    var hash: String = ""
}
