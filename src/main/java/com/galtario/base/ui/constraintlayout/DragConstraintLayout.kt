/*
 * Lets the user drag any direct child within the layout's padded bounds. A ViewDragHelper handles
 * all touch input: onInterceptTouchEvent asks it whether to take the gesture from the children,
 * and onTouchEvent passes events to it. Its callback lets any child be captured and clamps each
 * proposed position.
 */
package com.galtario.base.ui.constraintlayout

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.customview.widget.ViewDragHelper

class DragConstraintLayout(context: Context, attrs: AttributeSet?) : ConstraintLayout(context, attrs) {

    // ViewDragHelper 实例
    private val mViewDragHelper: ViewDragHelper = ViewDragHelper.create(this, 1.0f, object : ViewDragHelper.Callback() {
        // Keeps the left edge between the left and right padding; with width 500, child width 100
        // and no padding, a left of 450 becomes 400.
        override fun clampViewPositionHorizontal(child: View, left: Int, dx: Int): Int {
            // 限制子视图横向移动范围
            return left.coerceIn(paddingLeft, width - child.width - paddingRight)
        }

        override fun clampViewPositionVertical(child: View, top: Int, dy: Int): Int {
            // 限制子视图纵向移动范围
            return top.coerceIn(paddingTop, height - child.height - paddingBottom)
        }

        override fun onViewReleased(releasedChild: View, xvel: Float, yvel: Float) {
            invalidate()
        }

        override fun tryCaptureView(child: View, pointerId: Int): Boolean {
            // 可以拖动子视图
            return true
        }

        // The helper starts a drag on an axis only when this range is above zero, even when a
        // child would otherwise consume the touch.
        override fun getViewHorizontalDragRange(child: View): Int {
            // 横向拖动范围
            return width - child.width
        }

        override fun getViewVerticalDragRange(child: View): Int {
            // 纵向拖动范围
            return height - child.height
        }
    })

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        // ViewDragHelper 接管事件拦截
        return mViewDragHelper.shouldInterceptTouchEvent(ev)
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        // ViewDragHelper 处理事件
        mViewDragHelper.processTouchEvent(event)
        // Returns false when the touch lands on no child, so the rest of that gesture is not
        // delivered here.
        return mViewDragHelper.capturedView != null
    }
}
