/*
 * Polls PhoneViewModel for the remaining seconds every 7 seconds on the main looper and passes
 * minute values to two callbacks: timeLeftAlways gets every reading, and timeLeftForToast gets
 * only selected ones. Polling stops when the activity is finishing, when the value is negative, or
 * when it reaches zero. Toasts fire on the first positive reading, once when 280 to 300 seconds
 * remain, and once in the last minute. resetToastCheck re-arms the last two.
 */
package com.galtario.cloudphone.phone.watchdog

import android.os.Handler
import android.os.Looper

import androidx.fragment.app.FragmentActivity

import com.galtario.base.extensions.getViewModel
import com.galtario.base.storage.PersonalConfig
import com.galtario.base.util.isSameDay
import com.galtario.cloudphone.home.viewmodel.PhoneViewModel

class FreeUserTimeLeftWatchDog(
    private val activity: FragmentActivity,
    private val timeLeftForToast: (Long) -> Unit,
    private val timeLeftAlways:(Long)->Unit
) : IUserTimeLeftWatchDog {
    private val handler = Handler(Looper.getMainLooper())
    private var hasShow5Minute = false
    private var hasShow1Minute = false
    private var callbackFirstTimeLeft = true
    override fun start() {
        handler.post(object : Runnable {
            override fun run() {
                if (activity.isFinishing) return
                // Rescheduling happens inside the callback, so the next poll is queued only after
                // a positive value arrives.
                activity.getViewModel(PhoneViewModel::class.java).getTimeLeft { timeLeft ->
                    if (timeLeft < 0) return@getTimeLeft
                    timeLeftAlways(timeLeft.secondsToMinutes())
                    if (timeLeft == 0L) {
                        timeLeftForToast(timeLeft.secondsToMinutes())
                        return@getTimeLeft
                    }
                    // resetToastCheck does not clear this flag, so this toast appears once per
                    // instance.
                    if (callbackFirstTimeLeft) {
                        callbackFirstTimeLeft = false
                        timeLeftForToast(timeLeft.secondsToMinutes())
                    }
                    //普通用户只提示五分钟和一分钟
                    if (timeLeft in 280..300
                        && !hasShow5Minute
                    ) {
                        hasShow5Minute = true
                        timeLeftForToast(5)
                    }
                    if (timeLeft in 1..60
                        && !hasShow1Minute
                    ) {
                        hasShow1Minute = true
                        timeLeftForToast(1)
                    }
                    handler.postDelayed(this, 7000L)
                }
            }
        })
    }

    override fun kickOut() {
        activity.getViewModel(PhoneViewModel::class.java).getTimeLeft { timeLeft ->
            if (timeLeft < 0) return@getTimeLeft
            timeLeftForToast(timeLeft.secondsToMinutes())
        }
    }

    override fun resetToastCheck() {
        hasShow1Minute = false
        hasShow5Minute = false
    }

    /**
     * Rounds up to whole minutes: 61 gives 2, 60 gives 1, 0 gives 0.
     */
    private fun Long.secondsToMinutes(): Long {
        var minutes = this / 60
        if (this % 60 > 0) {
            minutes += 1
        }
        return minutes
    }

    /**
     * True when the timestamp stored under this key falls on the same day as now, as judged by
     * isSameDay.
     */
    private fun isSameDayWithLastShow5MinuteDialog(): Boolean {
        return isSameDay(PersonalConfig.getLong(
            "KEY_LAST_SHOW_5_MINUTE_TIME"
        ), System.currentTimeMillis())
    }

    private fun isSameDayWithLastShow1MinuteDialog(): Boolean {
        return isSameDay(PersonalConfig.getLong(
            "KEY_LAST_SHOW_1_MINUTE_TIME"
        ), System.currentTimeMillis())
    }
}
