/*
 * Runs a polling loop on the main thread every 2000 ms, from when the owning activity reaches
 * CREATED until it is destroyed. Each tick turns raw client and server stream statistics held in
 * PhoneViewModel into display strings and a slash-separated status line. queryClient first derives
 * frame rates and delays from the last two client samples. queryServer then overwrites round-trip
 * time and loss with fresh server data, checkNetWorkQuality counts qualifying ticks to raise a
 * bad-network flag, and setQualityText renders the selected tags. Thresholds and debug mode load
 * from config on a background coroutine, so the defaults apply until that load finishes.
 */
package com.galtario.cloudphone.phone.manager

import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.galtario.base.TokenManager
import com.galtario.base.extensions.getViewModel
import com.galtario.base.extensions.gone
import com.galtario.base.extensions.show
import com.galtario.base.storage.PersonalConfig
import com.galtario.base.storage.PublicConfig
import com.galtario.cloudphone.business.Account
import com.galtario.cloudphone.phone.model.ConnectStatus
import com.galtario.cloudphone.phone.ui.PhoneActivity
import com.galtario.cloudphone.phone.viewmodel.PhoneViewModel
import com.galtario.cloudphone.stats.DataStatistic
import com.galtario.cloudphone.stats.Stats
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import timber.log.Timber
import kotlin.math.ceil

/**
 * Adds itself as a lifecycle observer in init, so onCreate starts the loop and onDestroy stops it.
 * The class is open, so queryServer and queryClient can be overridden.
 */
open class VideoQualityWatchdog(private val activity: PhoneActivity) : DefaultLifecycleObserver {

    /**
     * Loaded from personal config and copied to the activity. When true, the status line uses
     * showAllTagList instead of showTagList.
     */
    var isDebugMode = false

    /**
     * Changed only through setConnectStatus. This is separate from viewModel.connectStatus, which
     * is what setQualityText checks.
     */
    private var isConnected = false

    /**
     * Counts consecutive fresh ticks whose loss was unknown or at or above the threshold. It
     * returns to zero whenever a tick is disconnected, paused, stale, in cooldown or below the
     * threshold.
     */
    private var badNetWorkCnt = 0

    /**
     * Config switch. While it is false, checkNetWorkQuality returns before touching the counter or
     * the bad-network flag.
     */
    private var isShowBadNetwork = false

    /**
     * Bound to the main looper, so every tick writes LiveData values on the main thread, which
     * setting .value requires.
     */
    private val handler = Handler(Looper.getMainLooper())
    /**
     * Zero means no alert has been shown yet, so the cooldown check never blocks the first alert.
     */
    private var lastShowBadNetworkTime = 0L

    /**
     * A loss percentage at or above this value counts as bad. It is compared with the rounded-up
     * whole percent stored by queryServer.
     */
    private var badNetworkFractionLoss = 10
    /**
     * Number of consecutive bad ticks needed to raise the alert. With 2000 ms ticks, the default
     * of 3 takes about 6 seconds.
     */
    private var badNetworkFractionLossTimes = 3
    /**
     * Cooldown in seconds after an alert. checkNetWorkQuality multiplies it by 1000, so the
     * default gives 30000 ms.
     */
    private var badNetworkShowInterval = 30
    val viewModel = activity.getViewModel<PhoneViewModel>()

    init {
        activity.lifecycle.addObserver(this)
        // Reads config off the main thread. Ticks that run before this finishes use the defaults
        // above.
        activity.lifecycleScope.launch(Dispatchers.IO) {
            isDebugMode = PersonalConfig.getBoolean("KEY_IS_DEBUG_MODE", false)
            activity.debugMode = isDebugMode
            isShowBadNetwork =
                PublicConfig.getBoolean("KEY_IS_SHOW_BAD_NETWORK", false)
            badNetworkFractionLoss = PublicConfig.getInt(
                "KEY_BAD_NETWORK_FRACTION_LOSS",
                10
            )
            badNetworkFractionLossTimes = PublicConfig.getInt(
                "KEY_BAD_NETWORK_FRACTION_LOSS_TIMES",
                3
            )
            badNetworkShowInterval = PublicConfig.getInt(
                "KEY_BAD_NETWORK_SHOW_INTERVAL",
                30
            )
        }
    }

