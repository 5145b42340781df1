package com.galtario.cloudphone.home.model

import com.google.gson.annotations.SerializedName

/**
 * Body of user/feedback; type 2 is a game review whose content is a GameReviewFeedBack in JSON.
 */
class RequestFeedBack {
    @SerializedName("type")
    var type = 0

    @SerializedName("content")
    var content = ""
}
