/*
 * Formats seconds as "Xh Ym", dropping the leftover seconds.
 */
package com.galtario.cloudphone.settings.util

fun formatPlayTime(seconds: Long): String {
    val hours = seconds / 3600
    val minutes = (seconds % 3600) / 60
    // Rounds any positive time under a minute up to 1m. For example, 30 gives "0h 1m" and 3725
    // gives "1h 2m".
    val fixedMinutes = if (hours == 0L && minutes == 0L && seconds > 0) 1L else minutes
    return "${hours}h ${fixedMinutes}m"
}
