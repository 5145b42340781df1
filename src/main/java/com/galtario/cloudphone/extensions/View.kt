/*
 * Pads a view by the status-bar insets, but only on SDK 35 and newer; older versions keep their
 * own padding.
 */
package com.galtario.cloudphone.extensions

import android.os.Build
import android.view.View
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat

/**
 * Edge-to-edge adaptation for Android 15 (SDK 35)
 */
fun View.adjustAndroid15Edge() {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM) {
        ViewCompat.setOnApplyWindowInsetsListener(this) { v, insets ->
            val statusBars = insets.getInsets(WindowInsetsCompat.Type.statusBars())
            // Each inset pass replaces the view's padding, so any padding set in the layout is
            // lost.
            v.setPadding(statusBars.left, statusBars.top, statusBars.right, statusBars.bottom)
            insets
        }
    }
}
