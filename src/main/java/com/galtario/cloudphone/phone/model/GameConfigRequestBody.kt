/*
 * Gson request body that describes the current device.
 */
package com.galtario.cloudphone.phone.model

import android.os.Build

import com.google.gson.annotations.SerializedName

/**
 * Every field defaults to a value read from android.os.Build when the object is built, so a
 * no-argument call fills all seven. androidVersion holds the SDK level as text, such as "33".
 */
data class GameConfigRequestBody(
    @SerializedName("device")
    val device: String = Build.DEVICE,
    @SerializedName("display")
    val display: String = Build.DISPLAY,
    @SerializedName("model")
    val model: String = Build.MODEL,
    @SerializedName("product")
    val product: String = Build.PRODUCT,
    @SerializedName("android_version")
    val androidVersion: String = Build.VERSION.SDK_INT.toString(),
    @SerializedName("brand")
    val brand: String = Build.BRAND,
    @SerializedName("hardware")
    val hardware: String = Build.HARDWARE
)
