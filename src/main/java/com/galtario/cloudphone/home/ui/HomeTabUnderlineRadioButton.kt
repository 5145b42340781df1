/*
 * Draws a rounded purple underline, 3dp tall, along the bottom of this radio button, but only
 * while it is checked and its view tag is an Int. The tag sets the left edge, and the right edge
 * always stops 43 pixels short of the width.
 */
package com.galtario.cloudphone.home.ui

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatRadioButton
import com.galtario.base.extensions.dp2px
import timber.log.Timber

class HomeTabUnderlineRadioButton @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : AppCompatRadioButton(context, attrs) {

    private val paint: Paint
    private val lineHeight = context.dp2px(3)
    private val lineRadius = context.dp2px(3)

    init {
        paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            color = Color.parseColor("#7B6CC4")
            style = Paint.Style.FILL
        }
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        if (!isChecked) return
        val tag = tag as? Int ?: return
        val top = height - lineHeight
        val bottom = height
        Timber.d("width:$width left:$left right:$right top:$top bottom:$bottom")
        // The tab tagged 0 draws its underline from the left edge
        val left = if (tag == 0) 0f else 43f
        // With a width of 200 and tag 0, the bar spans x 0 to 157. Any other Int tag spans 43 to
        // 157, from height minus 3dp down to height.
        val right = width - 43
        canvas.drawRoundRect(
            left,
            top.toFloat(),
            right.toFloat(),
            bottom.toFloat(),
            lineRadius.toFloat(),
            lineRadius.toFloat(),
            paint
        )
    }

}
