/*
 * Drives rewarded and interstitial ads for one activity, which is held weakly so that callbacks
 * stop once it is gone. A rewarded request runs showAd and then realRequestShowAd, which loads the
 * ad. Its onAdLoaded wires the paid-event, full-screen and reward callbacks and then shows the ad;
 * an earned reward is sent to BusinessViewModel.adReward with the request id and the paid value
 * captured earlier. Per-show tracking fields are reset at the start of showAd, filled on load and
 * on paid events, and read when the reward is reported or when a delayed check finds no reward
 * after dismissal. Interstitials use a separate one-slot cache: loadInterstitialAd fills
 * interstitialAd and showInterstitialAd consumes it, so a load must come before each show.
 */
package com.galtario.cloudphone.me.manager

import android.os.Handler
import android.os.Looper
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdValue
import com.google.android.gms.ads.AdapterResponseInfo
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.OnPaidEventListener
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback
import com.google.android.gms.ads.rewarded.RewardedAd
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback
import com.google.android.gms.ads.rewarded.ServerSideVerificationOptions
import com.galtario.base.TokenManager
import com.galtario.base.extensions.getViewModel
import com.galtario.base.storage.PublicConfig
import com.galtario.cloudphone.R
import com.galtario.cloudphone.anr.ANRHandler
import com.galtario.cloudphone.business.Account
import com.galtario.cloudphone.business.Ads
import com.galtario.cloudphone.business.RewardAdFallbackManager
import com.galtario.cloudphone.business.viewmodel.BusinessViewModel
import com.galtario.cloudphone.home.ui.TitleContentDialog
import com.galtario.cloudphone.home.viewmodel.PhoneViewModel
import com.galtario.cloudphone.phone.ui.ConnectErrorDialog
import com.galtario.cloudphone.stats.Stats
import com.galtario.cloudphone.view.LoadingDialog
import com.galtario.cloudphone.view.SingleOkDialog
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.lang.ref.WeakReference
import timber.log.Timber

/**
 * Holds mutable per-request state, so one instance serves one rewarded request at a time;
 * isLoadStart turns away overlapping requests until a load callback returns.
 */
class AdManager(activity: FragmentActivity) {
    companion object {
        /**
         * Delay between a rewarded ad's dismissal and the check for a missing reward callback; a
         * reward that arrives inside this window cancels the check.
         */
        private const val CHECK_NO_REWARD_DELAY_MS = 1500L

        // Ad origin/source identifiers
        const val SOURCE_ME = 1
        const val SOURCE_GAME_ASSISTANT = 2
        const val SOURCE_GAME_FLOAT = 3
    }

    // Use WeakReference to prevent memory leaks from Activity context
    private val activityRef: WeakReference<FragmentActivity> = WeakReference(activity)

    /**
     * Returns null once the activity is collected, and every entry point and callback then returns
     * early.
     */
    private fun getActivity(): FragmentActivity? = activityRef.get()

    /**
     * Single cached interstitial; non-null means a loaded, unshown ad, so loadInterstitialAd skips
     * loading and showInterstitialAd clears the field after showing.
     */
    private var interstitialAd: InterstitialAd? = null
    /**
     * True while an interstitial load is in flight; both load callbacks clear it.
     */
    private var isInterstitialLoad = false
    /**
     * True from the start of a rewarded load in showAd until either load callback runs; a second
     * showAd call in that window returns at once.
     */
    private var isLoadStart = false

    /**
     * Created per request and dismissed through the main-thread handler when the load succeeds or
     * fails.
     */
    private var loadingDialog: LoadingDialog? = null

    /**
     * Set from showAd's argument once a load starts. Any value other than SOURCE_ME makes isInGame
     * true, which selects the second ad-unit table, the in-game flag sent with the reward and
     * Account.adInGameReward for the amount shown; the value also goes into stats event names.
     */
    var source = SOURCE_ME

    /**
     * Main-looper handler for dialogs and the delayed no-reward check, so removeCallbacks can
     * cancel a pending check.
     */
    private val handler = Handler(Looper.getMainLooper())

