/*
 * Gson request body for reporting an ad reward: the ad unit, a hash, an in-game flag, and the
 * on_paid currency, type and value fields.
 */
package com.galtario.cloudphone.business.model

import com.google.gson.annotations.SerializedName

class RequestAdReward {
    @SerializedName("ad_unit")
    var adUnit: String = ""

    @SerializedName("hash")
    var hash: String = ""

    @SerializedName("in_game")
    var inGame: Boolean = false

    @SerializedName("on_paid_currency")
    var onPaidCurrency: String = ""

    @SerializedName("on_paid_type")
    var onPaidType: Int = 0

    @SerializedName("on_paid_value")
    var onPaidValue: Int = 0
}
