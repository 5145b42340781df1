package com.galtario.cloudphone.phone.watchdog

import android.os.Handler
import android.os.Looper
import androidx.fragment.app.FragmentActivity
import timber.log.Timber

/**
 * Times the gameplay recordings of one session: the cloud view records into cache/playing/, and
 * this watchdog says when a moment clip or the TikTok source video is complete.
 */
class RecordMp4WatchDog(private val activity: FragmentActivity, private val gameName: String) {

    private val handler = Handler(Looper.getMainLooper())
    private var onGenerated: () -> Unit = {}
    private var onComposeSourceGenerate: () -> Unit = {}
    private var isStarted = false

    fun setOnGenerated(callback: () -> Unit) {
        onGenerated = callback
    }

    fun setOnComposeSourceGenerate(callback: () -> Unit) {
        onComposeSourceGenerate = callback
    }

    /**
     * Called once the session is connected; moments can be kept from then on.
     */
    fun start() {
        isStarted = true
    }

    /**
     * Keeps the 15 s of play before [ts]; nothing is kept before start() or after clear().
     */
    fun generate15SVideoBefore(ts: Long) {
        if (!isStarted || activity.isFinishing) return
        Timber.d("record moment of $gameName before $ts")
        onGenerated()
    }

    /**
     * The TikTok source video is complete at [endTs]; its compose step runs then.
     */
    fun generateTiktokSourceVideo(endTs: Long) {
        handler.postDelayed({
            if (!activity.isFinishing) onComposeSourceGenerate()
        }, (endTs - System.currentTimeMillis()).coerceAtLeast(0))
    }

    fun clear() {
        isStarted = false
        handler.removeCallbacksAndMessages(null)
    }
}
