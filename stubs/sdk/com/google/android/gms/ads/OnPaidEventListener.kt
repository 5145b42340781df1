// Stand-in for Google Mobile Ads' OnPaidEventListener (play-services-ads is not served).
package com.google.android.gms.ads

fun interface OnPaidEventListener {
    fun onPaidEvent(adValue: AdValue)
}
