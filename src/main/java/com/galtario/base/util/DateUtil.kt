/*
 * Calendar helpers: a test for whether two instants fall on the same calendar day, and a countdown
 * in seconds to the next UTC midnight.
 */
package com.galtario.base.util

import java.util.Calendar
import java.util.TimeZone

/**
 * Compares year, month and day in the device's default time zone, so the result can differ between
 * devices in different zones.
 */
fun isSameDay(time1: Long, time2: Long): Boolean {
    val calendar1: Calendar = Calendar.getInstance()
    calendar1.setTimeInMillis(time1)
    val calendar2: Calendar = Calendar.getInstance()
    calendar2.setTimeInMillis(time2)
    val year1: Int = calendar1.get(Calendar.YEAR)
    val year2: Int = calendar2.get(Calendar.YEAR)
    val month1: Int = calendar1.get(Calendar.MONTH)
    val month2: Int = calendar2.get(Calendar.MONTH)
    val day1: Int = calendar1.get(Calendar.DAY_OF_MONTH)
    val day2: Int = calendar2.get(Calendar.DAY_OF_MONTH)
    return year1 == year2 && month1 == month2 && day1 == day2
}

/**
 * 获取当前时间与下一个 UTC+0 点的时间差（单位：秒）
 */
fun getIntervalBetweenNowToNextUTC0(): Long {
    val calendar: Calendar = Calendar.getInstance(TimeZone.getTimeZone("UTC"))
    calendar.set(Calendar.HOUR_OF_DAY, 0)
    calendar.set(Calendar.MINUTE, 0)
    calendar.set(Calendar.SECOND, 0)
    calendar.set(Calendar.MILLISECOND, 0)
    val currentTime: Long = System.currentTimeMillis()
    val nextTime: Long = calendar.getTimeInMillis()
    val diff: Long = currentTime - nextTime
    // diff is milliseconds since today's UTC midnight. At 18:00 UTC it is 64,800,000, which gives
    // 86400 - 64800 = 21600 seconds.
    return 86400 - (diff / 1000)
}
