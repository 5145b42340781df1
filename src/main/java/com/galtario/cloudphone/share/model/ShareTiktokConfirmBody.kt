/*
 * Body for /share/tiktok_confirm, carrying the review id as a JSON number.
 */
package com.galtario.cloudphone.share.model

import com.google.gson.annotations.SerializedName

data class ShareTiktokConfirmBody(
    @SerializedName("review_id")
    val reviewId: Long,
)
