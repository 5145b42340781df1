/*
 * A maintenance notice dialog built on ConfirmDialog that shows one button, a title and a message.
 * show() places the title and content in the arguments bundle under "key_title" and "key_content".
 * onViewCreated reads them back from there, so the keys must match in both places.
 */
package com.galtario.cloudphone.home.ui

import android.os.Bundle
import android.view.View
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import com.galtario.base.extensions.addFragment
import com.galtario.base.extensions.show
import com.galtario.cloudphone.R
import com.galtario.cloudphone.view.ConfirmDialog

class ServerMaintainPreviewDialog : ConfirmDialog() {

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if(activity == null) return

        showSingleButton()
        binding.tvTitle.show()
        // The title is null when the argument is absent, while missing content falls back to an
        // empty string.
        val title = arguments?.getString("key_title")
        binding.tvTitle.text = title

        binding.tvContent.text = arguments?.getString("key_content") ?: ""

        // The single button only closes the dialog.
        binding.tvSingle.setOnClickListener {
            dismissAllowingStateLoss()
        }
    }

    companion object{
        fun show(activity: FragmentActivity, title: String, content:String){
            val dialog = ServerMaintainPreviewDialog()
            dialog.arguments = Bundle().apply {
                putString("key_content",content)
                putString("key_title",title)
            }

            // Uses the full-screen dialog style and adds the dialog under its class name.
            dialog.setStyle(DialogFragment.STYLE_NORMAL,R.style.Dialog_FullScreen)
            val dialogName = ServerMaintainPreviewDialog::class.java.name
            activity.addFragment(dialog,dialogName)
        }
    }
}
