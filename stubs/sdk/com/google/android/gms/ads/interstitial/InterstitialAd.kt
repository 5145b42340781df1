// Stand-in for Google Mobile Ads' InterstitialAd (play-services-ads is not served): loads locally and shows nothing on screen.
package com.google.android.gms.ads.interstitial

import android.app.Activity
import android.content.Context
import android.os.Handler
import android.os.Looper
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdapterResponseInfo
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.ResponseInfo
import java.util.UUID

class InterstitialAd private constructor(val adUnitId: String, val responseInfo: ResponseInfo?) {

    var fullScreenContentCallback: FullScreenContentCallback? = null

    private var isShown = false

    /**
     * An ad shows once. On the main looper the callback hears shown, impression, then dismissed;
     * a second show fails to show.
     */
    fun show(activity: Activity) {
        val handler = Handler(Looper.getMainLooper())
        if (isShown) {
            handler.post {
                fullScreenContentCallback?.onAdFailedToShowFullScreenContent(
                    AdError(1, "The ad has already been shown.", AdError.DOMAIN)
                )
            }
            return
        }
        isShown = true
        handler.post {
            fullScreenContentCallback?.onAdShowedFullScreenContent()
            fullScreenContentCallback?.onAdImpression()
            fullScreenContentCallback?.onAdDismissedFullScreenContent()
        }
    }

    companion object {
        /** Answers on the main looper: an ad for any ad unit id, an invalid-request error for a blank one. */
        @JvmStatic
        fun load(context: Context, adUnitId: String, adRequest: AdRequest, loadCallback: InterstitialAdLoadCallback) {
            Handler(Looper.getMainLooper()).post {
                if (adUnitId.isBlank()) {
                    loadCallback.onAdFailedToLoad(LoadAdError(1, "Invalid ad unit id.", AdError.DOMAIN, null))
                } else {
                    val adapter = AdapterResponseInfo(InterstitialAd::class.java.name, "", "", "", "")
                    loadCallback.onAdLoaded(InterstitialAd(adUnitId, ResponseInfo(UUID.randomUUID().toString(), adapter)))
                }
            }
        }
    }
}
