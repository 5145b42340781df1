// Stand-in for Google Mobile Ads' ResponseInfo (play-services-ads is not served).
package com.google.android.gms.ads

class ResponseInfo(val responseId: String?, val loadedAdapterResponseInfo: AdapterResponseInfo?) {

    override fun toString(): String = "{ Response ID: $responseId, Loaded Adapter Response: $loadedAdapterResponseInfo }"
}
