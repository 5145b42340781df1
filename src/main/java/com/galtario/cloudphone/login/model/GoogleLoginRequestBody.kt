/*
 * Request body that sends the Google ID token to the server under the key google_id_token.
 */
package com.galtario.cloudphone.login.model

import com.google.gson.annotations.SerializedName

data class GoogleLoginRequestBody(
    @SerializedName("google_id_token")
    val googleIdToken: String
)
