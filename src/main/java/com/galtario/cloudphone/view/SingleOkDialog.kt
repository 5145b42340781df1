/*
 * Shows a one-button dialog whose message comes from the fragment arguments. show builds it,
 * stores the text and adds it to the activity. onConfirm runs after the button dismisses it.
 */
package com.galtario.cloudphone.view

import android.os.Bundle
import android.view.View
import androidx.fragment.app.FragmentActivity
import com.galtario.base.extensions.addFragment
import com.galtario.cloudphone.R

class SingleOkDialog: ConfirmDialog() {

    companion object {
        fun show(activity: FragmentActivity, content: String): SingleOkDialog {
            return SingleOkDialog().apply {
                setStyle(STYLE_NORMAL, R.style.Dialog_FullScreen)
                val bundle = Bundle().apply {
                    putString(KEY_CONTENT, content)
                }
                // The message goes into arguments so onViewCreated can read it back under
                // KEY_CONTENT.
                arguments = bundle
                // The dialog is added under the shared ConfirmDialog TAG.
                activity.addFragment(this, TAG)
            }
        }
    }

    /**
     * This defaults to a no-op and is held only in memory.
     */
    var onConfirm: () -> Unit = {}

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        showSingleButton()

        binding.tvSingle.setOnClickListener {
            // The dialog is dismissed before the callback runs, and state loss is allowed.
            dismissAllowingStateLoss()
            onConfirm.invoke()
        }

        binding.tvContent.text = arguments?.getString(KEY_CONTENT)
    }
}
