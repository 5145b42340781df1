/*
 * Gson body for a phone connect request. screenRes and params default to empty strings and
 * serverId defaults to 0. params is sent as a JSON string value, not an object.
 */
package com.galtario.cloudphone.phone.model

import com.google.gson.annotations.SerializedName

class PhoneConnectRequestBody(
    @SerializedName("android_id")
    val androidId:String,
    @SerializedName("game_name")
    val gameName: String,
    @SerializedName("screen_res")
    val screenRes:String = "",
    @SerializedName("params")
    val params:String = "",
    // 服务器id
    @SerializedName("server_id")
    var serverId: Int = 0
)
