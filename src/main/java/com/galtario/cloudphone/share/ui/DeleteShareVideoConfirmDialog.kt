/*
 * A delete-confirmation dialog that reuses ConfirmDialog's layout. Once the base view is set up,
 * it replaces the title, message and button texts and colours. Cancel only dismisses, while Delete
 * runs onConfirm and then dismisses. Callers get the instance from show and assign onConfirm
 * afterward.
 */
package com.galtario.cloudphone.share.ui

import android.graphics.Typeface
import android.os.Bundle
import android.view.View
import androidx.fragment.app.FragmentActivity
import com.galtario.base.extensions.addFragment
import com.galtario.base.extensions.show
import com.galtario.cloudphone.R
import com.galtario.cloudphone.view.ConfirmDialog

class DeleteShareVideoConfirmDialog : ConfirmDialog() {
    /**
     * The default does nothing, so Delete only closes the dialog unless this is assigned. The
     * value is not saved with fragment state, so a recreated dialog falls back to the no-op.
     */
    var onConfirm: () -> Unit = {}

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // If the fragment is detached, this returns early and leaves the base layout's texts
        // unchanged.
        val activity = activity ?: return
        binding.tvTitle.show()
        binding.tvTitle.text = activity.getString(R.string.delete_generate_video_title)
        binding.tvContent.text = activity.getString(R.string.delete_video_tip_user_generate)
        binding.tvLeft.text = activity.getString(R.string.cancel)
        binding.tvLeft.setTextColor(activity.resources.getColor(R.color.black))
        binding.tvLeft.setTypeface(binding.tvLeft.typeface, Typeface.BOLD)
        binding.tvRight.text = activity.getString(R.string.delete)
        binding.tvRight.setTextColor(activity.resources.getColor(R.color.red_FD091F))
        binding.tvLeft.setOnClickListener {
            // Using dismissAllowingStateLoss lets a tap that arrives after state is saved close
            // the dialog without throwing.
            dismissAllowingStateLoss()
        }
        binding.tvRight.setOnClickListener {
            onConfirm()
            dismissAllowingStateLoss()
        }
    }

    companion object {
        fun show(activity: FragmentActivity): DeleteShareVideoConfirmDialog {
            val dialog = DeleteShareVideoConfirmDialog()
            // Only the full-screen theme is applied.
            dialog.setStyle(STYLE_NORMAL, R.style.Dialog_FullScreen)
            // The dialog is added under the tag "ConfirmDialog" and returned immediately, so the
            // caller sets onConfirm on the returned instance.
            activity.addFragment(dialog, "ConfirmDialog")
            return dialog
        }
    }
}
