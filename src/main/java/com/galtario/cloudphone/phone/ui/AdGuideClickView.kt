/*
 * Shows a clickable tip box that switches between an enabled and a disabled look and passes
 * debounced clicks to clickListener. It inflates its layout into itself and starts disabled.
 * enable and disable change the font weight, the background, the tip icon's visibility and
 * isEnable. In a FragmentActivity the background loads on IO and is applied on Main only if
 * isEnable still matches, so the latest call wins. Clicks reach the listener in either state.
 */
package com.galtario.cloudphone.phone.ui

import android.content.Context
import android.graphics.Typeface
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import com.galtario.base.extensions.gone
import com.galtario.base.extensions.show
import com.galtario.cloudphone.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class AdGuideClickView : FrameLayout {

    internal val root: View
    private val ivTip: ImageView
    private val tvText: TextView
    private var lastClickTime = 0L
    /**
     * Setting this directly changes no visuals; only enable and disable update the view.
     */
    var isEnable: Boolean = false

    var clickListener: (() -> Unit)? = null

    constructor(context: Context) : this(context, null)

    constructor(
        context: Context, attrs: AttributeSet?
    ) : super(context, attrs) {
        // With a null parent, the layout's own size attributes are ignored and FrameLayout's
        // default params apply.
        val view = LayoutInflater.from(context).inflate(R.layout.view_ad_guide_click, null)
        addView(view)

        root = view.findViewById(R.id.cl_root)
        ivTip = view.findViewById(R.id.iv_tip)
        tvText = view.findViewById(R.id.tv_tip)
        // In a FragmentActivity this launches a background load, so the disabled background
        // appears slightly after construction.
        disable()
        
        // 500ms 内的重复点击不触发回调
        root.setOnClickListener {
            val time = System.currentTimeMillis()
            // The first click always fires because lastClickTime starts at 0. The time is stored
            // even for skipped clicks, so taps 400 ms apart after the first never fire.
            if (time - lastClickTime > 500) {
                clickListener?.invoke()
            }
            lastClickTime = time
        }
    }

    fun enable() {
        tvText.setTypeface(tvText.typeface,  Typeface.BOLD)

        // 在 IO 线程加载背景，再回到主线程设置
        if (context is FragmentActivity) {
            (context as FragmentActivity).lifecycleScope.launch(Dispatchers.IO) {
                val bg = ContextCompat.getDrawable(context, R.drawable.bg_game_ad_guide_click_enable)
                withContext(Dispatchers.Main) {
                    // isEnable is set to true on the main thread before this block runs. If
                    // disable is called in between, this stale background is dropped.
                    if (isEnable) root.background = bg
                }
            }
        } else {
            // Without a FragmentActivity there is no lifecycleScope, so the drawable is set at
            // once on the calling thread.
            root.setBackgroundResource(R.drawable.bg_game_ad_guide_click_enable)
        }
        ivTip.show()
        isEnable = true
    }

    fun disable() {
        tvText.setTypeface(tvText.typeface, Typeface.NORMAL)

        if (context is FragmentActivity) {
            (context as FragmentActivity).lifecycleScope.launch(Dispatchers.IO) {
                val bg = ContextCompat.getDrawable(context, R.drawable.bg_game_ad_guide_click_disable)
                withContext(Dispatchers.Main) {
                    if (!isEnable) root.background = bg
                }
            }
        } else {
            root.setBackgroundResource(R.drawable.bg_game_ad_guide_click_disable)
        }
        ivTip.gone()
        isEnable = false
    }

    /**
     * Changes only the label; the enabled state and the icon stay as they are.
     */
    fun text(text: String) {
        tvText.text = text
    }

}
