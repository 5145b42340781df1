/*
 * Shows a full-screen error dialog that cannot be cancelled, with a title, content and error
 * message. The companion show packs these strings and a finish flag into the fragment's arguments
 * Bundle before adding it. onViewCreated reads them back, so the text and flag survive fragment
 * recreation. The single button dismisses the dialog and, when the flag is set, also finishes the
 * host activity.
 */
package com.galtario.cloudphone.phone.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import com.galtario.base.extensions.addFragment
import com.galtario.cloudphone.R
import com.galtario.cloudphone.databinding.FragmentConnectErrorDialogBinding

private const val KEY_TITLE = "KEY_TITLE"
private const val KEY_CONTENT = "KEY_CONTENT"
private const val KEY_ERR_MSG = "KEY_ERR_MSG"

private const val KEY_SHOULD_FINISH_ON_CONFIRM = "KEY_SHOULD_FINISH_ON_CONFIRM"

class ConnectErrorDialog : DialogFragment() {

    private lateinit var binding: FragmentConnectErrorDialogBinding
    var onConfirm: () -> Unit = {}

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentConnectErrorDialogBinding.inflate(inflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val title = arguments?.getString(KEY_TITLE)
        val content = arguments?.getString(KEY_CONTENT)
        val errMsg = arguments?.getString(KEY_ERR_MSG)
        // The value falls back to true only when arguments is null. A Bundle without the key gives
        // false from getBoolean, so a missing flag then keeps the activity open.
        val shouldFinishOnConfirm = arguments?.getBoolean(KEY_SHOULD_FINISH_ON_CONFIRM) ?: true
        isCancelable = false

        binding.tvTitle.text = title
        binding.tvContent.text = content
        binding.tvErrorMsg.text = errMsg

        // Dismisses first, then finishes the host only if the flag is set. If the fragment is
        // already detached, activity is null and nothing is finished.
        binding.tvSingle.setOnClickListener {
            dismissAllowingStateLoss()
            if (shouldFinishOnConfirm) {
                activity?.finish()
            }
        }
    }

    companion object {
        fun show(
            activity: FragmentActivity, title: String, content: String, errMsg: String,
            shouldFinishOnConfirm: Boolean = true
        ) {
            val dialog = ConnectErrorDialog()
            dialog.setStyle(DialogFragment.STYLE_NORMAL, R.style.Dialog_FullScreen)
            val bundle = Bundle()
            bundle.putString(KEY_TITLE, title)
            bundle.putString(KEY_CONTENT, content)
            bundle.putString(KEY_ERR_MSG, errMsg)
            bundle.putBoolean(KEY_SHOULD_FINISH_ON_CONFIRM, shouldFinishOnConfirm)
            dialog.arguments = bundle
            // The tag is the fully qualified class name, which lookups by tag must match.
            activity.addFragment(dialog, ConnectErrorDialog::class.java.name)
        }
    }
}
