/*
 * ANR report body with the device model, an integer version and the brand; strings default to
 * empty and the version to zero.
 */
package com.galtario.cloudphone.home.model

import com.google.gson.annotations.SerializedName

data class RequestReportAnr(
    @SerializedName("device_model")
    var deviceModel: String = "",
    @SerializedName("version")
    var version: Int = 0,
    @SerializedName("brand")
    var brand: String = ""
)
