/*
 * Loading view with three stacked logo images. The second and third float up and down on endless
 * reversing animations, while the first stays still. Animation starts from the constructor, and
 * callers can stop and restart it. On devices reporting under 3000 MB of memory, both start and
 * stop return at once, so the images stay static.
 */
package com.galtario.cloudphone.phone.ui

import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import android.widget.FrameLayout
import android.widget.ImageView
import com.galtario.cloudphone.R
import com.galtario.cloudphone.business.Account

class LogoLoadingView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {
    
    private var img1: ImageView
    private var img2: ImageView
    private var img3: ImageView
    
    private var anim2: ObjectAnimator? = null
    private var anim3: ObjectAnimator? = null
    
    init {
        LayoutInflater.from(context).inflate(R.layout.view_logo_loading, this, true)
        img1 = findViewById(R.id.iv_logo_1)
        img2 = findViewById(R.id.iv_logo_2)
        img3 = findViewById(R.id.iv_logo_3)
        
        startAnime()
    }
    
    fun startAnime() {
        // Uses the same threshold as stopAnime, so on low-memory devices no animator is ever
        // created.
        if (Account.deviceMemoryMB < 3000) return
        // Initialize animators lazily
        if (anim2 == null) {
            anim2 = createFloatAnim(img2, 3000, 20f) // slow
        }
        if (anim3 == null) {
            anim3 = createFloatAnim(img3, 1500, 10f) // fast
        }
        
        // An animator that is already running is skipped, so a repeated call does not restart it
        // from its start position.
        if (anim2?.isRunning != true) anim2?.start()
        if (anim3?.isRunning != true) anim3?.start()
    }
    
    fun stopAnime() {
        if (Account.deviceMemoryMB < 3000) return
        anim2?.cancel()
        anim3?.cancel()
    }
    
    private fun createFloatAnim(view: View, duration: Long, distance: Float): ObjectAnimator {
        // Moves the view up from its resting position by distance pixels. With REVERSE and
        // INFINITE repeats it then returns, so img2 completes one up-and-down trip every 6000 ms
        // and img3 every 3000 ms.
        return ObjectAnimator.ofFloat(view, "translationY", 0f, -distance).apply {
            this.duration = duration
            repeatCount = ValueAnimator.INFINITE
            repeatMode = ValueAnimator.REVERSE
            interpolator = AccelerateDecelerateInterpolator()
        }
    }
}
