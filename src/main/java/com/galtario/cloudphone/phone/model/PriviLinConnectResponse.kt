/*
 * Gson-parsed connect response holding four string credentials. A field missing from the JSON
 * keeps its empty-string default.
 */
package com.galtario.cloudphone.phone.model

import com.google.gson.annotations.SerializedName

class PriviLinConnectResponse {

    @SerializedName("access_key_id")
    var accessKeyId: String = ""

    @SerializedName("channel_id")
    var channelId: String = ""

    @SerializedName("u_token")
    var uToken: String = ""

    @SerializedName("c_token")
    var cToken: String = ""

}
