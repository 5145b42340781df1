// Stand-in for the offer-wall SDK's ErrorDescriptor (io.privonor, not served).
package io.privonor.sdk

interface ErrorDescriptor {

    fun getMessage(): String?

    /** "<source>: <message>", or "<source>: <descriptor>" when it has no message. */
    fun toErrorMessage(source: String): String = "$source: ${getMessage() ?: toString()}"
}
