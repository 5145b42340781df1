/*
 * Shows a title and a text taken from the fragment arguments, with the single button of
 * ConfirmDialog's layout closing the dialog. show() stores both strings and the cancel flag in the
 * arguments, sets the full-screen style and adds the fragment. It returns the instance so the
 * caller can attach setOnDismiss afterwards. The arguments survive recreation, but the dismiss
 * callback does not.
 */
package com.galtario.cloudphone.home.ui

import android.content.DialogInterface
import android.os.Bundle
import android.view.View
import androidx.fragment.app.FragmentActivity
import com.galtario.base.extensions.addFragment
import com.galtario.base.extensions.show
import com.galtario.cloudphone.R
import com.galtario.cloudphone.view.ConfirmDialog

private const val KEY_IS_CANCELABLE = "KEY_IS_CANCELABLE"

/**
 * A title, a text and one button that closes the dialog.
 */
class TitleContentDialog : ConfirmDialog() {

    /**
     * Not kept in arguments, so it is a no-op again after recreation.
     */
    private var dismissListener: () -> Unit = {}

    fun setOnDismiss(onDismiss: () -> Unit) {
        dismissListener = onDismiss
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // If the arguments or the key are missing, the dialog falls back to cancelable, which
        // matches the default in show().
        isCancelable = arguments?.getBoolean(KEY_IS_CANCELABLE, true) ?: true
        showSingleButton()
        binding.tvTitle.show()
        binding.tvTitle.text = arguments?.getString(KEY_TITLE) ?: ""
        binding.tvContent.text = arguments?.getString(KEY_CONTENT) ?: ""
        binding.tvSingle.setOnClickListener {
            dismissAllowingStateLoss()
        }
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Runs after the superclass handling on every dismissal: the button, and also back or
        // outside taps when the dialog is cancelable.
        dismissListener()
    }

    companion object {
        fun show(
            activity: FragmentActivity,
            title: String,
            content: String,
            isCancelable: Boolean = true
        ): TitleContentDialog {
            return TitleContentDialog().apply {
                setStyle(STYLE_NORMAL, R.style.Dialog_FullScreen)
                arguments = Bundle().apply {
                    putString(KEY_TITLE, title)
                    putString(KEY_CONTENT, content)
                    putBoolean(KEY_IS_CANCELABLE, isCancelable)
                }
                // The fragment is added inside apply, after the arguments are assigned, so it
                // already carries them when the fragment manager takes it.
                activity.addFragment(this, TitleContentDialog::class.java.name)
            }
        }
    }
}
