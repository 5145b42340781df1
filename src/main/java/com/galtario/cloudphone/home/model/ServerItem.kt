/*
 * One selectable server: its numeric id and display name.
 */
package com.galtario.cloudphone.home.model

import com.google.gson.annotations.SerializedName

class ServerItem {
    @SerializedName("id")
    var id: Int = 0

    @SerializedName("name")
    var name : String = ""
}
