/*
 * Request body for /share/pre_signed, sending the name under JSON key "filename".
 */
package com.galtario.cloudphone.share.model

import com.google.gson.annotations.SerializedName

data class PreSignedRequestBody(
    @SerializedName("filename")
    val fileName: String
)
