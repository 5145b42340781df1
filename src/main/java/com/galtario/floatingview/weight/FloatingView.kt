/*
 * Floats one child view over the activity's content and can move it by touch. The margin and
 * wrap-content layout parameters are set at construction, and gravity changes those same
 * parameters. While the view is draggable, onInterceptTouchEvent records the touch-down point in
 * screen coordinates and takes over the gesture once the finger passes the touch slop.
 * onTouchEvent then moves the view by translation, using the same downX and downY fields, which it
 * rebases after each move.
 */
package com.galtario.floatingview.weight

import android.annotation.SuppressLint
import android.app.Activity
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.view.ViewGroup
import android.widget.FrameLayout
import com.galtario.floatingview.utils.ScreenUtils
import kotlin.math.abs

/**
 * A view floating over the activity's content: holds one custom view, sits at a gravity with a
 * margin of [marginDp] from the screen edges, and can be dragged when draggable.
 */
@SuppressLint("ViewConstructor")
class FloatingView(private val activity: Activity, marginDp: Int) : FrameLayout(activity) {

    /**
     * The margin in px, used on all four sides; for example, 16 dp at density 2 gives 32 px.
     */
    private val margin = ScreenUtils.dp2px(activity, marginDp.toFloat()).toInt()
    private val touchSlop = ViewConfiguration.get(activity).scaledTouchSlop
    private var isDraggable = false
    private var downX = 0f
    private var downY = 0f
    /**
     * Set again on each ACTION_DOWN, and becomes true once a move passes the slop on either axis.
     */
    private var isDragging = false

    init {
        // Here LayoutParams is FrameLayout's, so the cast in gravity holds as long as these
        // parameters are not replaced.
        layoutParams = LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT).apply {
            setMargins(margin, margin, margin, margin)
        }
    }

    fun customView(view: View) {
        removeAllViews()
        addView(view)
    }

    fun gravity(gravity: Int) {
        (layoutParams as LayoutParams).gravity = gravity
    }

    fun setDraggable(draggable: Boolean) {
        isDraggable = draggable
    }

    /**
     * Adds the view to the activity's content on the first call; makes it visible on every call.
     */
    fun show() {
        // The parent is null before the first show and after dismissFloatView, so a dismissed view
        // is added again.
        if (parent == null) {
            activity.findViewById<ViewGroup>(android.R.id.content).addView(this)
        }
        visibility = View.VISIBLE
    }

    fun dismissFloatView() {
        (parent as? ViewGroup)?.removeView(this)
    }

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        if (!isDraggable) return false
        when (ev.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                downX = ev.rawX
                downY = ev.rawY
                isDragging = false
            }
            MotionEvent.ACTION_MOVE -> {
                // With a slop of 8 px, a 10 px move in x returns true, and the children receive a
                // cancel.
                isDragging = abs(ev.rawX - downX) > touchSlop || abs(ev.rawY - downY) > touchSlop
            }
        }
        return isDragging
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (!isDraggable) return super.onTouchEvent(event)
        if (event.actionMasked == MotionEvent.ACTION_MOVE) {
            // Moves by the change since the last event and then rebases the point, so the changes
            // are not counted twice; layout gravity and margin stay the same.
            translationX += event.rawX - downX
            translationY += event.rawY - downY
            downX = event.rawX
            downY = event.rawY
        }
        // Consuming every event while draggable keeps the stream of move events coming to this
        // view.
        return true
    }
}
