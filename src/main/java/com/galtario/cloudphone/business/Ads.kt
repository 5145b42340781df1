/*
 * Gates and runs one-time setup of the mobile ads SDK, then notifies a single pending listener.
 * init checks, in a fixed order, device memory, interstitial support, whether setup already
 * finished, the server ad flag, an earlier call, and the ANR flags. The skips for memory, disabled
 * interstitials, the server flag and the ANR flags still report success, so callers waiting on
 * initSuccessCallback proceed. The two repeat-call guards return silently. The SDK completion
 * callback sets isInit and resets the ANR source that was set just before the call.
 * initSuccessCallback and interstitialDismiss are one-shot, and each is cleared after it runs.
 */
package com.galtario.cloudphone.business

import android.content.Context
import android.os.Build
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import com.google.android.gms.ads.MobileAds
import com.galtario.base.TokenManager
import com.galtario.base.storage.PublicConfig
import com.galtario.cloudphone.anr.ANRHandler
import com.galtario.cloudphone.stats.Stats
import com.vungle.ads.VunglePrivacySettings
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import timber.log.Timber

object Ads {

    /**
     * Read and cleared on the main thread by callSuccess. It fires only when init was given a
     * FragmentActivity; otherwise it stays set.
     */
    var initSuccessCallback: (() -> Unit)? = null

    /**
     * Set before the SDK call and never reset, so any later init, including one after an
     * exception, returns without reporting success.
     */
    private var hasCallInit = false

    var interstitialDismiss: (() -> Unit)? = null

    fun init(context: Context, skipDisable: Boolean = false) {
        if (isDisableAds()) {
            Timber.d("memory low device")
            Stats.logEvent(
                null,
                "admob_low_memory_not_init"
            )
            callSuccess(context)
            return
        }
        // skipDisable lets callers initialize ads on devices where only interstitials are blocked.
        // The isDisableAds check above cannot be bypassed.
        if (isDisableInterstitial() && !skipDisable) {
            Timber.d("memory disable interstitial")
            Stats.logEvent(
                null,
                "admob_disable_interstitial_not_init"
            )
            callSuccess(context)
            return
        }
        if (isInit) {
            Timber.d("Already init")
            return
        }
        if (!Account.showAd) {
            Timber.d("Server Config show ad false")
            callSuccess(context)
            return
        }
        if (hasCallInit) {
            Timber.d("Has call init")
            return
        }
        // Each stored ANR flag is applied only outside the "us" locale. Initialization is
        // abandoned when both ANRHandler flags end up set.
        if (PublicConfig.getBoolean("KEY_ADMOB_HAS_ANR_REWARD")) {
            if (TokenManager.locale != "us") {
                ANRHandler.hasRewardAnr = true
            }
        }

        if (PublicConfig.getBoolean("KEY_ADMOB_HAS_ANR_INTERSTITIAL")) {
            if (TokenManager.locale != "us") {
                ANRHandler.hasInterstitialAnr = true
            }
        }

        if (ANRHandler.hasRewardAnr && ANRHandler.hasInterstitialAnr) {
            Timber.d("Both reward and interstitial anr trigger")
            Stats.logEvent(null, "admob_anr_not_init")
            callSuccess(context)
            return
        }

        hasCallInit = true
        try {
            VunglePrivacySettings.setCCPAStatus(true)
            Stats.logEvent(null, "ad_init_start")
            // Marks SDK initialization as the current ANR source while it runs; the completion
            // callback sets it back to SOURCE_NONE.
            ANRHandler.source = ANRHandler.ADMOB_INIT
            MobileAds.initialize(
                context
            ) { status ->
                val status = status.adapterStatusMap.map {
                    "${it.key}:${it.value.latency}ms ${it.value.initializationState} ${it.value.description}"
                }.toString()
                Timber.d("onAd init callback:${status}")
                isInit = true
                Stats.logEvent(
                    null,
                    "ad_init_success"
                )
                callSuccess(context)
                ANRHandler.source = ANRHandler.SOURCE_NONE
            }
        } catch (e: Exception) {
            callSuccess(context)
            Timber.e(e)
        }
    }


    fun onInterstitialDismiss() {
        interstitialDismiss?.invoke()
        interstitialDismiss = null
    }

    private fun callSuccess(context: Context) {
        if (context is FragmentActivity) {
            context.lifecycleScope.launch(Dispatchers.Main) {
                initSuccessCallback?.invoke()
                initSuccessCallback = null
            }
        }
    }

    fun isDisableAds(): Boolean {
        // The range is 20 to 999 MB, so 512 returns true while 10 or 1000 returns false.
        return Account.deviceMemoryMB in 20L until 1000L
    }

    fun isDisableInterstitial(): Boolean {
        val sdk = Build.VERSION.SDK_INT
        // Example: 1500 MB is disabled on any SDK; 2500 MB is disabled on SDK 30 but not on SDK
        // 34; 3000 MB and above are never disabled.
        return if (Account.deviceMemoryMB in 20L until 2000L) {
            true
        } else if (Account.deviceMemoryMB in 2000L until 3000L && sdk in 26..33) {
            true
        } else {
            false
        }

    }

    var isInit = false

    var isInterstitialShow = false
}
