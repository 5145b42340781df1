/*
 * Full-screen loading overlay inflated from view_phone_loading into this ConstraintLayout, with a
 * logo animation, status text, error message and an optional bottom tip. The coordinator drives
 * it, pairing show and gone with the animation and changing the texts per connection status.
 */
package com.galtario.cloudphone.phone.ui

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.galtario.base.extensions.show
import com.galtario.cloudphone.R

/**
 * 玩机页面的loading view视图
 */
class PhoneLoadingView(context: Context, attrs: AttributeSet?) :
    ConstraintLayout(context, attrs) {
    /**
     * These are all assigned in init right after inflation, so every method can use them without
     * checks.
     */
    private lateinit var loadingView: LogoLoadingView
    private lateinit var tvText: TextView
    private lateinit var viewDivider: View
    private lateinit var tvBottomTip: TextView
    private lateinit var tvErrMsg: TextView

    init {
        LayoutInflater.from(context).inflate(R.layout.view_phone_loading, this, true)
        loadingView = findViewById(R.id.loading_view)
        tvText = findViewById(R.id.tv_text)
        viewDivider = findViewById(R.id.view_tip_divider)
        tvBottomTip = findViewById(R.id.tv_bottom_tip)
        tvErrMsg = findViewById(R.id.tv_error_msg)
    }

    /**
     * Visibility and animation are toggled together, so the logo animation stops whenever the
     * overlay is hidden.
     */
    fun show() {
        show(true)
        loadingView.startAnime()
    }

    fun gone() {
        show(false)
        loadingView.stopAnime()
    }

    fun text(text: String?) {
        tvText.text = text
    }

    /**
     * Passing null clears the error line, which is how earlier errors are removed between states.
     */
    fun errMsg(text: String?) {
        tvErrMsg.text = text
    }

    fun bottomTip(text: String?) {
        // A null or empty tip is ignored. A tip shown earlier stays visible, together with its
        // divider, because nothing here hides them.
        if (text.isNullOrEmpty()) return
        tvBottomTip.text = text
        viewDivider.show()
        tvBottomTip.show()
    }
}
