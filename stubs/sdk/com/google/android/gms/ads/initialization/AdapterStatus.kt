// Stand-in for Google Mobile Ads' AdapterStatus (play-services-ads is not served).
package com.google.android.gms.ads.initialization

class AdapterStatus(val initializationState: State, val description: String, val latency: Int) {

    enum class State { NOT_READY, READY }
}
