/*
 * Shows a full-screen tip dialog about the 15-second recording button. show() builds the fragment,
 * sets its full-screen style and adds it under the class's simple name. The view fills in the tip
 * text, and OK dismisses the dialog.
 */
package com.galtario.cloudphone.me.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import com.galtario.base.extensions.addFragment
import com.galtario.cloudphone.R
import com.galtario.cloudphone.databinding.FragmentRecordLast15VideoTipDialogBinding

/**
 * Explains the in-game "record the last 15 seconds" button; OK closes it.
 */
class RecordLast15SVideoTipDialog : DialogFragment() {
    private lateinit var binding: FragmentRecordLast15VideoTipDialogBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentRecordLast15VideoTipDialogBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.tvTip.text = getString(R.string.record_last_15_s_video_tip)
        binding.tvOk.setOnClickListener {
            // Dismisses even after the activity has saved its state, where plain dismiss() would
            // throw.
            dismissAllowingStateLoss()
        }
    }

    companion object {
        fun show(activity: FragmentActivity) {
            RecordLast15SVideoTipDialog().apply {
                // setStyle has to run before the dialog is created, so it is set here, before the
                // fragment is added.
                setStyle(DialogFragment.STYLE_NORMAL, R.style.Dialog_FullScreen)
            }.also {
                activity.addFragment(it, RecordLast15SVideoTipDialog::class.java.simpleName)
            }
        }
    }
}
