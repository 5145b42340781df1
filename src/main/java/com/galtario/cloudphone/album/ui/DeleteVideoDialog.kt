/*
 * Asks the user to confirm deleting a video, reusing ConfirmDialog's layout. show creates the
 * dialog, stores the caller's callback, applies a full-screen style and adds it to the activity.
 * onViewCreated then fills the inherited binding's text and buttons. Cancel only dismisses, while
 * confirm runs the callback first and then dismisses. Each button logs its own stats event.
 */
package com.galtario.cloudphone.album.ui

import android.os.Bundle
import android.view.View
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import com.galtario.base.extensions.addFragment
import com.galtario.cloudphone.R
import com.galtario.cloudphone.stats.Stats
import com.galtario.cloudphone.view.ConfirmDialog

class DeleteVideoDialog: ConfirmDialog() {

    /**
     * The default does nothing, so a dialog not created through show just dismisses on confirm.
     */
    var onConfirm = {
    }

    companion object {
        fun show(activity: FragmentActivity, onConfirm: () -> Unit): DeleteVideoDialog {
            val dialog = DeleteVideoDialog()
            dialog.onConfirm = onConfirm
            dialog.setStyle(DialogFragment.STYLE_NORMAL, R.style.Dialog_FullScreen)
            activity.addFragment(dialog, "ConfirmDialog")
            return dialog
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Text lookup and stats both need the host activity, so a detached fragment keeps the
        // parent layout's defaults.
        val activity = this.activity ?: return
        binding.tvContent.text = activity.getString(R.string.confirm_delete_video_tip)
        binding.tvLeft.text = activity.getString(R.string.cancel)
        binding.tvLeft.setTextColor(activity.resources.getColor(R.color.black))
        binding.tvLeft.setOnClickListener {
            dismissAllowingStateLoss()
            Stats.logEvent(activity, "video_delete_false")
        }
        binding.tvRight.text = activity.getString(R.string.delete_account_confirm)
        binding.tvRight.setTextColor(activity.resources.getColor(R.color.red_FD091F))
        binding.tvRight.setOnClickListener {
            onConfirm()
            dismissAllowingStateLoss()
            Stats.logEvent(activity, "video_delete_true")
        }
    }

}
