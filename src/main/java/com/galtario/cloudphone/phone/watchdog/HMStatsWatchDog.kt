package com.galtario.cloudphone.phone.watchdog

import android.os.SystemClock
import com.galtario.cloudphone.phone.ui.PhoneActivity
import com.galtario.cloudphone.stats.DataStatistic
import com.galtario.cloudphone.stats.Stats

/**
 * Measures each stretch of streaming on the rollback (PriviLin) session: started on connect, and
 * on stop it logs the whole seconds streamed.
 */
class HMStatsWatchDog(private val activity: PhoneActivity) {
    private var startedAt = 0L

    var isStarted = false
        set(value) {
            // A second start keeps the first start time, so the stretch is measured whole.
            if (field == value) return
            field = value
            if (value) {
                startedAt = SystemClock.elapsedRealtime()
            } else {
                val seconds = (SystemClock.elapsedRealtime() - startedAt) / 1000
                Stats.logEvent(activity, "hm_session_duration", mapOf("duration" to seconds))
                DataStatistic.sendEvent(
                    "hm_session_seconds", "user_client_session", mapOf("seconds" to seconds), activity.pkgName
                )
            }
        }
}
