/*
 * Lays out a straight list through LinearLayoutManager and, after every layout pass and every
 * scroll, rescales each attached child by how many item lengths its centre lies from the list's
 * centre, hiding those too far out. Spacing comes from an item decoration that the manager adds to
 * its RecyclerView on attach and removes on detach. Instances come only from Builder, which
 * defaults to a horizontal list with no hiding.
 */
package com.galtario.base.ui.recyclerview

import android.content.Context
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import kotlin.math.abs

/**
 * A linear list whose items shrink with their distance from the centre of the list; items more
 * than half of maxVisibleItemCount away from the centre are hidden. itemSpace (px) is left after
 * each item.
 */
class ScaleLayoutManager private constructor(
    context: Context,
    orientation: Int,
    private val itemSpace: Int,
    private val maxVisibleItemCount: Int,
) : LinearLayoutManager(context, orientation, false) {

    /**
     * Adds itemSpace after each item, so the decorated sizes read in scaleChildren include it.
     */
    private val spaceDecoration = object : RecyclerView.ItemDecoration() {
        override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
            if (orientation == RecyclerView.HORIZONTAL) outRect.right += itemSpace else outRect.bottom += itemSpace
        }
    }

    override fun onAttachedToWindow(view: RecyclerView?) {
        super.onAttachedToWindow(view)
        // Removed again on detach, so reattaching does not add the space twice.
        view?.addItemDecoration(spaceDecoration)
    }

    override fun onDetachedFromWindow(view: RecyclerView?, recycler: RecyclerView.Recycler?) {
        view?.removeItemDecoration(spaceDecoration)
        super.onDetachedFromWindow(view, recycler)
    }

    override fun onLayoutChildren(recycler: RecyclerView.Recycler?, state: RecyclerView.State?) {
        // Scaling runs after super, which has already placed the children whose positions it
        // reads.
        super.onLayoutChildren(recycler, state)
        scaleChildren()
    }

    override fun scrollHorizontallyBy(dx: Int, recycler: RecyclerView.Recycler?, state: RecyclerView.State?): Int {
        val scrolled = super.scrollHorizontallyBy(dx, recycler, state)
        scaleChildren()
        return scrolled
    }

    override fun scrollVerticallyBy(dy: Int, recycler: RecyclerView.Recycler?, state: RecyclerView.State?): Int {
        val scrolled = super.scrollVerticallyBy(dy, recycler, state)
        scaleChildren()
        return scrolled
    }

    private fun scaleChildren() {
        val horizontal = orientation == HORIZONTAL
        val center = (if (horizontal) width else height) / 2f
        for (i in 0 until childCount) {
            val child = getChildAt(i) ?: continue
            // Floored at 1 so that an unmeasured child cannot make the division below divide by
            // zero.
            val size = (if (horizontal) getDecoratedMeasuredWidth(child) else getDecoratedMeasuredHeight(child))
                .coerceAtLeast(1)
            val childCenter = if (horizontal) {
                (getDecoratedLeft(child) + getDecoratedRight(child)) / 2f
            } else {
                (getDecoratedTop(child) + getDecoratedBottom(child)) / 2f
            }
            // Distance from the centre counted in items: 0 at the centre, 1 one item away.
            val distance = abs(childCenter - center) / size
            // Loses 0.1 for each item of distance, down to 0.5: 2 items away gives 0.8, and 7
            // items away gives 0.3, which is raised to 0.5.
            val scale = (1f - distance * SCALE_STEP).coerceAtLeast(MIN_SCALE)
            child.scaleX = scale
            child.scaleY = scale
            // With maxVisibleItemCount 5, an item more than 2.5 items from the centre is hidden
            // but keeps its place in the layout.
            child.visibility = if (distance > maxVisibleItemCount / 2f) View.INVISIBLE else View.VISIBLE
        }
    }

    class Builder(private val context: Context, private val itemSpace: Int) {
        private var orientation = RecyclerView.HORIZONTAL
        /**
         * With this default, the hiding threshold is about 1.07e9 items, so an attached child is
         * not hidden.
         */
        private var maxVisibleItemCount = Int.MAX_VALUE

        fun setOrientation(orientation: Int) = apply { this.orientation = orientation }

        fun setMaxVisibleItemCount(count: Int) = apply { maxVisibleItemCount = count }

        fun build() = ScaleLayoutManager(context, orientation, itemSpace, maxVisibleItemCount)
    }

    companion object {
        private const val SCALE_STEP = 0.1f
        private const val MIN_SCALE = 0.5f
    }
}
