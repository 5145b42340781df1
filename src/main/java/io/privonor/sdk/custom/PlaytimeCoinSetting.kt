/*
 * Reads a required Day and Coins integer pair; getInt throws JSONException if either key is
 * missing or not numeric.
 */
package io.privonor.sdk.custom

import org.json.JSONException
import org.json.JSONObject

@Suppress("UNUSED")
class PlaytimeCoinSetting @Throws(JSONException::class) constructor(json: JSONObject) {
    private val day: Int = json.getInt(DAY)
    private val coins: Int = json.getInt(COINS)

    companion object {
        private const val DAY = "Day"
        private const val COINS = "Coins"
    }
}