    /**
     * Picks the visible layout and builds the status text. Disconnected shows the user id,
     * connected with no tags shows the first layout, and otherwise the tag values are joined with
     * "/".
     */
    private fun setQualityText() {
        val showTags = if (isDebugMode) {
            viewModel.connectResponseLiveData.value?.showAllTagList
        } else {
            viewModel.connectResponseLiveData.value?.showTagList
        }
        // Checked before the tag list, so a missing connect response still shows the user id while
        // not connected.
        if (viewModel.connectStatus.value != ConnectStatus.CONNECTED) {
            activity.binding.llQualityUi1.gone()
            activity.binding.llQualityUi2.show()
            activity.binding.tvTotalQuality.text = Account.userId
            return
        }
        if (showTags.isNullOrEmpty()) {
            activity.binding.llQualityUi1.show()
            activity.binding.llQualityUi2.gone()
            return
        }
        activity.binding.llQualityUi1.gone()
        activity.binding.llQualityUi2.show()
        val tag = StringBuilder()
        val curBitrate = viewModel.curBitrate.value
        // Prefixes the level whose bitrate equals the current bitrate. When nothing matches, no
        // level segment is added.
        if (!curBitrate.isNullOrEmpty()) {
            val videoBitRate = Account.videoLevel?.firstOrNull {
                it.bitrate == curBitrate
            }
            if (videoBitRate != null) {
                tag.append("/" + videoBitRate.level)
            }
        }
        // Segments follow the list order. Unknown keys add nothing, and repeated keys add their
        // value again.
        for (key in showTags) {
            when (key) {
                "uuid" -> {
                    if (!viewModel.uuid.value.isNullOrEmpty()) {
                        tag.append("/" + viewModel.uuid.value)
                    }
                }

                "rtt" -> {
                    if (viewModel.uiRtt.value.isNullOrEmpty()) {
                        tag.append("/-")
                    } else {
                        if (TextUtils.isDigitsOnly(viewModel.uiRtt.value)) {
                            // A numeric round-trip value is halved with integer division, so "80"
                            // becomes "/40" and "81" becomes "/40". Non-numeric text such as "-"
                            // is shown as is.
                            tag.append("/" + (viewModel.uiRtt.value?.toLongOrNull() ?: 0) / 2)
                        } else {
                            tag.append("/" + viewModel.uiRtt.value)
                        }
                    }
                }

                "network_lost" -> {
                    if (viewModel.uiFractionLoss.value?.first.isNullOrEmpty()) {
                        tag.append("/-")
                    } else {
                        tag.append("/" + viewModel.uiFractionLoss.value?.first)
                    }
                }

                "total_input_delay" -> {
                    if (viewModel.inputDelay.value.isNullOrEmpty()) {
                        tag.append("/-")
                    } else {
                        tag.append("/" + viewModel.inputDelay.value)
                    }
                }

                "rtp_jitter" -> {
                    // The negated comparison also rejects NaN, because NaN >= 0.0 is false.
                    // Negative values show "-" as well.
                    if (viewModel.rtpJitter.value == null || !(viewModel.rtpJitter.value!! >= 0.0)) {
                        tag.append("/-")
                    } else {
                        tag.append("/" + viewModel.rtpJitter.value!!.toInt())
                    }
                }

                "decode_delay" -> {
                    if (viewModel.decodeDelay.value == null || viewModel.decodeDelay.value!! < 0) {
                        tag.append("/-")
                    } else {
                        tag.append("/" + viewModel.decodeDelay.value!!)
                    }
                }

                "current_delay" -> {
                    if (viewModel.currentDelay.value == null || viewModel.currentDelay.value!! < 0) {
                        tag.append("/-")
                    } else {
                        tag.append("/" + viewModel.currentDelay.value!!)
                    }
                }

                "frames_received" -> {
                    if (viewModel.uiFramesReceivedAvg.value.isNullOrEmpty()) {
                        tag.append("/-")
                    } else {
                        if (TextUtils.isDigitsOnly(viewModel.uiFramesReceivedAvg.value)) {
                            // A numeric frame rate is scaled by the account's quality multiplier
                            // for the current performance mode. Non-numeric text is shown
                            // unchanged.
                            tag.append(
                                "/" + (
                                        viewModel.uiFramesReceivedAvg.value?.toLongOrNull()
                                            ?: 0
                                        ) * Account.getQualityMultiplier(activity.isHighPerformance)
                            )
                        } else {
                            tag.append("/" + viewModel.uiFramesReceivedAvg.value)
                        }
                    }
                }

                "frames_decoded" -> {
                    if (viewModel.uiFramesDecodedAvg.value.isNullOrEmpty()) {
                        tag.append("/-")
                    } else {
                        if (TextUtils.isDigitsOnly(viewModel.uiFramesDecodedAvg.value)) {
                            tag.append(
                                "/" + (
                                        viewModel.uiFramesDecodedAvg.value?.toLongOrNull()
                                            ?: 0
                                        ) * Account.getQualityMultiplier(activity.isHighPerformance)
                            )
                        } else {
                            tag.append("/" + viewModel.uiFramesDecodedAvg.value)
                        }
                    }
                }

                "locale" -> {
                    if (viewModel.serverLocale.value.isNullOrEmpty()) {
                        tag.append("/-")
                    } else {
                        tag.append("/" + viewModel.serverLocale.value)
                    }
                }

                "ts" -> {
                    // Appends the current Unix time in whole seconds.
                    tag.append("/" + System.currentTimeMillis() / 1000)
                }
            }
        }
        // The leading "/" is dropped, so level "HD", round trip "80" and loss "3" render as
        // "HD/40/3".
        activity.binding.tvTotalQuality.text = tag.removePrefix("/").toString()
    }

