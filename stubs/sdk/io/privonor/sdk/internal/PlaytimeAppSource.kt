// Stand-in for the offer-wall SDK's PlaytimeAppSource (io.privonor, not served): where an app offer comes from, by its campaign type.
package io.privonor.sdk.internal

import org.json.JSONObject

enum class PlaytimeAppSource {
    OFFERWALL,
    OTHER;

    companion object {
        fun fromJson(json: JSONObject): PlaytimeAppSource =
            if (json.optString("CampaignType") == "offerwall") OFFERWALL else OTHER
    }
}
