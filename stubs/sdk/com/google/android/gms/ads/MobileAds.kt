// Stand-in for Google Mobile Ads' MobileAds (play-services-ads is not served): initialises at once, no mediation adapters.
package com.google.android.gms.ads

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import com.google.android.gms.ads.initialization.AdapterStatus
import com.google.android.gms.ads.initialization.InitializationStatus
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener

object MobileAds {

    /**
     * Reports on the main looper, with this stand-in as the one adapter, ready, and the time the
     * start took.
     */
    @JvmStatic
    fun initialize(context: Context, listener: OnInitializationCompleteListener) {
        val start = SystemClock.elapsedRealtime()
        Handler(Looper.getMainLooper()).post {
            val latency = (SystemClock.elapsedRealtime() - start).toInt()
            listener.onInitializationComplete(
                InitializationStatus(
                    mapOf(MobileAds::class.java.name to AdapterStatus(AdapterStatus.State.READY, "", latency))
                )
            )
        }
    }
}
