@file:JvmName("GameTimeDescDialogKt")

package com.galtario.cloudphone.product.ui

/**
 * Leftover seconds are dropped; 5430 gives "1h 30m".
 */
fun formatHourCardTime(seconds: Long): String {
    val h = seconds / 3600L
    val m = seconds % 3600L / 60L
    return if (h >= 0) {
        "${h}h ${m}m"
    } else {
        "${m}m"
    }
}

/**
 * Hours are truncated; 90000 gives "1d 1h".
 */
fun formatDayCardTime(seconds: Long): String {
    val d = seconds / (24 * 3600L)
    val h = seconds % (24 * 3600L) / 3600L
    return "${d}d ${h}h"
}
