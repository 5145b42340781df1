/*
 * Extends ViewPager2 with a one-call setup that offsets pages and adds a margin decoration.
 */
package com.galtario.cloudphone.home.ui.adapter

import android.view.View
import androidx.annotation.DimenRes
import androidx.viewpager2.widget.ViewPager2

// Lets the neighbouring pages peek in on both sides of the current page
fun ViewPager2.setPreviewBothSide(
    @DimenRes nextItemVisibleSize: Int,
    @DimenRes currentItemHorizontalMargin: Int
) {
    offscreenPageLimit = 1
    val offsetPx =
        resources.getDimension(nextItemVisibleSize) + resources.getDimension(currentItemHorizontalMargin)
    val isRtl = resources.configuration.layoutDirection == View.LAYOUT_DIRECTION_RTL

    // Position is a page's offset from the current one; with 20px visible plus 16px margin, the
    // page at position 1 moves 36px toward the current page, the sign flipping for right-to-left
    // order.
    setPageTransformer { page, position ->
        if (isRtl) {
            page.translationX = offsetPx * position
        } else {
            page.translationX = -offsetPx * position
        }
    }
    addItemDecoration(HorizontalMarginItemDecoration(context, currentItemHorizontalMargin))
}
