/*
 * Shows a one-button confirm dialog for maintenance notices. show() stores the title and content
 * in the fragment arguments so they survive recreation, and onViewCreated reads them back into the
 * views.
 */
package com.galtario.cloudphone.home.ui

import android.os.Bundle
import android.view.View
import androidx.fragment.app.FragmentManager
import com.galtario.base.extensions.show
import com.galtario.cloudphone.R
import com.galtario.cloudphone.view.ConfirmDialog

class MaintenanceDialog : ConfirmDialog() {

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Setup stops here if the fragment is detached, because getString below needs the
        // activity.
        val activity = activity ?: return
        showSingleButton()
        binding.tvTitle.show()
        val title = arguments?.getString("key_title")
        // A null title and an empty title both fall back to the default string resource, while
        // missing content just becomes an empty string.
        binding.tvTitle.text = if (title.isNullOrEmpty()) {
            activity.getString(R.string.maintenance_break)
        } else {
            title
        }
        binding.tvContent.text = arguments?.getString("key_content") ?: ""
        binding.tvSingle.setOnClickListener {
            dismissAllowingStateLoss()
        }
    }

    companion object {

        fun show(supportFragmentManager: FragmentManager, title: String, content: String) {
            val dialog = MaintenanceDialog()
            dialog.arguments = Bundle().apply {
               putString("key_content",content)
               putString("key_title",title)
            }
            dialog.setStyle(STYLE_NORMAL, R.style.Dialog_FullScreen)
            dialog.show(supportFragmentManager, "ConfirmDialog")
        }

    }


}
