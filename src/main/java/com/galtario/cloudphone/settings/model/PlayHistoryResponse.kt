/*
 * Gson model holding the total usage time and the list of play-history entries.
 */
package com.galtario.cloudphone.settings.model

import com.google.gson.annotations.SerializedName

class PlayHistoryResponse {
    @SerializedName("usage_time")
    var usageTime = 0L      //  使用的时间
    @SerializedName("list")
    var list = emptyList<PlayHistory>()
}
