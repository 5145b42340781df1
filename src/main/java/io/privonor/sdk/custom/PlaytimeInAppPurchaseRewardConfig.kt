/*
 * Parses and holds in-app purchase reward settings: an enabled flag, an optional description,
 * three optional float values, and the completed and pending reward groups. fromJson reads each
 * field on its own. It hands the floats to JsonFloatReader, the description to StringSanitizer and
 * each reward group to PlaytimeInAppPurchaseReward.fromJson, then passes all the results to the
 * constructor. Instances act as value objects, since equals and hashCode cover all seven fields in
 * the same order.
 */
package io.privonor.sdk.custom

import io.privonor.core.net.JsonFloatReader
import io.privonor.core.net.StringSanitizer
import org.json.JSONException
import org.json.JSONObject

@Suppress("UNUSED")
class PlaytimeInAppPurchaseRewardConfig(
    private val description: String?,
    private val isEnabled: Boolean,
    private val exchangeRate: Float?,
    private val maxLimitPerCampaignUSD: Float?,
    private val maxLimitPerCampaignCoins: Float?,
    private val completedRewards: PlaytimeInAppPurchaseReward?,
    private val pendingRewards: PlaytimeInAppPurchaseReward?,
) {

    /**
     * Exposes the flag within the module only; the other fields can be seen only through toString
     * and equality.
     */
    internal fun isEnabled(): Boolean {
        return isEnabled
    }

    override fun toString(): String {
        return StringBuilder("PlaytimeInAppPurchaseRewardConfig(description=")
            .append(description)
            .append(", isEnabled=")
            .append(isEnabled)
            .append(", exchangeRate=")
            .append(exchangeRate)
            .append(", maxLimitPerCampaignUSD=")
            .append(maxLimitPerCampaignUSD)
            .append(", maxLimitPerCampaignCoins=")
            .append(maxLimitPerCampaignCoins)
            .append(", completedRewards=")
            .append(completedRewards)
            .append(", pendingRewards=")
            .append(pendingRewards)
            .append(')')
            .toString()
    }

    companion object {
        private const val EXCHANGE_RATE = "ExchangeRate"
        private const val IS_ENABLED = "IsEnabled"
        private const val DESCRIPTION = "Description"
        private const val MAX_LIMIT_PER_CAMPAIGN_USD = "MaxLimitPerCampaignUSD"
        private const val MAX_LIMIT_PER_CAMPAIGN_COINS = "MaxLimitPerCampaignCoins"
        private const val COMPLETED_REWARDS = "CompletedRewards"
        private const val PENDING_REWARDS = "PendingRewards"

        @JvmStatic
        @Throws(JSONException::class)
        fun fromJson(json: JSONObject?): PlaytimeInAppPurchaseRewardConfig? {
            // A null input yields null rather than a config filled with defaults, so callers must
            // handle its absence.
            json ?: return null
            // A missing IsEnabled defaults to false, so the feature stays off unless the JSON
            // turns it on.
            val isEnabled = json.optBoolean(IS_ENABLED, false)
            val exchangeRateFloat: Float? = JsonFloatReader.readFloat(
                json,
                EXCHANGE_RATE,
            )
            // Each float is read by the same helper under its own key, and a null result is stored
            // and printed as null.
            val maxLimitPerCampaignUsdFloat: Float? = JsonFloatReader.readFloat(
                json,
                MAX_LIMIT_PER_CAMPAIGN_USD,
            )
            val maxLimitPerCampaignCoinsFloat: Float? = JsonFloatReader.readFloat(
                json,
                MAX_LIMIT_PER_CAMPAIGN_COINS,
            )
            // The description passes through StringSanitizer before it is stored, and the nullable
            // result is kept as is.
            val description: String? = StringSanitizer.sanitize(json.optString(DESCRIPTION))
            // A missing or non-object reward group reaches fromJson as null and is stored as null,
            // not as an empty reward.
            val completedRewards = PlaytimeInAppPurchaseReward.fromJson(json.optJSONObject(COMPLETED_REWARDS))
            val pendingRewards = PlaytimeInAppPurchaseReward.fromJson(json.optJSONObject(PENDING_REWARDS))
            return PlaytimeInAppPurchaseRewardConfig(
                description,
                isEnabled,
                exchangeRateFloat,
                maxLimitPerCampaignUsdFloat,
                maxLimitPerCampaignCoinsFloat,
                completedRewards,
                pendingRewards,
            )
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as PlaytimeInAppPurchaseRewardConfig

        if (description != other.description) return false
        if (isEnabled != other.isEnabled) return false
        if (exchangeRate != other.exchangeRate) return false
        if (maxLimitPerCampaignUSD != other.maxLimitPerCampaignUSD) return false
        if (maxLimitPerCampaignCoins != other.maxLimitPerCampaignCoins) return false
        if (completedRewards != other.completedRewards) return false
        if (pendingRewards != other.pendingRewards) return false

        return true
    }

    /**
     * Combines the fields in the same order as equals, multiplying by 31 before adding each one.
     * Any null field adds 0, so equal configs always hash alike.
     */
    override fun hashCode(): Int {
        var result = description?.hashCode() ?: 0
        result = 31 * result + isEnabled.hashCode()
        result = 31 * result + (exchangeRate?.hashCode() ?: 0)
        result = 31 * result + (maxLimitPerCampaignUSD?.hashCode() ?: 0)
        result = 31 * result + (maxLimitPerCampaignCoins?.hashCode() ?: 0)
        result = 31 * result + (completedRewards?.hashCode() ?: 0)
        result = 31 * result + (pendingRewards?.hashCode() ?: 0)
        return result
    }
}
