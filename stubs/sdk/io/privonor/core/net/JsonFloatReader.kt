// Stand-in for the offer-wall SDK's JsonFloatReader (io.privonor, not served).
package io.privonor.core.net

import org.json.JSONObject

object JsonFloatReader {

    /** The value as a Float; null when the key is absent, null or not a number. */
    fun readFloat(json: JSONObject, key: String): Float? =
        json.optDouble(key).takeUnless { it.isNaN() }?.toFloat()
}
