package com.galtario.cloudphone.share.model

import com.google.gson.annotations.SerializedName

/**
 * Body for bindInviteCode, sent as {"code": ...}.
 */
data class BindInviteCodeRequestBody(
    @SerializedName("code")
    val code: String,
)
