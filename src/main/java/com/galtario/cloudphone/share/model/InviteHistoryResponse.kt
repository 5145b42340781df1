/*
 * Wraps the invite-history reply; JSON key "list" maps to data, null when absent.
 */
package com.galtario.cloudphone.share.model

import com.google.gson.annotations.SerializedName

class InviteHistoryResponse {
    @SerializedName("list")
    val data: MutableList<ItemInviteHistory>? = null
}
