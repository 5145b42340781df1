/*
 * Converts dp to pixels by densityDpi/160, truncated; 10 dp at 480 dpi gives 30.
 */
package com.galtario.base.extensions

import android.content.Context
import android.util.DisplayMetrics

fun Context.dp2px(dp: Int) = run {
    (dp * (resources.displayMetrics.densityDpi.toFloat() / DisplayMetrics.DENSITY_DEFAULT)).toInt()
}
