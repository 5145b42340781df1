/*
 * Gson model of one category, where isShow stays true unless it is sent as false.
 */
package com.galtario.cloudphone.home.model

import com.google.gson.annotations.SerializedName

class GameCategory {
    @SerializedName("key")
    var key = ""

    @SerializedName("is_show")
    var isShow = true

    @SerializedName("name")
    var name = ""
}
