/*
 * Request body naming, by package, the game to reset.
 */
package com.galtario.cloudphone.home.model

import com.google.gson.annotations.SerializedName

class RequestResetGame {
    @SerializedName("package_name")
    var packageName = ""
}
