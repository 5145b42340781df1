// Stand-in for Google Mobile Ads' AdError (play-services-ads is not served).
package com.google.android.gms.ads

open class AdError(val code: Int, val message: String, val domain: String) {

    override fun toString(): String = "{ Code: $code, Message: $message, Domain: $domain }"

    companion object {
        const val DOMAIN = "com.google.android.gms.ads"
    }
}
