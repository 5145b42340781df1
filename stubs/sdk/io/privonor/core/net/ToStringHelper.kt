// Stand-in for the offer-wall SDK's ToStringHelper (io.privonor, not served).
package io.privonor.core.net

object ToStringHelper {

    fun start(text: String): StringBuilder = StringBuilder(text)
}
