/*
 * Sets view visibility: show() and gone() flip to the opposite state only for an explicit false,
 * while invisible and fullScreen set fixed values.
 */
package com.galtario.base.extensions

import android.view.View

fun View.show(show: Boolean? = null) {
    // Only show(false) hides the view; show() and show(true) both give VISIBLE.
    visibility = if (true.takeIf { show == false } != null) {
        View.GONE
    } else {
        View.VISIBLE
    }
}

fun View.gone(gone: Boolean? = null) {
    // Likewise only gone(false) shows the view; gone() and gone(true) give GONE.
    visibility = if (false.takeIf { gone == false } != null) {
        View.VISIBLE
    } else {
        View.GONE
    }
}

fun View.invisible() {
    visibility = View.INVISIBLE
}

fun View.fullScreen() {
    systemUiVisibility = (
        View.SYSTEM_UI_FLAG_LOW_PROFILE
            or View.SYSTEM_UI_FLAG_FULLSCREEN
            or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
            or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
            or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
            or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
            or View.SYSTEM_UI_FLAG_IMMERSIVE
        )
}
