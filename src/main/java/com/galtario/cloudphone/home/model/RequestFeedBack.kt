package com.galtario.cloudphone.home.model

import com.google.gson.annotations.SerializedName

/**
 * Body of user/feedback; type tells what the feedback is about (2: a wish-list request).
 */
class RequestFeedBack {
    @SerializedName("type")
    var type: Int = 0

    @SerializedName("content")
    var content: String = ""
}
