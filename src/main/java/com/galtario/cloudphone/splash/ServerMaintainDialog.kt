/*
 * Shows a full-screen maintenance notice that the user cannot dismiss, and closes it once the
 * maintenance end time has passed. The companion show puts the title and content into the
 * arguments, applies the style and adds the fragment. Later, onViewCreated reads those arguments
 * and observes the maintenance response from a view model obtained with the hosting activity.
 */
package com.galtario.cloudphone.splash

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.galtario.base.extensions.getViewModel
import com.galtario.base.extensions.show
import com.galtario.cloudphone.R
import com.galtario.cloudphone.databinding.FragmentServerMaintainBinding
import com.galtario.cloudphone.splash.viewmodel.MaintainViewModel

class ServerMaintainDialog : DialogFragment() {

    private lateinit var binding: FragmentServerMaintainBinding

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        binding = FragmentServerMaintainBinding.inflate(inflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Without an attached activity the method returns here, leaving the observer unregistered
        // and the texts unset.
        val activityN = activity ?: return
        // Back presses and outside taps can't close the dialog, so only the observer below can
        // dismiss it.
        isCancelable = false
        getViewModel(activityN, MaintainViewModel::class.java).maintainResponseLiveData.observe(
            viewLifecycleOwner
        ) {
            // A null response is ignored and the dialog stays open.
            if (it == null) {
                return@observe
            }
            // Close once the maintenance window has ended
            if (System.currentTimeMillis() > it.end_time) {
                dismissAllowingStateLoss()
            }
        }
        binding.tvTitle.show()
        // Both a null and an empty title fall back to the maintenance_break string resource.
        binding.tvTitle.text =
            arguments?.getString("key_title").let { if (it.isNullOrEmpty()) activityN.getString(R.string.maintenance_break) else it }
        binding.tvContent.text = arguments?.getString("key_content") ?: ""
    }

    companion object {
        fun show(
            supportFragmentManager: FragmentManager,
            title: String,
            content: String
        ): ServerMaintainDialog {
            val serverMaintainDialog = ServerMaintainDialog()
            serverMaintainDialog.arguments = Bundle().also {
                it.putString("key_content", content)
                it.putString("key_title", title)
            }
            serverMaintainDialog.setStyle(STYLE_NORMAL, R.style.Dialog_FullScreen)
            // Allowing state loss lets the dialog be added even after the host has saved its
            // state, where a plain commit would throw.
            supportFragmentManager.beginTransaction().add(
                serverMaintainDialog,
                ServerMaintainDialog::class.java.name
            ).commitAllowingStateLoss()
            return serverMaintainDialog
        }
    }
}
