/*
 * Uses the same polling and toast scheme as the free-user watchdog. Here the seconds come from the
 * sum of Account.permanentTimeSec and Account.freeTimeSec, read after the view model request
 * completes. There is no first-reading toast, and REQUEST_INTERVAL sets the 7 second gap.
 */
package com.galtario.cloudphone.phone.watchdog

import android.os.Handler
import android.os.Looper

import androidx.fragment.app.FragmentActivity

import com.galtario.base.extensions.getViewModel
import com.galtario.cloudphone.business.Account
import com.galtario.cloudphone.home.viewmodel.PhoneViewModel

private const val REQUEST_INTERVAL = 7000L //用户时长请求时间间隔

class PermanentUserTimeLeftWatchDog(
    private val activity: FragmentActivity,
    private val timeLeftForToast: (Long) -> Unit,
    private val timeLeftAlways: (Long) -> Unit
) : IUserTimeLeftWatchDog {
    private val handler = Handler(Looper.getMainLooper())
    private var hasShow5Minute = false
    private var hasShow1Minute = false
    override fun start() {
        handler.post(object : Runnable {
            override fun run() {
                if (activity.isFinishing) return
                activity.getViewModel(PhoneViewModel::class.java)
                    .getTimeLeft { _ ->
                        val timeLeft = Account.permanentTimeSec + Account.freeTimeSec
                        if (timeLeft < 0) return@getTimeLeft
                        timeLeftAlways(timeLeft.secondsToMinutes())
                        if (timeLeft == 0L) {
                            timeLeftForToast(timeLeft.secondsToMinutes())
                            return@getTimeLeft
                        }
                        //只提示五分钟和一分钟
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
                        // Reached only for a positive total, so a zero or negative reading ends
                        // polling.
                        handler.postDelayed(this, REQUEST_INTERVAL)
                    }
            }
        })
    }

    override fun kickOut() {
        // Unlike start, this uses the value passed to the callback, not the Account sum.
        activity.getViewModel(PhoneViewModel::class.java).getTimeLeft {
            if (it < 0) return@getTimeLeft
            timeLeftForToast(it.secondsToMinutes())
        }
    }

    /**
     * Rounds up to whole minutes: 301 seconds gives 6.
     */
    private fun Long.secondsToMinutes(): Long {
        var minutes = this / 60
        if (this % 60 > 0) {
            minutes += 1
        }
        return minutes
    }

    /**
     * Re-arms both warnings so they can fire again on a later crossing.
     */
    override fun resetToastCheck() {
        hasShow5Minute = false
        hasShow1Minute = false
    }
}
