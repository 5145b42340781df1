// Stand-in for the offer-wall SDK's PlaytimeException (io.privonor, not served).
package io.privonor.sdk

open class PlaytimeException(message: String?, cause: Throwable?) : Exception(message, cause)