    override fun onPause(owner: LifecycleOwner) {
        super.onPause(owner)
    }

    override fun onResume(owner: LifecycleOwner) {
        super.onResume(owner)
    }

    override fun onStart(owner: LifecycleOwner) {
        super.onStart(owner)
    }

    override fun onStop(owner: LifecycleOwner) {
        super.onStop(owner)

    }

    /**
     * Renders once right away, then starts the repeating tick.
     */
    override fun onCreate(owner: LifecycleOwner) {
        super.onCreate(owner)

        setQualityText()
        loopQuery()
    }

    override fun onDestroy(owner: LifecycleOwner) {
        super.onDestroy(owner)
        // Removing pending callbacks breaks the self-rescheduling chain, so no tick runs after
        // destroy.
        handler.removeCallbacksAndMessages(null)
    }

    fun setConnectStatus(status: Boolean) {
        this.isConnected = status
    }

    private fun loopQuery() {
        // Clearing first keeps at most one pending tick, even if loopQuery is called again.
        handler.removeCallbacksAndMessages(null)
        handler.postDelayed({
            // The order matters. Both methods can set uiRtt and uiFractionLoss, and queryServer
            // runs second so fresh server values replace the "-" written by setClientStatsEmpty.
            try {
                queryClient()
                queryServer()
            } catch (e: Exception) {

            }

            // These run even if a query threw, so the flag check, the redraw and the rescheduling
            // continue on every tick.
            checkNetWorkQuality()
            setQualityText()
            loopQuery()
        }, 2000)
    }

