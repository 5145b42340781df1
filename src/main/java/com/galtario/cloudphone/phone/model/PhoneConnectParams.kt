/*
 * Gson connection parameters. Only language is a constructor argument, so data-class equals,
 * hashCode and copy ignore the body fields.
 */
package com.galtario.cloudphone.phone.model

import com.google.gson.annotations.SerializedName

data class PhoneConnectParams (
    @SerializedName("language")
    val language: String
){

    @SerializedName("use_remote_input")
    var remoteInput: Boolean = true

    @SerializedName("locale")
    var locale: String = ""

    /**
     * Stays null by default. Gson then leaves limit_fps out unless serializeNulls is enabled.
     */
    @SerializedName("limit_fps")
    var limitFps: String? = null

}
