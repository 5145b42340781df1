package com.galtario.cloudphone.phone.ui

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.constraintlayout.widget.ConstraintLayout

/**
 * 玩机页面的触摸层: reports every touch to the page before its children handle it.
 */
class PhoneTouchLayout(context: Context, attrs: AttributeSet?) : ConstraintLayout(context, attrs) {

    var onTouch: ((MotionEvent) -> Unit)? = null

    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        onTouch?.invoke(ev)
        return super.dispatchTouchEvent(ev)
    }
}
