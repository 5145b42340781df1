/*
 * Shows the update prompt on ConfirmDialog's layout with both buttons dismissing it, and the right
 * one also opening the store page through ForceUpdateDialog.openStore.
 */
package com.galtario.cloudphone.home.ui

import android.os.Bundle
import android.view.View
import com.galtario.base.extensions.show
import com.galtario.cloudphone.R
import com.galtario.cloudphone.view.ConfirmDialog

/**
 * A newer version exists: update on the store page, or later.
 */
class PromptUpdateDialog : ConfirmDialog() {

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Without an activity the texts stay unset, since every string below is read through it.
        val activity = activity ?: return
        // The title view is made visible here for this prompt.
        binding.tvTitle.show()
        binding.tvTitle.text = activity.getString(R.string.version_update)
        binding.tvContent.text = activity.getString(R.string.version_update_tip)
        binding.tvLeft.text = activity.getString(R.string.later)
        binding.tvRight.text = activity.getString(R.string.update_now)
        binding.tvLeft.setOnClickListener {
            dismissAllowingStateLoss()
        }
        binding.tvRight.setOnClickListener {
            // The dialog goes away first, then the store opens with the activity captured above.
            dismissAllowingStateLoss()
            ForceUpdateDialog.openStore(activity)
        }
    }
}
