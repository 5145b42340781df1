/*
 * Fills ConfirmDialog's layout to ask whether to leave the queue. Cancel only dismisses the
 * dialog, while exit finishes the host activity directly, without a callback.
 */
package com.galtario.cloudphone.phone.ui

import android.os.Bundle
import android.view.View
import com.galtario.cloudphone.R
import com.galtario.cloudphone.view.ConfirmDialog

class ExitQueueConfirmDialog : ConfirmDialog() {

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Returns before any text or listener is set if the fragment has no host activity.
        val hostActivity = activity ?: return
        binding.tvContent.text = hostActivity.getString(R.string.confirm_exit_queue_tip)
        binding.tvLeft.text = hostActivity.getString(R.string.cancel)
        binding.tvLeft.setTextColor(hostActivity.resources.getColor(R.color.black))
        binding.tvRight.text = hostActivity.getString(R.string.exit)
        binding.tvRight.setTextColor(hostActivity.resources.getColor(R.color.purple_7B6CC4))
        binding.tvLeft.setOnClickListener {
            dismissAllowingStateLoss()
        }
        // Unlike cancel, this does not dismiss the dialog first; it finishes the host activity
        // that owns the dialog.
        binding.tvRight.setOnClickListener {
            hostActivity.finish()
        }
    }
}