    private var isShowClose = true
    /**
     * Called on the UI thread with the request's source when the user earns a reward, before the
     * reward is reported to the server.
     */
    var onEarnReward: ((Int) -> Unit)? = null
    private var impression = 1
    /**
     * Set only by the reward callback passed to ad.show; the dismissal handler and the delayed
     * check both read it to decide whether a "reward not received" dialog is needed.
     */
    private var hasUserEarnedRewardCallback = false
    /**
     * Details of the loaded ad's adapter, filled in onAdLoaded and read by the logs and the
     * missing-reward event; an empty string means the value is not known.
     */
    private var currentRewardMediationName = ""
    private var currentRewardMediationId = ""
    private var currentRewardResponseId = ""
    private var currentRewardAdapterClassName = ""
    private var currentRewardAdSourceName = ""
    private var currentRewardAdSourceInstanceName = ""
    private var currentRewardAdSourceInstanceId = ""
    /**
     * Last paid-event values for the current ad; if no paid event fires before the reward is
     * reported, adReward receives 0 and empty values.
     */
    private var currentPaidValueMicros = 0L
    private var currentPaidCurrencyCode = ""
    private var currentPaidPrecisionType = 0
    /**
     * Kept so clearPendingNoRewardCheck can remove exactly this runnable from the handler.
     */
    private var pendingNoRewardCheckRunnable: Runnable? = null

    /**
     * Picks the main ad unit by source and TokenManager.plan_241223: plan values 3 to 6 each map
     * to their own unit, and any other value maps to the table's last entry.
     * RewardAdFallbackManager may still replace the result in realRequestShowAd.
     */
    private fun getMainRewardAdUnitId(): String = if (source == SOURCE_ME) {
        // Main interface
        when (TokenManager.plan_241223) {
            3L -> "ca-app-pub-0000000000000000/0000000001"
            4L -> "ca-app-pub-0000000000000000/0000000002"
            5L -> "ca-app-pub-0000000000000000/0000000003"
            6L -> "ca-app-pub-0000000000000000/0000000004"
            else -> "ca-app-pub-0000000000000000/0000000005"
        }
    } else {
        when (TokenManager.plan_241223) {
            3L -> "ca-app-pub-0000000000000000/0000000006"
            4L -> "ca-app-pub-0000000000000000/0000000007"
            5L -> "ca-app-pub-0000000000000000/0000000008"
            6L -> "ca-app-pub-0000000000000000/0000000009"
            else -> "ca-app-pub-0000000000000000/0000000010"
        }
    }

    private fun isInGame(): Boolean = source != SOURCE_ME

    /**
     * Entry point for a rewarded ad. onShow runs just before the ad is shown. onDismiss runs after
     * the ad closes, fails to show or fails to load, but not when the call returns early because
     * there is no activity, a VPN is detected or a load is already running.
     */
    fun showAd(source: Int, onShow: () -> Unit, onDismiss: () -> Unit) {
        val activity = getActivity() ?: return

        // Resets per-show tracking so logs and the reward report do not carry data from a previous
        // ad.
        clearPendingNoRewardCheck()
        hasUserEarnedRewardCallback = false
        currentRewardMediationName = ""
        currentRewardMediationId = ""
        currentRewardResponseId = ""
        currentRewardAdapterClassName = ""
        currentRewardAdSourceName = ""
        currentRewardAdSourceInstanceName = ""
        currentRewardAdSourceInstanceId = ""
        currentPaidValueMicros = 0L
        currentPaidCurrencyCode = ""
        currentPaidPrecisionType = 0

        // Test users skip the VPN check; for other users a detected VPN shows a dialog and ends
        // the request before any loading state is set.
        if (!Account.isTestUser) {
            TokenManager.checkVpn(activity)
            if (TokenManager.isUseVpn) {
                Stats.logEvent(activity, "ad_vpn_detected")
                TitleContentDialog.show(
                    activity,
                    activity.getString(R.string.vpn_detect),
                    activity.getString(R.string.vpn_detect_tip)
                )
                return
            }
        }

        if (isLoadStart) {
            Timber.d("reward ad start load")
            return
        }
        isLoadStart = true
        this.source = source
        loadingDialog = LoadingDialog(activity)
        // Posted to the main looper; the load callbacks dismiss through the same handler, so the
        // dismiss is queued behind the show.
        handler.post { loadingDialog?.show() }

        Timber.d("request ad:${Ads.isInit}")
        // If the SDK is not initialised yet, the request is handed to Ads.initSuccessCallback and
        // Ads.init is started; the loading dialog stays up meanwhile.
        if (Ads.isInit) {
            Timber.d("request show ad ${Ads.isInit}")
            realRequestShowAd(activity, source, onShow, onDismiss)
        } else {
            Ads.initSuccessCallback = {
                realRequestShowAd(activity, source, onShow, onDismiss)
            }
            Ads.init(activity, true)
        }
    }

