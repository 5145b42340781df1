/*
 * Request body for the destroy call, where confirm defaults to true.
 */
package com.galtario.cloudphone.settings.model

import com.google.gson.annotations.SerializedName

data class UserDestroyRequestBody (
    @SerializedName("confirm")
    val confirm: Boolean = true
)
