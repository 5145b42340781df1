/*
 * Gson model for one play-history entry, with each field read from the JSON name in its
 * annotation.
 */
package com.galtario.cloudphone.settings.model

import com.google.gson.annotations.SerializedName

class PlayHistory {
    @SerializedName("play_time")
    var playTime = 0L

    @SerializedName("start_time")
    var startTime = 0L     // 游戏开始的时间

    @SerializedName("icon_url")
    var iconUrl = ""        // 游戏icon

    @SerializedName("title")
    var gameName = ""

    @SerializedName("types")
    var types = emptyList<Int>()  // 游戏类型
}
