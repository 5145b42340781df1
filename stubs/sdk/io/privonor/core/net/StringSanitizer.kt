// Stand-in for the offer-wall SDK's StringSanitizer (io.privonor, not served).
package io.privonor.core.net

object StringSanitizer {

    /** The trimmed text; null for null, blank or the JSON word null. */
    fun sanitize(text: String?): String? = text?.trim()?.takeUnless { it.isEmpty() || it == "null" }
}
