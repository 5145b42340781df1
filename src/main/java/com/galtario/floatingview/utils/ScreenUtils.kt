/*
 * Converts density-independent pixels to screen pixels through the context's display metrics.
 */
package com.galtario.floatingview.utils

import android.content.Context
import android.util.TypedValue

object ScreenUtils {

    fun dp2px(context: Context, dp: Float): Float =
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.resources.displayMetrics)
}
