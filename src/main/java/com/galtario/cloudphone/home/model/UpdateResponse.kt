/*
 * Holds version numbers; isValid needs both to be positive, so a -1 default fails it (current 5,
 * min -1 gives false).
 */
package com.galtario.cloudphone.home.model

import com.google.gson.annotations.SerializedName

class UpdateResponse {
    @SerializedName("current_version")
    val cloudVersion: Int = -1

    @SerializedName("min_version")
    val minVersion: Int = -1

    fun isValid(): Boolean {
        return cloudVersion > 0 && minVersion > 0
    }
}