    /**
     * Loads the rewarded ad and shows it as soon as it loads; all later steps happen inside the
     * callbacks built here.
     */
    private fun realRequestShowAd(
        activity: FragmentActivity,
        source: Int,
        onShow: () -> Unit,
        onDismiss: () -> Unit
    ) {
        // The fallback manager may swap the main unit for another one; requestId is derived from
        // the unit actually used and is sent with the reward report.
        val adUnitId = RewardAdFallbackManager.resolveAdUnitId(getMainRewardAdUnitId())
        val requestId = RewardAdFallbackManager.resolveRequestId(adUnitId)
        val adRequest = AdRequest.Builder().build()
        Timber.d("showAd ad id:$adUnitId fallback:${RewardAdFallbackManager.shouldUseFallback()}")
        Stats.logEvent(activity, "request_reward_ad")
        RewardedAd.load(
            activity,
            adUnitId,
            adRequest,
            object : RewardedAdLoadCallback() {
                override fun onAdFailedToLoad(adError: LoadAdError) {
                    // Cleared before the activity check so a later showAd can start even if the
                    // activity is gone.
                    isLoadStart = false
                    val activity = activityRef.get() ?: return
                    Timber.d("onAdFailedToLoad: $adError")
                    // The event name embeds the source and the error code, so source 2 with code 3
                    // logs "ad_loadError_2_3".
                    Stats.logEvent(
                        activity,
                        "ad_loadError_${source}_${adError.code}",
                        mapOf(
                            "source" to source,
                            "code" to adError.code,
                            "domain" to adError.domain,
                            "message" to adError.message,
                            "ad_unit_id" to adUnitId,
                            "is_fallback" to RewardAdFallbackManager.shouldUseFallback(),
                            "version_code" to 329,
                            "plan_241223" to TokenManager.plan_241223,
                            "response_id" to (adError.responseInfo?.responseId ?: ""),
                            "response_info" to (adError.responseInfo?.toString() ?: "")
                        )
                    )

                    handler.post {
                        loadingDialog?.dismiss()
                        loadingDialog = null
                    }
                    val title = activity.getString(R.string.area_no_ad_fill_title)
                    val content = activity.getString(R.string.area_no_ad_fill_content)
                    TitleContentDialog.show(activity, title, content)
                    // A load failure still ends the caller's flow through onDismiss, after the
                    // no-fill dialog.
                    onDismiss()
                }

                override fun onAdLoaded(ad: RewardedAd) {
                    super.onAdLoaded(ad)
                    isLoadStart = false
                    val activity = activityRef.get() ?: return
                    // Captures adapter details for the logs, the missing-reward event and
                    // ANRHandler.adSourceId; a missing field becomes an empty string.
                    val rewardResponseInfo = ad.responseInfo
                    val adapterResponseInfo = rewardResponseInfo?.loadedAdapterResponseInfo
                    val loadedMediationId = adapterResponseInfo?.adSourceId
                    loadedMediationId?.let { ANRHandler.adSourceId = it }
                    currentRewardMediationId = loadedMediationId.orEmpty()
                    currentRewardMediationName = resolveRewardMediationName(adapterResponseInfo, activity)
                    currentRewardResponseId = rewardResponseInfo?.responseId.orEmpty()
                    currentRewardAdapterClassName = adapterResponseInfo?.adapterClassName.orEmpty()
                    currentRewardAdSourceName = adapterResponseInfo?.adSourceName.orEmpty()
                    currentRewardAdSourceInstanceName = adapterResponseInfo?.adSourceInstanceName.orEmpty()
                    currentRewardAdSourceInstanceId = adapterResponseInfo?.adSourceInstanceId.orEmpty()
                    Timber.d(
                        "reward ad loaded mediation name:${currentRewardMediationName} " +
                            "id:${currentRewardMediationId.ifEmpty { "unknown" }} " +
                            "responseId:${currentRewardResponseId.ifEmpty { "unknown" }} " +
                            "adapter:${currentRewardAdapterClassName.ifEmpty { "unknown" }}"
                    )
                    // Stores the latest paid value for the reward report and logs revenue
                    // converted from micros, so 1,500,000 micros is logged as 1.5.
                    ad.onPaidEventListener = OnPaidEventListener { adValue: AdValue ->
                        Timber.d(
                            "on paid valueMicros:${adValue.valueMicros} " +
                                "currencyCode:${adValue.currencyCode} " +
                                "type:${adValue.precisionType}"
                        )

                        currentPaidValueMicros = adValue.valueMicros
                        currentPaidCurrencyCode = adValue.currencyCode
                        currentPaidPrecisionType = adValue.precisionType
                        Stats.logEvent(
                            null, "ad_on_earn_paid", mapOf(
                                "on_paid_value" to currentPaidValueMicros,
                                "on_paid_currency" to currentPaidCurrencyCode,
                                "on_paid_type" to currentPaidPrecisionType
                            ), adValue.valueMicros.toDouble() / 1000000
                        )
                    }

                    ad.fullScreenContentCallback = object : FullScreenContentCallback() {
                        override fun onAdShowedFullScreenContent() {
                            val activity = activityRef.get() ?: return
                            Timber.d("onAdShowedFullScreenContent")
                            Stats.logEvent(activity, "ad_show_content_$source")
                        }

                        // Clears its own callback and resets the ANR source. Then, on the UI
                        // thread, it runs onDismiss and schedules the no-reward check, which does
                        // nothing if the reward already arrived.
                        override fun onAdDismissedFullScreenContent() {
                            ad.fullScreenContentCallback = null
                            ANRHandler.source = ANRHandler.SOURCE_NONE

                            // Copies source and onDismiss so the posted block uses this request's
                            // values.
                            activityRef.get()?.let { activity ->
                                val localSource = source
                                val localOnDismiss = onDismiss

                                activity.runOnUiThread {
                                    Timber.d("onAdDismissedFullScreenContent")
                                    Stats.logEvent(activity, "ad_dismiss_content_$localSource")
                                    localOnDismiss()
                                    scheduleNoRewardCheckIfNeeded(activity, currentRewardMediationName)
                                }
                            }


                            // Records the close time on the IO dispatcher; the same key is also
                            // written right after show is called below.
                            activity.lifecycleScope.launch(Dispatchers.IO) {
                                PublicConfig.setLong(
                                    "KEY_LAST_SHOW_AD_TIME",
                                    System.currentTimeMillis()
                                )
                            }
                        }

                        override fun onAdClicked() {
                            val activity = activityRef.get() ?: return
                            Stats.logEvent(activity, "ad_click_content_$source")
                            Timber.d("onAdClicked")
                        }

                        // onDismiss is also invoked on this path. Any no-reward check left over is
                        // cancelled so no "reward not received" dialog appears.
                        override fun onAdFailedToShowFullScreenContent(adError: AdError) {
                            Timber.e("onAdFailedToShowFullScreenContent: $adError")
                            ad.fullScreenContentCallback = null
                            ANRHandler.source = ANRHandler.SOURCE_NONE
                            clearPendingNoRewardCheck()
                            onDismiss()
                        }

                        override fun onAdImpression() {
                            val activity = activityRef.get() ?: return
                            Stats.logEvent(activity, "ad_impression_$source")
                            Timber.d("onAdImpression")
                        }

                    }

                    // The loading dialog goes away before the ad shows, and the tracking flags are
                    // reset for the ad about to appear.
                    handler.post {
                        loadingDialog?.dismiss()
                        loadingDialog = null
                    }
                    // Passes Account.userId in the server-side verification options of this ad.
                    ad.serverSideVerificationOptions =
                        ServerSideVerificationOptions.Builder().setUserId(Account.userId).build()
                    isShowClose = true
                    impression = 1
                    hasUserEarnedRewardCallback = false
                    clearPendingNoRewardCheck()
                    Stats.logEvent(activity, "show_reward_ad")
                    // ANRHandler.source is SOURCE_REWARD_VIDEO while a rewarded ad is up,
                    // SOURCE_INTERSTITIAL for an interstitial, and SOURCE_NONE after either closes.
                    ANRHandler.source = ANRHandler.SOURCE_REWARD_VIDEO
                    // onShow runs before ad.show, so the caller receives it even if the ad later
                    // fails to show.
                    onShow()
                    Timber.d("onAdBeforeShow")
                    // The reward callback marks the reward as earned and cancels any pending
                    // no-reward check, so the result does not depend on whether the reward or the
                    // dismissal arrives first.
                    ad.show(activity) { rewardItem ->
                        // Track reward earned
                        Stats.logEvent(null, "ad_earn_reward_$source")


                        isShowClose = false
                        hasUserEarnedRewardCallback = true
                        clearPendingNoRewardCheck()

                        // Execute UI related operations in UI thread
                        activityRef.get()?.let { validActivity ->
                            validActivity.runOnUiThread {
                                Timber.d("onAd UserEarnedReward ${rewardItem.amount} ${rewardItem.type}")
                                onEarnReward?.invoke(source)

                                // Each reward gets its own dialog, dismissed after the success
                                // delay or at once on failure, separate from the request's loading
                                // dialog.
                                val localLoadingDialog = LoadingDialog(validActivity)
                                localLoadingDialog.show()

                                // Reports the reward with the request id, game flag and paid data.
                                // On success it refreshes the phone list and shows the reward
                                // amount after 2500 ms; on failure it shows a message chosen by
                                // the error code.
                                validActivity.getViewModel(BusinessViewModel::class.java)
                                    .adReward(
                                        requestId,
                                        isInGame(),
                                        currentPaidValueMicros.toInt(),
                                        currentPaidCurrencyCode,
                                        currentPaidPrecisionType,
                                        {
                                            validActivity.getViewModel(PhoneViewModel::class.java)
                                                .getPhoneList()

                                            handler.postDelayed({
                                                localLoadingDialog.dismiss()

                                                // The amount shown comes from Account, using the
                                                // in-game value when source is not SOURCE_ME.
                                                val reward = if (isInGame()) {
                                                    Account.adInGameReward
                                                } else {
                                                    Account.adReward
                                                }
                                                TitleContentDialog.show(
                                                    validActivity,
                                                    validActivity.getString(R.string.ad_reward_earn_title),
                                                    validActivity.getString(
                                                        R.string.ad_reward_earn_content,
                                                        reward.toString()
                                                    ),
                                                )
                                            }, 2500L)
                                        }) { code ->
                                        localLoadingDialog.dismiss()

                                        Timber.d("ad reward fail code:$code")
                                        // Codes 80002 and 80003 show the watch-limit message and
                                        // 80001 shows the cooldown message; any other code only
                                        // dismisses the dialog and logs.
                                        when (code) {
                                            80002, 80003 -> {
                                                SingleOkDialog.show(
                                                    validActivity,
                                                    validActivity.getString(R.string.ad_watch_reach_limit)

                                                )
                                            }

                                            80001 -> {
                                                SingleOkDialog.show(
                                                    validActivity,
                                                    validActivity.getString(R.string.watch_ad_cooldown_period_not_end)

                                                )
                                            }

                                        }
                                    }
                            }
                        }
                    }


                    // Stores the show time as soon as show has been called.
                    activity.lifecycleScope.launch(Dispatchers.IO) {
                        PublicConfig.setLong("KEY_LAST_SHOW_AD_TIME", System.currentTimeMillis())
                    }
                }
            }
        )
    }

