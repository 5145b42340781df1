// Stand-in for the offer-wall SDK's PlaytimeAdvancePlusEvent (io.privonor, not served): one event of an advance-plus config, as the server sent it.
package io.privonor.sdk.custom

import org.json.JSONObject

class PlaytimeAdvancePlusEvent(private val json: JSONObject) {

    override fun toString(): String = json.toString()
}
