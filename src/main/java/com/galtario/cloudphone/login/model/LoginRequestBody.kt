/*
 * Holds a Google ID token, which Gson writes under the JSON key google_id_token.
 */
package com.galtario.cloudphone.login.model

import com.google.gson.annotations.SerializedName

data class LoginRequestBody(
    @SerializedName("google_id_token") val googleIdToken: String
)
