/*
 * Gson fills data with games from list, and it stays null if absent.
 */
package com.galtario.cloudphone.home.model

import com.google.gson.annotations.SerializedName

class HomeRecentResponse {
    @SerializedName("list")
    var data: List<ItemHomeGame>? = null
        private set
}
