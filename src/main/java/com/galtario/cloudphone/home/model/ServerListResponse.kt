/*
 * Server-list payload; list stays null when the response omits it.
 */
package com.galtario.cloudphone.home.model

import com.google.gson.annotations.SerializedName

class ServerListResponse {
    @SerializedName("list")
    val list: List<ServerItem>? = null
}
