/*
 * Tests isSameDay and getIntervalBetweenNowToNextUTC0 against values the test works out itself.
 */
package com.galtario.base.util

import java.util.Calendar
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

class DateUtilTest {

    /**
     * Month is zero-based as in Calendar, so 2 means March. Seconds are set to 0, but the
     * milliseconds keep the value they had at the current time.
     */
    private fun at(year: Int, month: Int, day: Int, hour: Int, minute: Int) =
        Calendar.getInstance().apply { set(year, month, day, hour, minute, 0) }.timeInMillis

    @Test
    fun sameDayComparesLocalCalendarDays() {
        assertTrue(isSameDay(at(2024, 2, 10, 0, 1), at(2024, 2, 10, 23, 59)))
        assertFalse(isSameDay(at(2024, 2, 10, 23, 59), at(2024, 2, 11, 0, 1)))
        assertFalse(isSameDay(at(2023, 2, 10, 12, 0), at(2024, 2, 10, 12, 0)))
    }

    @Test
    fun intervalIsSecondsUntilNextUtcMidnight() {
        val day = 86_400_000L
        // Example: at 23:00:00 UTC the millis mod one day are 82,800,000, so 3,600 s remain. The
        // ±1 s slack covers the clock moving between the two reads.
        val expected = (day - System.currentTimeMillis() % day) / 1000
        val interval = getIntervalBetweenNowToNextUTC0()
        assertTrue("interval $interval, expected about $expected", interval in expected - 1..expected + 1)
        assertTrue(interval in 1..86_400)
    }
}
