/*
 * Installs a watchdog whose listener, on a reported main-thread stall that carries a cause, sends
 * Stats events and persists flags through PublicConfig. Other code sets source, adSourceId and
 * isRunRecordVideo beforehand so the listener can tag what was running; nothing is watched until
 * init runs. Each persisted flag is written true on the IO scope and reset by a runnable posted to
 * the main looper, which can only execute once the main thread is responsive again.
 */
package com.galtario.cloudphone.anr

import android.os.Handler
import android.os.Looper
import com.galtario.base.TokenManager
import com.galtario.base.storage.PublicConfig
import com.galtario.cloudphone.stats.Stats
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import timber.log.Timber

object ANRHandler {
    var hasInterstitialAnr = false
    var hasRewardAnr = false
    var hasRecordVideoAnr = false
    var isRunRecordVideo = false
    const val SOURCE_NONE = -1
    const val SOURCE_REWARD_VIDEO = 2
    const val SOURCE_INTERSTITIAL = 3
    /**
     * Picks the ad-specific event names and persisted key; SOURCE_NONE yields only the general
     * detect event.
     */
    var source = SOURCE_NONE
    var adSourceId = ""
    /**
     * Runnables posted here wait behind the stalled main thread, so the *_gone events mark
     * recovery.
     */
    val handler: Handler = Handler(Looper.getMainLooper())
    /**
     * Every PublicConfig write below is launched here, keeping storage work off the blocked main
     * thread.
     */
    val ioScope = CoroutineScope(Dispatchers.IO)
    const val ADMOB_INIT = 1
    fun init() {
        ANRWatchDog(5000)
            .setIgnoreDebugger(true)
            .setReportMainThreadOnly()
            .setANRListener {
                Timber.d("Anr trigger")
                // Reports without a cause are dropped entirely, including the recording branch.
                if (it.cause != null) {
                    if (isRunRecordVideo) {
                        hasRecordVideoAnr = true
                        ioScope.launch {
                            Stats.logEvent(null, "record_video_anr")
                            PublicConfig.setBoolean("KEY_RECORD_VIDEO_ANR", true)
                            // If the process dies before the stall clears, this never runs and
                            // KEY_RECORD_VIDEO_ANR stays true.
                            handler.post {
                                Stats.logEvent(null, "record_video_anr_gone")
                                ioScope.launch {
                                    PublicConfig.setBoolean("KEY_RECORD_VIDEO_ANR",false)
                                }
                            }
                        }
                    }
                    // Only ANRs whose stack touches WebView or ad code are reported
                    val regex = "chrome|webview|chromium|policy_ads".toRegex()
                    var hasWebViewFile = false
                    // Case-sensitive match on each frame's toString, stopping at the first hit.
                    for (e in it.cause!!.stackTrace) {
                        if (regex.containsMatchIn(e.toString())) {
                            hasWebViewFile = true
                            break
                        }
                    }
                    val map = mutableMapOf<String, String>()
                    // An empty adSourceId omits the id key instead of sending a blank value.
                    if (adSourceId.isNotEmpty()) map["id"] = adSourceId
                    if (hasWebViewFile) {
                        var index = 0
                        // A 30-frame trace yields keys "0" to "19", each value trimmed and cut to
                        // 90 characters.
                        it.cause!!.stackTrace.take(20).forEach { stack ->
                            map[index.toString()] = stack.toString().trim().take(90)
                            index++
                        }
                        // With locale "us" and SOURCE_REWARD_VIDEO the ad event is
                        // admob_anr_detect_us_reward, then admob_anr_detect_us is also sent.
                        val postfix = if (TokenManager.locale == "us") "_us" else ""
                        if (source == SOURCE_REWARD_VIDEO) {
                            Stats.logEvent(null, "admob_anr_detect$postfix"+"_reward", params = map)
                        } else if (source == SOURCE_INTERSTITIAL) {
                            Stats.logEvent(null, "admob_anr_detect$postfix"+"_interstitial", params = map)
                        }
                        if (TokenManager.locale == "us") {
                            Stats.logEvent(null, "admob_anr_detect_us", params = map)
                        } else {
                            Stats.logEvent(null, "admob_anr_detect", params = map)
                        }
                        ioScope.launch {
                            // source is read again when this coroutine runs, so a change after the
                            // events above decides which key is written.
                            if (source == SOURCE_REWARD_VIDEO) {
                                PublicConfig.setBoolean("KEY_ADMOB_HAS_ANR_REWARD", true)
                                handler.post {
                                    Stats.logEvent(null, "admob_anr_detect$postfix"+"_reward_gone")
                                    ioScope.launch {
                                        PublicConfig.setBoolean("KEY_ADMOB_HAS_ANR_REWARD",false)
                                    }
                                }
                            } else if (source == SOURCE_INTERSTITIAL) {
                                PublicConfig.setBoolean("KEY_ADMOB_HAS_ANR_INTERSTITIAL", true)
                                handler.post {
                                    Stats.logEvent(null, "admob_anr_detect$postfix"+"_interstitial_gone")
                                    ioScope.launch {
                                        PublicConfig.setBoolean("KEY_ADMOB_HAS_ANR_INTERSTITIAL",false)
                                    }
                                }
                            }
                        }
                    }
                }
            }.start()
    }
}
