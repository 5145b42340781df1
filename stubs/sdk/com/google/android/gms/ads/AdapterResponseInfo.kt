// Stand-in for Google Mobile Ads' AdapterResponseInfo (play-services-ads is not served).
package com.google.android.gms.ads

class AdapterResponseInfo(
    val adapterClassName: String,
    val adSourceId: String,
    val adSourceName: String,
    val adSourceInstanceId: String,
    val adSourceInstanceName: String
) {
    override fun toString(): String =
        "{ Adapter: $adapterClassName, Ad Source: $adSourceName ($adSourceId), Instance: $adSourceInstanceName ($adSourceInstanceId) }"
}
