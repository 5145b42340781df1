package com.galtario.cloudphone.phone.watchdog

import android.os.Handler
import android.os.Looper
import com.privilin.hmcp.HmcpManager
import com.galtario.cloudphone.phone.ui.PhoneActivity
import com.galtario.cloudphone.stats.DataStatistic

private const val HEART_BEAT_INTERVAL = 10_000L

/**
 * While started, sends a heartbeat of the rollback (PriviLin) session to the metrics every 10 s,
 * with the SDK's cloud id. HMGamingManager starts it on connect and stops it when the stream drops.
 */
class HMHeartBeatWatchDog(private val activity: PhoneActivity) {
    private val handler = Handler(Looper.getMainLooper())

    var isStarted = false
        set(value) {
            // Starting twice keeps one beat pending.
            if (field == value) return
            field = value
            handler.removeCallbacks(beatRunnable)
            if (value) handler.post(beatRunnable)
        }

    private val beatRunnable = object : Runnable {
        override fun run() {
            DataStatistic.sendEvent(
                "hm_heartbeat", "user_client_heartbeat",
                mapOf("cloud_id" to HmcpManager.getInstance().cloudId), activity.pkgName
            )
            handler.postDelayed(this, HEART_BEAT_INTERVAL)
        }
    }
}
