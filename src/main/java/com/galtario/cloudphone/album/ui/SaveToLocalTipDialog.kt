/*
 * Shows a full-screen tip while a recording is saved to the local album, then closes it on its
 * own. Callers use the companion show method, which builds the dialog, applies the full-screen
 * style and adds it through a fragment transaction. onCreateView inflates the view from its
 * binding, and onViewCreated schedules the dismissal.
 */
package com.galtario.cloudphone.album.ui

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction
import com.galtario.cloudphone.R
import com.galtario.cloudphone.databinding.FragmentSaveVideoToLocalTipBinding

/**
 * 正在保存录像到本地相册的Tip
 *
 */
class SaveToLocalTipDialog : DialogFragment() {

    private lateinit var binding: FragmentSaveVideoToLocalTipBinding

    companion object {
        fun show(fragmentManager: FragmentManager) {
            val fragment = SaveToLocalTipDialog()
            // The style has to be set before the dialog is created, because the dialog reads it at
            // that point.
            fragment.setStyle(STYLE_NORMAL, R.style.Dialog_FullScreen)
            val transaction: FragmentTransaction = fragmentManager.beginTransaction()
            transaction.add(fragment, "SaveToLocalTipDialog")
            // Allowing state loss keeps show from throwing after the host has saved its state,
            // though the tip may then not come back on restore.
            transaction.commitAllowingStateLoss()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentSaveVideoToLocalTipBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Close the tip automatically after two seconds
        Handler(Looper.getMainLooper()).postDelayed({ dismissAllowingStateLoss() }, 2000)
    }
}