    /**
     * Copies server round-trip time and loss into the UI fields. Each loss value is paired with
     * the current time, and checkNetWorkQuality uses that time to judge freshness.
     */
    open fun queryServer() {
        val curTime = System.currentTimeMillis()
        val videoQualityPair = viewModel.serverVideoQuality.value
        val videoQuality = videoQualityPair?.first
        val serverCollectTime = videoQualityPair?.second
        // With no server sample, this returns and leaves whatever queryClient stored.
        if (videoQuality == null) {
            return
        }
        // A missing collect time counts as 0, so the sample is always treated as older than 3000
        // ms and both fields become "-".
        if (curTime - (serverCollectTime ?: 0) > 3000) {
            Timber.d("curTime - serverTime > 3000L")
            viewModel.uiRtt.value = "-"
            viewModel.uiFractionLoss.value = "-" to System.currentTimeMillis()
            return
        }
        Timber.d("Rtt " + videoQuality.rtt + " FractionLoss " + videoQuality.fractionLoss)
        if (videoQuality.rtt.isNullOrEmpty()) {
            viewModel.uiRtt.value = "-"
        } else {
            viewModel.uiRtt.value = videoQuality.rtt!!
        }
        if (videoQuality.fractionLoss.isNullOrEmpty()) {
            viewModel.uiFractionLoss.value = "-" to System.currentTimeMillis()
        } else {
            val loss = videoQuality.fractionLoss.toDoubleOrNull()
            if (loss == null) {
                viewModel.uiFractionLoss.value = "-" to System.currentTimeMillis()
            } else {
                // The loss fraction is converted to a whole percent, rounded up. For example,
                // 0.034 gives 3.4, which becomes "4", and 0.1 gives "10".
                viewModel.uiFractionLoss.value =
                    ceil(loss * 100).toLong()
                        .toString() to System.currentTimeMillis()
            }
        }
    }

    /**
     * Marks every client-derived field as unknown. The nullable delay and jitter fields are set to
     * null, which setQualityText also shows as "-".
     */
    private fun setClientStatsEmpty(viewModel: PhoneViewModel) {
        viewModel.uiFramesReceivedAvg.value = "-"
        viewModel.uiFramesDecodedAvg.value = "-"
        viewModel.uiRtt.value = "-"
        viewModel.uiFractionLoss.value = "-" to System.currentTimeMillis()
        viewModel.inputDelay.value = "-"
        viewModel.rtpJitter.value = null
        viewModel.decodeDelay.value = null
        viewModel.currentDelay.value = null
    }

