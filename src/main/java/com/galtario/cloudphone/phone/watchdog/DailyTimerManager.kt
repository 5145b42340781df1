/*
 * Tracks time per calendar day in a map keyed by yyyy-MM-dd strings and reports the sum over the
 * seven most recent days, today included. load replaces the map with the JSON stored in
 * PersonalConfig and drops days outside the window, and save writes the whole map back. record
 * adds to today's entry and saves on an IO coroutine when the seven-day sum is a multiple of ten.
 * The seven date keys are cached until the date changes.
 */
package com.galtario.cloudphone.phone.watchdog

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.galtario.base.storage.PersonalConfig

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import timber.log.Timber

class DailyTimerManager(private val activity: FragmentActivity) {

    private val storageKey = "DailyTimerTotals"
    private val gson = Gson()
    /**
     * Maps each date key to its accumulated duration; load and cleanOldData swap in a new map
     * rather than editing this one.
     */
    private var dailyTotals = mutableMapOf<String, Int>()
    /**
     * Cached result of lastNDaysKeys with today first; it stays empty until the first call.
     */
    private var last7DayKeys = listOf<String>()
    init {
        // The load runs off the main thread, and init returns without waiting for it.
        activity.lifecycleScope.launch(Dispatchers.IO) {
            load()
        }
        dLog("totalLast7Days: ${totalLast7Days()}")
    }

    /** 记录一次时长，默认 3 秒 */
    fun record(duration: Int = 3) {
        val key = currentDateKey()
        Timber.d("days dailyTotals[key]:${dailyTotals[key]} duration:$duration")
        dailyTotals[key] = dailyTotals.getOrDefault(key, 0) + duration
        dLog("totalLast7Days: ${totalLast7Days()}");

        // With the default step of 3 and a total starting at 0, the sum passes 30, 60, 90, so a
        // save happens every tenth call; other step sizes can skip multiples of ten.
        if (totalLast7Days() % 10 == 0) {
            activity.lifecycleScope.launch(Dispatchers.IO) { save() }
        }
    }

    /** 返回最近连续 7 天累计秒数 */
    fun totalLast7Days(): Int {
        // This is the cached key list, rebuilt when the date changes.
        val days = lastNDaysKeys(7)
        // Days with no entry count as 0.
        return days.sumOf { dailyTotals[it] ?: 0 }
    }

    /**
     * 返回最近 7 天累计小时数
     */
    fun total7DaysHours(): Int {
        // Integer division drops partial hours: 7199 seconds gives 1.
        return totalLast7Days() / 3600
    }

    /** 获取当前日期 key，格式 yyyy-MM-dd */
    private fun currentDateKey(): String {
        val sdf = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
        return sdf.format(Date())
    }

    /** 返回最近 n 天日期 key 列表，包括今天 */
    private fun lastNDaysKeys(n: Int): List<String> {
        // 避免来回时间日期处理
        if (last7DayKeys.isNotEmpty() && last7DayKeys.first() == currentDateKey()) {
            Timber.d("days last 7 days keys:${last7DayKeys}")
            return last7DayKeys
        }
        val sdf = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
        val today = Calendar.getInstance()
        val keys = mutableListOf<String>()
        // i = 0 is today, so keys run from newest to oldest, which the first() check above relies
        // on.
        for (i in 0 until n) {
            val cal = today.clone() as Calendar
            cal.time = Date() // 当前时间
            cal.add(Calendar.DAY_OF_YEAR, -i)
            keys.add(sdf.format(cal.time))
        }
        // Once set, this list is returned by every later call on the same day whatever n is.
        last7DayKeys = keys
        Timber.d("days last 7 days keys:${last7DayKeys}")
        return last7DayKeys
    }

    /** 清理超出 7 天的数据 */
    private fun cleanOldData() {
        val validKeys = lastNDaysKeys(7).toSet()
        dailyTotals = dailyTotals.filterKeys { it in validKeys }.toMutableMap()
    }

    /** 保存到存储 */
    suspend fun save() {
        try {
            val json = gson.toJson(dailyTotals)
            PersonalConfig.setString(storageKey, json)
            try {
                Timber.d("days value save:${json}")
            } catch (e: Exception) {
                dLog("❌ 保存失败: ${e.localizedMessage}")
            }
        } catch (e: Exception) {
            dLog("❌ 保存失败: ${e.localizedMessage}")
        }
    }

    /** 从存储加载 */
    fun load() {
        // When nothing is stored, the current map is left untouched.
        val json = PersonalConfig.getString(storageKey, null) ?: return
        try {
            Timber.d("days value load:${json}")
            val type = object : TypeToken<MutableMap<String, Int>>() {}.type
            // A JSON null parses to null here and is replaced by an empty map.
            dailyTotals = gson.fromJson(json, type) ?: mutableMapOf()
            cleanOldData()
        } catch (e: Exception) {
            dLog("❌ 读取失败: ${e.localizedMessage}")
        }
    }

    private fun dLog(msg: String) {
        Timber.d(msg)
    }
}