    /**
     * Tries adSourceName, then adSourceId, then the simple class name of the adapter, skipping
     * blank values. A blank name and id with adapter "a.b.FooAdapter" give "FooAdapter"; with no
     * adapter info the localized unknown label is returned.
     */
    private fun resolveRewardMediationName(
        adapterResponseInfo: AdapterResponseInfo?,
        activity: FragmentActivity
    ): String = adapterResponseInfo?.adSourceName?.takeIf { it.isNotBlank() }
        ?: adapterResponseInfo?.adSourceId?.takeIf { it.isNotBlank() }
        ?: adapterResponseInfo?.adapterClassName?.substringAfterLast('.')?.takeIf { it.isNotBlank() }
        ?: activity.getString(R.string.ad_network_unknown)

    /**
     * Runs after a rewarded ad is dismissed. If the reward was already seen it does nothing;
     * otherwise it schedules a check 1500 ms later, so a reward callback that arrives just after
     * dismissal still cancels it.
     */
    private fun scheduleNoRewardCheckIfNeeded(activity: FragmentActivity, mediationName: String) {
        if (hasUserEarnedRewardCallback) {
            return
        }
        // Replaces any earlier pending check, so at most one is queued.
        clearPendingNoRewardCheck()
        val localRunnable = Runnable {
            // Rechecks the flag and skips a finishing or destroyed activity before logging,
            // marking the fallback trigger and showing the dialog.
            if (hasUserEarnedRewardCallback || activity.isFinishing || activity.isDestroyed) {
                return@Runnable
            }
            val mediationLabel = buildMediationLabel(activity)
            Timber.w("reward ad closed without onUserEarnedReward callback, source:$mediationName mediation:$mediationLabel")
            // Reports the missing callback to RewardAdFallbackManager, whose shouldUseFallback and
            // resolveAdUnitId are consulted on the next request.
            RewardAdFallbackManager.markTriggered("missing_reward_callback")
            Stats.logEvent(
                activity,
                "ad_reward_missing_callback_",
                mapOf(
                    "source" to mediationName,
                    "mediation" to mediationLabel,
                    "mediation_name" to currentRewardMediationName,
                    "mediation_id" to currentRewardMediationId,
                    "response_id" to currentRewardResponseId,
                    "adapter_class" to currentRewardAdapterClassName,
                    "ad_source_name" to currentRewardAdSourceName,
                    "ad_source_id" to currentRewardMediationId,
                    "ad_source_instance_name" to currentRewardAdSourceInstanceName,
                    "ad_source_instance_id" to currentRewardAdSourceInstanceId
                )
            )

            // Maps the mediation name to a short tag, ignoring case, with the first match winning:
            // "AdMob Network" gives "AM", and a name that matches none gives "UNKNOWN".
            val errorTag = when {
                mediationName.contains("admob", true) -> "AM"
                mediationName.contains("ironsource", true) -> "IS"
                mediationName.contains("liftoff", true) -> "LO"
                mediationName.contains("meta", true) -> "MT"
                mediationName.contains("mintegral", true) -> "MG"
                mediationName.contains("pangle", true) -> "PG"
                mediationName.contains("unity", true) -> "UA"
                else -> "UNKNOWN"
            }

            ConnectErrorDialog.show(
                activity,
                activity.getString(R.string.ad_reward_not_received_title),
                activity.getString(R.string.ad_reward_not_received_content),
                "(Error $errorTag)",
                false
            )
        }
        pendingNoRewardCheckRunnable = localRunnable
        handler.postDelayed(localRunnable, CHECK_NO_REWARD_DELAY_MS)
    }