    /**
     * Derives decoded and received frame rates from the two newest client samples, then copies
     * jitter and delays from the newest one. Too few samples, or samples older than 4000 ms, blank
     * every field instead.
     */
    open fun queryClient() {
        val curTime = System.currentTimeMillis()
        val stats = viewModel.clientVideoQualityList.value

        try {
            if (stats == null || stats.size < 2) {
                setClientStatsEmpty(viewModel)
                return
            }
            // Only the two newest entries are compared, so the rate covers the span between those
            // two samples and not the whole list.
            val firstAndLast = stats.takeLast(2)
            if (firstAndLast.size < 2) {
                setClientStatsEmpty(viewModel)
                return
            }
            val firstStats = firstAndLast.first()
            val lastStats = firstAndLast.last()
            // A newest sample more than 4000 ms old means client stats have stopped arriving, so
            // stale rates are not shown.
            if (curTime - lastStats.timeStamp > 4000L) {
                setClientStatsEmpty(viewModel)
                return
            }
            // Frames per second between the last two samples
            val decodedFps = runCatching {
                (lastStats.framesDecoded.toLong() - firstStats.framesDecoded.toLong()) / ((lastStats.timeStamp - firstStats.timeStamp).toDouble() / 1000)
            }
            // Double division does not throw. Equal timestamps give Infinity or NaN, which are
            // shown as "-". For example, 600 frames over 10000 ms gives
            // "60".
            if (decodedFps.exceptionOrNull() == null && decodedFps.getOrThrow().isFinite()) {
                val fps = decodedFps.getOrThrow()
                viewModel.uiFramesDecodedAvg.value = fps.toLong().toString()
            } else {
                viewModel.uiFramesDecodedAvg.value = "-"
            }

            val receivedFps = runCatching {
                (lastStats.framesReceivedCount.toLong() - firstStats.framesReceivedCount.toLong()) / ((lastStats.timeStamp - firstStats.timeStamp).toDouble() / 1000)
            }
            if (receivedFps.exceptionOrNull() == null && receivedFps.getOrThrow().isFinite()) {
                val fps = receivedFps.getOrThrow()
                viewModel.uiFramesReceivedAvg.value = fps.toLong().toString()
            } else {
                viewModel.uiFramesReceivedAvg.value = "-"
            }

            // These come from the newest sample alone, not from a difference between samples.
            viewModel.rtpJitter.value = lastStats.jitter
            viewModel.decodeDelay.value = lastStats.decodeDelay.toInt()
            viewModel.currentDelay.value = lastStats.currentDelay.toInt()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Raises the bad-network flag after badNetworkFractionLossTimes consecutive fresh ticks with
     * high or unknown loss, then holds off for badNetworkShowInterval seconds. The flag is cleared
     * again once 4000 ms have passed since it was raised.
     */
    private fun checkNetWorkQuality() {
        if (!isConnected) {
            badNetWorkCnt = 0
            return
        }
        if (!isShowBadNetwork) {
            Timber.d("isShowBadNetwork false")
            return
        }
        if (!activity.lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)) {
            badNetWorkCnt = 0
            return
        }
        val fractionLossPair = viewModel.uiFractionLoss.value
        val updateTime = fractionLossPair?.second ?: 0
        // Loss not refreshed within 4000 ms, or never set (time 0), resets the count, so stale
        // readings cannot trigger the alert.
        if (System.currentTimeMillis() - updateTime >= 4000) {
            badNetWorkCnt = 0
            return
        }
        // During the cooldown, counting restarts from zero, so a new alert needs a full run of bad
        // ticks after the cooldown ends.
        if (System.currentTimeMillis() - lastShowBadNetworkTime <= badNetworkShowInterval * 1000) {
            badNetWorkCnt = 0
            // This posts false on each cooldown tick after the first 4000 ms, so the flag stays up
            // for roughly two ticks.
            if (System.currentTimeMillis() - lastShowBadNetworkTime >= 4000) {
                viewModel.isNetworkBad().postValue(false)
            }
            return
        }

        val fractionLoss = fractionLossPair?.first
        // An unknown loss counts as bad. Text that is neither "-" nor a number leaves the count
        // unchanged.
        if (fractionLoss == "-") {
            badNetWorkCnt += 1
        } else {
            val fractionLossValue = fractionLoss?.toLongOrNull()
            if (fractionLossValue != null && fractionLossValue < badNetworkFractionLoss) {
                badNetWorkCnt = 0
            } else if (fractionLossValue != null && fractionLossValue >= badNetworkFractionLoss) {
                badNetWorkCnt += 1
            }
        }

        // With a threshold of 10 and 3 times, loss readings of 12, then "-", then 15 reach a count
        // of 3. That posts true, records the time and sends both events.
        if (badNetWorkCnt >= badNetworkFractionLossTimes) {
            badNetWorkCnt = 0
            viewModel.isNetworkBad().postValue(true)
            lastShowBadNetworkTime = System.currentTimeMillis()

            Stats.logEvent(
                null,
                "bad_network_1",
                mapOf("uid" to TokenManager.uid),
            )

            sendBadNetworkStats()
        }
    }

    /**
     * Sends the same event name as the Stats log above, through the separate statistics channel.
     */
    private fun sendBadNetworkStats() {
        DataStatistic.sendEvent("bad_network_1")
    }
}
