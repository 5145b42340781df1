/*
 * Returns true only when UiModeManager reports night mode YES; a missing service, AUTO or NO gives
 * false.
 */
package com.galtario.base.extensions

import android.app.UiModeManager
import android.content.Context

fun isDarkMode(context: Context): Boolean {
    val uiModeManager = context.getSystemService(Context.UI_MODE_SERVICE) as? UiModeManager
    return uiModeManager?.let {
        it.nightMode == UiModeManager.MODE_NIGHT_YES
    } ?: false
}
