package com.galtario.cloudphone.me.model

import com.google.gson.annotations.SerializedName

/**
 * One stream quality: the bitrate sent to the cloud, its level label and the lowest account level
 * that gets it by default.
 */
data class VideoBitrate(
    @SerializedName("bitrate")
    val bitrate: String = "",
    @SerializedName("level")
    val level: String = "",
    @SerializedName("min_level")
    val minLevel: Int = 0,
)
