/*
 * Gson model for the start orientation that comes with a game ad.
 */
package com.galtario.cloudphone.home.model

import com.google.gson.annotations.SerializedName

class GameAdResponse {
    /**
     * Either key spelling is read, and landscape stays if both are absent.
     */
    @SerializedName("initOrientation", alternate = ["init_orientation"])
    var initOrientation = INIT_ORIENTATION_LANDSCAPE

    companion object {
        const val INIT_ORIENTATION_PORTRAIT = 0
        const val INIT_ORIENTATION_LANDSCAPE = 1
    }
}
