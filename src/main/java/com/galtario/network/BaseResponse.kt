package com.galtario.network

import com.google.gson.annotations.SerializedName

/**
 * The backend's envelope: code 0 (Constant.RES_OK) is success, any other code is an error that
 * message describes; data is the payload.
 */
open class BaseResponse<T>(
    @SerializedName("code")
    var code: Int = Constant.RES_OK,
    @SerializedName("message")
    var message: String? = null,
    @SerializedName("data")
    var data: T? = null,
) {
    // Callers read success both as a property and as a function.
    val isSucceed: Boolean
        @JvmName("getIsSucceed") get() = code == Constant.RES_OK

    fun isSucceed(): Boolean = isSucceed
}
