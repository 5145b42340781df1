/*
 * Holds the login result that Gson deserializes from the server: a session token and a user id.
 */
package com.galtario.cloudphone.login.model

import com.google.gson.annotations.SerializedName

class LoginResponse {
    @SerializedName("token")
    var token: String? = null

    @SerializedName("user_id")
    var uid: String? = null

    /**
     * This is true only when both uid and token are non-null and non-empty, so a response missing
     * either one counts as failed.
     */
    val isValid: Boolean
        get() = !uid.isNullOrEmpty() && !token.isNullOrEmpty()

    override fun toString(): String {
        return "LoginResponse{" +
                "token='" + token + '\'' +
                ", uid='" + uid + '\'' +
                '}'
    }
}
