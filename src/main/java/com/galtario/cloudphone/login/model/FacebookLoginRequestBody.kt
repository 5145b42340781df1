/*
 * Request body that Gson serializes with the Facebook login token under the key access_token.
 */
package com.galtario.cloudphone.login.model

import com.google.gson.annotations.SerializedName

data class FacebookLoginRequestBody(
    /**
     * facebook 登录后返回的 token
     */
    @SerializedName("access_token")
    val accessToken: String
)
