/*
 * Limits repeated actions per string key: canClick records the elapsed-realtime of each accepted
 * call and rejects later calls on that key until the interval has passed, with one shared map
 * guarded by the object lock.
 */
package com.galtario.cloudphone.util

import android.os.SystemClock

object ClickThrottle {
    private val lastClickTimeMap = mutableMapOf<String, Long>()
    private const val DEFAULT_INTERVAL_MS = 2_000L // 默认 2 秒

    /**
     * 判断某个按钮是否允许点击
     * @param key 按钮标识（可以随便起，用字符串隔离不同按钮的计时）
     * @param intervalMs 间隔毫秒
     */
    @Synchronized
    fun canClick(key: String, intervalMs: Long = DEFAULT_INTERVAL_MS): Boolean {
        val now = SystemClock.elapsedRealtime()
        // An unseen key counts from 0, so its first call passes once elapsedRealtime already
        // exceeds the interval, e.g. 5000 - 0 >= 2000.
        val lastTime = lastClickTimeMap[key] ?: 0L
        return if (now - lastTime < intervalMs) {
            false // 点击太快
        } else {
            // Only accepted clicks reset the timer, so rejected taps never extend the wait.
            lastClickTimeMap[key] = now
            true
        }
    }
}
