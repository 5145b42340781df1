/*
 * Represents one in-app purchase reward event, with an optional coin amount and two optional
 * timestamps, parsed by fromJson and compared by value. Coins come from getInt, and any failure
 * there becomes null. Each date string passes through StringSanitizer and then DateParser, and
 * DateParser's nullable result is stored directly.
 */
package io.privonor.sdk.custom

import io.privonor.core.net.StringSanitizer
import io.privonor.sdk.internal.DateParser
import org.json.JSONObject
import java.util.Date

@Suppress("UNUSED")
class PlaytimeInAppPurchaseRewardEvent(
    private val coins: Int?,
    private val processAt: Date?,
    private val receivedAt: Date?,
) {

    override fun toString(): String {
        return StringBuilder("PlaytimeInAppPurchaseRewardEvent(coins=")
            .append(coins)
            .append(", processAt=")
            .append(processAt)
            .append(", receivedAt=")
            .append(receivedAt)
            .append(')')
            .toString()
    }

    companion object {
        private const val COINS = "Coins"
        private const val PROCESS_AT = "ProcessAt"
        private const val RECEIVED_AT = "ReceivedAt"

        fun fromJson(json: JSONObject): PlaytimeInAppPurchaseRewardEvent {
            // A missing or malformed coin value is treated as absent
            val coins: Int? = try {
                // org.json getInt also accepts a numeric string, so "Coins":"7" yields 7, whereas
                // a missing key or "x" throws and becomes null.
                json.getInt(COINS)
            } catch (e: Exception) {
                null
            }
            // Both dates go through the same two-step chain, so a missing key is still read by
            // optString and passed through the sanitizer before parsing.
            val processAt = DateParser.parseDate(StringSanitizer.sanitize(json.optString(PROCESS_AT)))
            val receivedAt = DateParser.parseDate(StringSanitizer.sanitize(json.optString(RECEIVED_AT)))

            return PlaytimeInAppPurchaseRewardEvent(coins, processAt, receivedAt)
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as PlaytimeInAppPurchaseRewardEvent

        if (coins != other.coins) return false
        if (processAt != other.processAt) return false
        if (receivedAt != other.receivedAt) return false

        return true
    }

    override fun hashCode(): Int {
        var result = coins ?: 0
        result = 31 * result + (processAt?.hashCode() ?: 0)
        result = 31 * result + (receivedAt?.hashCode() ?: 0)
        return result
    }
}
