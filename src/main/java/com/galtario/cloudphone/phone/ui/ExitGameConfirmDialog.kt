/*
 * Reuses ConfirmDialog's two-button layout to ask whether to exit a game. The left button only
 * dismisses, while the right one dismisses and then runs the onConfirm callback passed to show.
 * The callback lives in a property, not in the arguments Bundle, so a recreated instance holds the
 * empty default.
 */
package com.galtario.cloudphone.phone.ui

import android.os.Bundle
import android.view.View
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import com.galtario.base.extensions.addFragment
import com.galtario.cloudphone.R
import com.galtario.cloudphone.view.ConfirmDialog
import timber.log.Timber

class ExitGameConfirmDialog : ConfirmDialog() {

    var onConfirm: () -> Unit = {}

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // When the fragment is not attached, this returns before any text or listener is set.
        val hostActivity = activity ?: return
        binding.tvContent.text = hostActivity.getString(R.string.confirm_exit_game_tip)
        binding.tvLeft.text = hostActivity.getString(R.string.cancel)
        binding.tvLeft.setTextColor(hostActivity.resources.getColor(R.color.black))
        binding.tvLeft.setOnClickListener {
            dismissAllowingStateLoss()
        }
        binding.tvRight.text = hostActivity.getString(R.string.delete_account_confirm)
        binding.tvRight.setTextColor(hostActivity.resources.getColor(R.color.purple_7B6CC4))
        binding.tvRight.setOnClickListener {
            dismissAllowingStateLoss()
            // The callback runs after dismissal is requested, so it should not depend on this
            // dialog still being shown.
            onConfirm()
            Timber.d("ExitGameConfirmDialog onConfirm")
        }
    }

    companion object {
        fun show(activity: FragmentActivity, onConfirm: () -> Unit) {
            val dialog = ExitGameConfirmDialog()
            dialog.onConfirm = onConfirm
            dialog.setStyle(DialogFragment.STYLE_NORMAL, R.style.Dialog_FullScreen)
            // Added under the tag "ConfirmDialog" rather than its own class name.
            activity.addFragment(dialog, "ConfirmDialog")
            Timber.d("show ExitGameConfirmDialog")
        }
    }
}
