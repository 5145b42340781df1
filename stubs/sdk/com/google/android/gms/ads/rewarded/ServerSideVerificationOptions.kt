// Stand-in for Google Mobile Ads' ServerSideVerificationOptions (play-services-ads is not served).
package com.google.android.gms.ads.rewarded

class ServerSideVerificationOptions private constructor(val userId: String) {

    class Builder {
        private var userId = ""

        fun setUserId(userId: String): Builder = apply { this.userId = userId }

        fun build(): ServerSideVerificationOptions = ServerSideVerificationOptions(userId)
    }
}
