/*
 * Gson fills data from list, which stays null if absent, and callers can only read it.
 */
package com.galtario.cloudphone.home.model

import com.google.gson.annotations.SerializedName

class HomeBannerResponse {
    @SerializedName("list")
    var data: List<ItemHomeHeader>? = null
        private set
}
