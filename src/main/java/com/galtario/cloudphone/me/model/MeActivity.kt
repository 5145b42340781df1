package com.galtario.cloudphone.me.model

/**
 * One row of the Me tab's earn-time list; type 1 is the watch-ad row, type 2 the row with a dot.
 */
data class MeActivity(
    val type: Int,
    val tip: String,
    val leftIcon: Int? = null,
    val icon: Int? = null,
    var btn: String? = null,
    var btnEnable: Boolean = true,
    var btnDot: Boolean = false,
)
