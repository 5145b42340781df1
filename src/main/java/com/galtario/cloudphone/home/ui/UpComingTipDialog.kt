/*
 * A single-button ConfirmDialog that puts a game name, read from the "key_content" argument, into
 * the game_coming_tip string. It hides the vertical divider and dismisses itself when the button
 * is clicked.
 */
package com.galtario.cloudphone.home.ui

import android.os.Bundle
import android.view.View
import com.galtario.base.extensions.gone
import com.galtario.base.extensions.show
import com.galtario.cloudphone.R
import com.galtario.cloudphone.view.ConfirmDialog

class UpComingTipDialog : ConfirmDialog() {
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val activity = this.activity ?: return
        // The button label reuses the me_logout_confirm string.
        binding.tvSingle.text = activity.getString(R.string.me_logout_confirm)
        // With no argument the game name is an empty string.
        val gameName = arguments?.getString("key_content")?: ""
        binding.tvContent.text = activity.getString(R.string.game_coming_tip, gameName)
        binding.viewVerticalLine.gone()
        binding.tvSingle.show()
        binding.tvSingle.setOnClickListener {
            this.dismissAllowingStateLoss()
        }

    }
}
