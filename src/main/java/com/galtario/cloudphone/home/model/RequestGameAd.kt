/*
 * Request body naming the game whose ad is requested.
 */
package com.galtario.cloudphone.home.model

import com.google.gson.annotations.SerializedName

class RequestGameAd {
    @SerializedName("game_name")
    var gameName = ""
}
