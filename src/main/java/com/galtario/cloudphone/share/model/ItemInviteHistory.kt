/*
 * Holds one invite-history entry that Gson fills by reflection; any missing JSON key leaves its
 * default, an empty string or zero.
 */
package com.galtario.cloudphone.share.model

import com.google.gson.annotations.SerializedName

class ItemInviteHistory {
    @SerializedName("form_user_uuid")
    val formUserUuid: String = ""

    @SerializedName("time")
    val time: String = ""

    @SerializedName("date")
    var date: Long = 0
        private set

    @SerializedName("type")
    var type: Int = 0
        private set
}
