/*
 * Gson body with game, pod and user identifiers. All three are required constructor arguments and
 * can be changed afterwards.
 */
package com.galtario.cloudphone.phone.model

import com.google.gson.annotations.SerializedName

class PriviLinConnectedRequestBody (
    @SerializedName("game_name")
    var gameName:String,
    @SerializedName("pod_name")
    var podName:String,
    @SerializedName("user_id")
    var userId:String
)
