/*
 * Parses a streak record in which every field is required. getInt, getBoolean and getJSONArray
 * throw JSONException if LastAchievedDay, Failed or CoinSettings is missing or has the wrong type.
 */
package io.privonor.sdk.custom

import org.json.JSONException
import org.json.JSONObject

@Suppress("UNUSED")
class PlaytimeStreakInfo @Throws(JSONException::class) constructor(json: JSONObject) {
    private val lastAchievedDay: Int = json.getInt(LAST_ACHIEVED_DAY)
    private val failed: Boolean = json.getBoolean(FAILED)
    private val coinSettings: ArrayList<PlaytimeCoinSetting> = ArrayList()

    /**
     * Each array element becomes a PlaytimeCoinSetting in array order, and one bad element aborts
     * the whole constructor.
     */
    init {
        val coinSettingsArray = json.getJSONArray(COIN_SETTINGS)
        val coinSettingsArrayLength = coinSettingsArray.length()
        for (i in 0 until coinSettingsArrayLength) {
            val coinSetting = coinSettingsArray.getJSONObject(i)
            coinSettings.add(PlaytimeCoinSetting(coinSetting))
        }
    }

    companion object {
        private const val LAST_ACHIEVED_DAY = "LastAchievedDay"
        private const val FAILED = "Failed"
        private const val COIN_SETTINGS = "CoinSettings"
    }
}