    /**
     * Name "X" with id "123" gives "X (123)", a name without an id gives the name alone, and a
     * blank name gives the unknown label whatever the id.
     */
    private fun buildMediationLabel(activity: FragmentActivity): String {
        return when {
            currentRewardMediationName.isBlank() -> activity.getString(R.string.ad_network_unknown)
            currentRewardMediationId.isBlank() -> currentRewardMediationName
            else -> "$currentRewardMediationName ($currentRewardMediationId)"
        }
    }

    /**
     * With nothing pending it only clears the field; it is called at each new request, on load, on
     * reward, on show failure and before scheduling a new check.
     */
    private fun clearPendingNoRewardCheck() {
        pendingNoRewardCheckRunnable?.let(handler::removeCallbacks)
        pendingNoRewardCheckRunnable = null
    }

    // region interstitial ad
    fun loadInterstitialAd() {
        // Preloads one interstitial. It stops early when the SDK is not initialised,
        // Ads.isDisableInterstitial returns true, config turns interstitials off, the unit id is
        // empty, ANRHandler reports an interstitial ANR, an ad is already cached or a load is
        // running. Unlike showAd, it never starts SDK initialisation itself.
        val activity = getActivity() ?: return
        
        Timber.d("request loadInterstitialAd")
        if (!Ads.isInit) {
            Timber.d("admob not init")
            return
        }
        if (Ads.isDisableInterstitial()) {
            Timber.d("device memory not enough")
            return
        }
        if (!Account.isShowGameInterstitial) {
            Timber.d("config not show game interstitial")
            return
        }
        if (Account.gameInterstitialId.isEmpty()) {
            Timber.d("config game interstitial is empty")
            return
        }
        if (ANRHandler.hasInterstitialAnr) {
            return
        }
        if (interstitialAd != null) {
            Timber.d("already has interstitial ad")
            return
        }

        if (isInterstitialLoad) {
            Timber.d("already start load interstitial ad")
            return
        }
        // Set before the async load; both callbacks clear it, so a failed load can be retried by
        // calling again.
        isInterstitialLoad = true


        Stats.logEvent(activity, "interstitial_ads_load")
        val adRequest = AdRequest.Builder().build()
        InterstitialAd.load(
            activity,
            Account.gameInterstitialId,
            adRequest,
            object : InterstitialAdLoadCallback() {
                override fun onAdFailedToLoad(adError: LoadAdError) {
                    isInterstitialLoad = false
                    Timber.e(adError.toString())
                }

                override fun onAdLoaded(interstitialAd: InterstitialAd) {
                    isInterstitialLoad = false
                    Timber.d("InterstitialAd was loaded.")
                    // Callbacks are attached before the ad is cached; dismissal and show failure
                    // both reset the ANR source and notify Ads.onInterstitialDismiss.
                    interstitialAd.fullScreenContentCallback =
                        object : FullScreenContentCallback() {
                            // 广告显示时调用
                            override fun onAdShowedFullScreenContent() {
                                Timber.d("onAdShowedFullScreenContent")
                                Stats.logEvent(null, "interstitial_show_content_$source")

                                // Ads.isInterstitialShow is true between showing and dismissal; a
                                // show failure leaves it untouched.
                                Ads.isInterstitialShow = true
                            }

                            // 广告关闭时调用
                            override fun onAdDismissedFullScreenContent() {
                                Timber.d("onAdDismissedFullScreenContent")
                                Stats.logEvent(null, "interstitial_dismiss_content_$source")
                                ANRHandler.source = ANRHandler.SOURCE_NONE
                                Ads.isInterstitialShow = false
                                Ads.onInterstitialDismiss()
                            }

                            // 广告点击时调用
                            override fun onAdClicked() {
                                Stats.logEvent(null, "interstitial_click_content_$source")
                                Timber.d("onAdClicked")
                            }

                            // 广告显示失败时调用
                            override fun onAdFailedToShowFullScreenContent(adError: AdError) {
                                Timber.e("onAdFailedToLoad: $adError")
                                ANRHandler.source = ANRHandler.SOURCE_NONE
                                Ads.onInterstitialDismiss()
                            }

                            // 广告展示时调用
                            override fun onAdImpression() {
                                Stats.logEvent(null, "interstitial_impression")
                                Timber.d("onAdImpression")
                            }
                        }

                    Stats.logEvent(null, "interstitial_ads_load_success")
                    // Cached only on success, where showInterstitialAd picks it up.
                    this@AdManager.interstitialAd = interstitialAd
                }
            })

    }

    /**
     * Shows the cached interstitial once; with nothing cached it returns silently and does not
     * start a load.
     */
    fun showInterstitialAd() {
        val activity = getActivity() ?: return
        
        Timber.d("start request showInterstitialAd")
        if (!Account.isShowGameInterstitial) {
            Timber.d("config not show game interstitial")
            return
        }
        if (Account.gameInterstitialId.isEmpty()) {
            Timber.d("config game interstitial is empty")
            return
        }
        if (ANRHandler.hasInterstitialAnr) {
            return
        }
        val localInterstitialAd = interstitialAd ?: return

        // Records the ad source for ANRHandler and marks an interstitial as current before
        // showing.
        localInterstitialAd.responseInfo?.loadedAdapterResponseInfo?.adSourceId?.let {
            ANRHandler.adSourceId = it
        }
        ANRHandler.source = ANRHandler.SOURCE_INTERSTITIAL
        localInterstitialAd.show(activity)
        Stats.logEvent(activity, "display_interstitial_ads")
        // Cleared after show so the same ad object is not shown twice; the next interstitial needs
        // a new loadInterstitialAd call.
        interstitialAd = null
    }
    // endregion
}
