// Stand-in for Google Mobile Ads' AdValue (play-services-ads is not served).
package com.google.android.gms.ads

class AdValue(val precisionType: Int, val currencyCode: String, val valueMicros: Long)
