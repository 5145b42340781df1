/*
 * Gson model of a game review, made of a float rating, a package name and text.
 */
package com.galtario.cloudphone.home.model

import com.google.gson.annotations.SerializedName

class GameReviewFeedBack {
    @SerializedName("rating")
    var rating = 0f

    @SerializedName("package_name")
    var pkg = ""

    @SerializedName("content")
    var content = ""
}
