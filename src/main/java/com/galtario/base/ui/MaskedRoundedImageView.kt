/*
 * Draws the image cropped to fill the view and clipped to a rounded rectangle, with an optional
 * translucent overlay. onSizeChanged and setCornerRadius keep rectF and path matched to the view
 * size and radius, and onDraw clips to that path before drawing, so the image and the overlay
 * share the same rounded edges.
 */
package com.galtario.base.ui

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.util.AttributeSet
import android.widget.ImageView

import androidx.appcompat.widget.AppCompatImageView

class MaskedRoundedImageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatImageView(context, attrs, defStyleAttr) {

    /**
     * Radius in pixels, used for both the x and y curve of every corner; defaults to 24.
     */
    private var cornerRadius = 24f
    private var showGrayMask = false

    private val path = Path()
    private val rectF = RectF()
    private val maskPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.parseColor("#66000000") // 40% 灰色遮罩
        style = Paint.Style.FILL
    }

    init {
        scaleType = ImageView.ScaleType.CENTER_CROP
    }

    fun setCornerRadius(radius: Float) {
        cornerRadius = radius
        rebuildPath()
        invalidate()
    }

    fun setShowGrayMask(show: Boolean) {
        showGrayMask = show
        invalidate()
    }

    /**
     * The clip path is rebuilt here and in setCornerRadius, using the current corner radius; onDraw
     * reuses it unchanged.
     */
    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        rectF.set(0f, 0f, w.toFloat(), h.toFloat())
        rebuildPath()
    }

    /**
     * Builds over rectF as last set by onSizeChanged, so a radius set before the first layout uses
     * a zero-size rect and is rebuilt once the size is known.
     */
    private fun rebuildPath() {
        path.reset()
        path.addRoundRect(rectF, cornerRadius, cornerRadius, Path.Direction.CW)
        path.close()
    }

    override fun onDraw(canvas: Canvas) {
        // Restoring to this count at the end removes the clip, so later drawing on this canvas is
        // not clipped.
        val saveCount = canvas.save()
        canvas.clipPath(path)     // ① 先裁圆角

        super.onDraw(canvas)      // ② 绘制图片

        if (showGrayMask) {
            canvas.drawRect(rectF, maskPaint) // ③ 绘制灰色蒙层（自动在图片之上）
        }

        canvas.restoreToCount(saveCount)
    }
}
