/*
 * Holds a list of in-app purchase reward events and an optional coin total, and compares them by
 * value. fromJson returns null for a null object and treats a missing Events array as empty. It
 * hands each element of that array to PlaytimeInAppPurchaseRewardEvent.fromJson.
 */
package io.privonor.sdk.custom

import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

@Suppress("UNUSED")
class PlaytimeInAppPurchaseReward(
    private val events: List<PlaytimeInAppPurchaseRewardEvent>,
    private val totalCoins: Int?,
) {

    override fun toString(): String {
        return StringBuilder("PlaytimeInAppPurchaseReward(events=")
            .append(events)
            .append(", totalCoins=")
            .append(totalCoins)
            .append(')')
            .toString()
    }

    companion object {
        private const val EVENTS = "Events"
        private const val TOTAL_COINS = "TotalCoins"

        @JvmStatic
        @Throws(JSONException::class)
        fun fromJson(json: JSONObject?): PlaytimeInAppPurchaseReward? {
            json ?: return null
            val events = ArrayList<PlaytimeInAppPurchaseRewardEvent>()
            val eventArray: JSONArray = json.optJSONArray(EVENTS) ?: JSONArray()
            for (i in 0 until eventArray.length()) {
                val event = eventArray.getJSONObject(i)
                events.add(PlaytimeInAppPurchaseRewardEvent.fromJson(event))
            }
            // A missing or malformed total is treated as absent
            val totalCoins: Int? = try {
                // org.json getInt also converts numeric strings, so "TotalCoins":"12" gives 12,
                // while "abc" or a missing key throws and yields null.
                json.getInt(TOTAL_COINS)
            } catch (e: Exception) {
                null
            }
            return PlaytimeInAppPurchaseReward(events, totalCoins)
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as PlaytimeInAppPurchaseReward

        if (events != other.events) return false
        if (totalCoins != other.totalCoins) return false

        return true
    }

    override fun hashCode(): Int {
        var result = events.hashCode()
        // A null total adds 0, the same as a total of 0, and equals still tells the two apart.
        result = 31 * result + (totalCoins ?: 0)
        return result
    }
}
