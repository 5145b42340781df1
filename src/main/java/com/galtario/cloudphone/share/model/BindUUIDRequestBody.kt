package com.galtario.cloudphone.share.model

import com.google.gson.annotations.SerializedName

/**
 * Body for bindUUID, sent as {"uuid": ...}.
 */
data class BindUUIDRequestBody(
    @SerializedName("uuid")
    val uuid: String,
)
