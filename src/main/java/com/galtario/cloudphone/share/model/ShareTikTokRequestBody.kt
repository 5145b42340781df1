/*
 * Body for /share/tiktok, pairing an image URL with a TikTok URL under snake_case keys.
 */
package com.galtario.cloudphone.share.model

import com.google.gson.annotations.SerializedName

data class ShareTikTokRequestBody(
    @SerializedName("img_url")
    val imgUrl: String,
    @SerializedName("tiktok_url")
    val tiktokUrl: String
)
