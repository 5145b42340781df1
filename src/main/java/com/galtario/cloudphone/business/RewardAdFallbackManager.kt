/*
 * Switches rewarded ad requests to a fallback unit for a configured number of days after
 * markTriggered is called. The end of that window is a yyyyMMdd day key. It is held in memory and
 * persisted through PublicConfig on a background IO scope. shouldUseFallback compares today's key
 * against it, and resolveAdUnitId picks the unit accordingly.
 */
package com.galtario.cloudphone.business

import com.galtario.base.storage.PublicConfig
import com.galtario.cloudphone.stats.Stats
import java.util.Calendar
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

object RewardAdFallbackManager {

    private val ioScope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    /**
     * Written by markTriggered and clear on the caller's thread and read before the persisted
     * value, so a new window applies before the background write finishes. A value of 0 means
     * nothing is cached.
     */
    @Volatile
    private var inMemoryExpireDayKey: Long = 0L

    fun getFallbackAdUnitId(): String {
        val id = Account.rewardedAdFallbackUnitId
        // A blank configured id is replaced by the built-in unit string.
        return if (id.isBlank()) "ca-app-pub-0000000000000000/0000000000" else id
    }

    /**
     * Negative configured values count as 0, which turns the fallback off.
     */
    fun getKeepDays(): Int = Account.rewardedAdFallbackKeepDays.coerceAtLeast(0)

    fun shouldUseFallback(): Boolean {
        val keepDays = getKeepDays()
        if (keepDays <= 0) return false

        val expireDayKey = inMemoryExpireDayKey.takeIf { it > 0L }
            ?: PublicConfig.getLong("KEY_REWARDED_AD_FALLBACK_EXPIRE_DAY_KEY", 0L)
        if (expireDayKey <= 0L) return false

        // The end day itself is excluded: with 3 keep days, the fallback covers today and the next
        // two days.
        return currentDayKey() < expireDayKey
    }

    fun resolveAdUnitId(mainAdUnitId: String): String {
        return if (shouldUseFallback()) getFallbackAdUnitId() else mainAdUnitId
    }

    fun resolveRequestId(adUnitId: String): String {
        // Returns the part after the last slash, so "x/123" gives "123". An id without a slash
        // comes back whole.
        return adUnitId.substringAfterLast('/')
    }

    fun markTriggered(reason: String) {
        val keepDays = getKeepDays()
        // With no keep days, the window is erased rather than set.
        if (keepDays <= 0) {
            clear()
            return
        }

        val expireDayKey = dayKeyAfterDays(keepDays)
        inMemoryExpireDayKey = expireDayKey

        Stats.logEvent(
            null,
            "reward_ad_fallback_triggered",
            mapOf(
                "reason" to reason,
                "keep_days" to keepDays,
                "fallback_unit_id" to getFallbackAdUnitId(),
                "expire_day_key" to expireDayKey
            )
        )

        ioScope.launch {
            PublicConfig.setLong(
                "KEY_REWARDED_AD_FALLBACK_EXPIRE_DAY_KEY",
                expireDayKey
            )
        }
    }

    fun clear() {
        inMemoryExpireDayKey = 0L
        ioScope.launch {
            PublicConfig.removeLong(
                "KEY_REWARDED_AD_FALLBACK_EXPIRE_DAY_KEY"
            )
        }
    }

    private fun currentDayKey(): Long {
        return dayKeyAfterDays(0)
    }

    // Day key in the numeric form yyyyMMdd
    private fun dayKeyAfterDays(days: Int): Long {
        val calendar = Calendar.getInstance()
        if (days != 0) {
            // Calendar.add rolls over months and years, so keys stay in calendar order and compare
            // correctly as plain numbers.
            calendar.add(Calendar.DAY_OF_YEAR, days)
        }
        val year = calendar.get(Calendar.YEAR)
        val month = calendar.get(Calendar.MONTH) + 1
        val day = calendar.get(Calendar.DAY_OF_MONTH)
        // Example: year Y, month 12, day 5 gives Y*10000 + 1205.
        return year * 10000L + month * 100L + day
    }
}
