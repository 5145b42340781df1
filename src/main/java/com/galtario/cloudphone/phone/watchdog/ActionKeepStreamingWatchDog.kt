/*
 * Runs a 5-second main-thread tick that calls action once no input has arrived for over 300
 * seconds, and counts play time for the current package. start() schedules the tick,
 * onSendAction() restarts the idle count, and cancel() stops ticking and clears state. Each tick
 * that does not fire the action reports the remaining idle time through onTimeLeft. It then, on
 * the IO dispatcher, adds 5 seconds to the per-package and daily totals and logs each daily minute
 * milestone once.
 */
package com.galtario.cloudphone.phone.watchdog

import android.os.Handler
import android.os.Looper
import androidx.lifecycle.lifecycleScope
import com.galtario.base.storage.PersonalConfig
import com.galtario.base.util.isSameDay
import com.galtario.cloudphone.phone.ui.PhoneActivity
import com.galtario.cloudphone.stats.Stats
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

private const val KEEP_STREAMING_INTERVAL = 5_000L

private const val MAX_KEEP_STREAMING_DURATION = 300_000L
const val NEARLY_LONG_TERM_SCREEN_INACTIVITY = 20 * 1000L

class ActionKeepStreamingWatchDog(
    private val activity: PhoneActivity,
    private val onTimeLeft: (Long) -> Unit,
    private val action: () -> Unit
) {
    private val handler = Handler(Looper.getMainLooper())
    private var checkCounter: Int = 0
    private var isRunning: Boolean = false
    /**
     * Long.MAX_VALUE keeps isNearlyLongTermScreenInactivity() false before the first tick and
     * after cancel().
     */
    private var timeLeft: Long = Long.MAX_VALUE
    private val gamePkg = activity.pkgName
    private val dailyTimerManager = DailyTimerManager(activity)

    fun start() {
        // After action() fires, isRunning stays true and nothing is rescheduled, so start() does
        // nothing until cancel().
        if (isRunning) return
        isRunning = true
        activity.lifecycleScope.launch(Dispatchers.IO) {
            PersonalConfig.setString("KEY_LAST_PLAY_GAME", gamePkg)
        }
        handler.postDelayed(object : Runnable {
            override fun run() {
                if (!isRunning) return //即使不调用removeCallbacks，这行也会让下一次检查回调不进入。
                checkCounter++
                if (checkCounter * KEEP_STREAMING_INTERVAL > MAX_KEEP_STREAMING_DURATION) {
                    action()
                } else {
                    dailyTimerManager.record(5)
                    // Example: at counter 57, 300000 - 285000 = 15000 ms, below the 20000 ms
                    // threshold.
                    timeLeft = MAX_KEEP_STREAMING_DURATION - checkCounter * KEEP_STREAMING_INTERVAL
                    onTimeLeft(timeLeft)
                    activity.lifecycleScope.launch(Dispatchers.IO) {
                        recordTodayPlayTime()
                        PersonalConfig.setLong(
                            "KEY_GAME_PLAY_TIME_$gamePkg",
                            PersonalConfig.getLong("KEY_GAME_PLAY_TIME_$gamePkg", 0) + 5
                        )
                    }
                    handler.postDelayed(this, KEEP_STREAMING_INTERVAL)
                }
            }
        }, KEEP_STREAMING_INTERVAL)
    }

    /**
     * 收到任何指令时，就认为用户在玩游戏，重置计数。
     */
    fun onSendAction() {
        checkCounter = 0
    }

    fun cancel() {
        checkCounter = 0
        isRunning = false
        handler.removeCallbacksAndMessages(null)
        timeLeft = Long.MAX_VALUE
    }

    fun isNearlyLongTermScreenInactivity(): Boolean {
        return timeLeft < NEARLY_LONG_TERM_SCREEN_INACTIVITY
    }

    private suspend fun recordTodayPlayTime() {
        val lastPlayTime = PersonalConfig.getLong("KEY_LAST_PLAY_GAME_TIME", 0)
        val milestones = listOf(1, 3, 5, 7, 10, 14, 30)
        // On a new day, today's total and all milestone flags, including 20, are cleared before
        // adding.
        if (!isSameDay(lastPlayTime, System.currentTimeMillis())) {
            PersonalConfig.setLong("KEY_TODAY_PLAY_GAME_DURATION", 0L)
            milestones.forEach {
                PersonalConfig.setBoolean("KEY_TODAY_PLAY_GAME_DURATION_STATS_$it", false)
            }
            PersonalConfig.setBoolean("KEY_TODAY_PLAY_GAME_DURATION_STATS_20", false)
        }
        PersonalConfig.setLong("KEY_LAST_PLAY_GAME_TIME", System.currentTimeMillis())
        val liveDuration =
            PersonalConfig.getLong("KEY_TODAY_PLAY_GAME_DURATION", 0) + 5 * 1_000L
        PersonalConfig.setLong("KEY_TODAY_PLAY_GAME_DURATION", liveDuration)
        // Integer division: 180000 ms gives 3, so the 3-minute event logs once and the flag
        // suppresses later ticks in that minute and day.
        val durationInMin = (liveDuration / 1_000 / 60).toInt()
        if (milestones.contains(durationInMin) || durationInMin == 20) {
            if (!PersonalConfig.getBoolean(
                    "KEY_TODAY_PLAY_GAME_DURATION_STATS_$durationInMin",
                    false
                )
            ) {
                Stats.logEvent(activity, "today_play_for_${durationInMin}min")
                PersonalConfig.setBoolean(
                    "KEY_TODAY_PLAY_GAME_DURATION_STATS_$durationInMin",
                    true
                )
            }
        }
    }
}
