/*
 * Builds a snapshot of a coin configuration from one JSON object: a total, two lists of
 * PlaytimeAdvancePlusEvent entries read from arrays whose keys the caller passes in, and two
 * highest-coin figures. The constructor does all the parsing, so every field is set once it
 * returns. The fields are private and are read back only by toString. The three numeric fields use
 * optInt, which falls back to 0 when a key is absent or its value is not numeric.
 */
package io.privonor.sdk.custom

import org.json.JSONException
import org.json.JSONObject

@Suppress("UNUSED")
class PlaytimeAdvancePlusConfig @Throws(JSONException::class) constructor(
    json: JSONObject,
    sequentialEventsKey: String?,
    bonusEventsKey: String?,
) {
    private val totalCoins: Int = json.optInt(TOTAL_COINS)
    private val sequentialEvents: ArrayList<PlaytimeAdvancePlusEvent> = ArrayList()
    private val bonusEvents: ArrayList<PlaytimeAdvancePlusEvent> = ArrayList()
    private val highestBonusEventCoins: Int
    private val highestSequentialEventCoins: Int

    /**
     * Each list is filled only when its key maps to a JSON array, so an absent key or a non-array
     * value leaves that list empty. Any element that is not a JSON object makes getJSONObject
     * throw and aborts construction.
     */
    init {
        var jsonArray = json.optJSONArray(sequentialEventsKey)
        if (jsonArray != null) {
            val sequentialEventsLength = jsonArray.length()
            for (i in 0 until sequentialEventsLength) {
                val advancePlusEvent = jsonArray.getJSONObject(i)
                sequentialEvents.add(PlaytimeAdvancePlusEvent(advancePlusEvent))
            }
        }
        jsonArray = json.optJSONArray(bonusEventsKey)
        if (jsonArray != null) {
            val bonusEventsLength = jsonArray.length()
            for (i in 0 until bonusEventsLength) {
                val bonusEvent = jsonArray.getJSONObject(i)
                bonusEvents.add(PlaytimeAdvancePlusEvent(bonusEvent))
            }
        }
        highestBonusEventCoins = json.optInt(HIGHEST_BONUS_EVENT_COINS)
        highestSequentialEventCoins = json.optInt(HIGHEST_SEQUENTIAL_EVENT_COINS)
    }

    override fun toString(): String {
        val sb = StringBuilder()
        sb.append("PlaytimeAdvancePlusConfig{")
        sb.append("\n\ttotalCoins=").append(totalCoins)
        sb.append("\n\tsequentialEvents=[ ")
        // An empty list prints Empty. Otherwise every entry, the last one included, is followed by
        // a comma, so two events print as "a,b," before the closing bracket.
        if (sequentialEvents.isEmpty()) sb.append("\n\t")
            .append("Empty")
        for (sequentialEvent: PlaytimeAdvancePlusEvent? in sequentialEvents) {
            sb.append(sequentialEvent.toString()).append(",")
        }
        sb.append("\n\t],")
        sb.append("\n\t bonusEvents=[ ")
        if (bonusEvents.isEmpty()) sb.append("\n\t").append("Empty")
        for (bonusEvent: PlaytimeAdvancePlusEvent? in bonusEvents) {
            sb.append(bonusEvent.toString()).append(",")
        }
        sb.append("\n\t],")
        sb.append("\n\t highestBonusEventCoins=").append(highestBonusEventCoins)
        sb.append("\n\t highestSequentialEventCoins=").append(highestSequentialEventCoins)
        sb.append("\n\t}")
        return sb.toString()
    }

    companion object {
        private const val TOTAL_COINS = "TotalCoins"
        private const val HIGHEST_BONUS_EVENT_COINS = "HighestBonusEventCoins"
        private const val HIGHEST_SEQUENTIAL_EVENT_COINS = "HighestSequentialEventCoins"
    }
}
