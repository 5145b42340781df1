/*
 * Confirm-style tip dialog with a dimmed background, caller-supplied text from the "key_content"
 * argument, and a single button that dismisses it. An optional callback runs after every
 * dismissal, whether it comes from the button or from another path.
 */
package com.galtario.cloudphone.phone.ui

import android.content.DialogInterface
import android.os.Bundle
import android.view.View
import com.galtario.cloudphone.R
import com.galtario.cloudphone.view.ConfirmDialog

class InActivityTipDialog : ConfirmDialog() {

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val activity = activity ?: return
        binding.clRoot.setBackgroundColor(activity.resources.getColor(R.color.black_60p))
        binding.tvContent.text = arguments?.getString("key_content")
        showSingleButton()
        binding.tvSingle.setOnClickListener {
            dismissAllowingStateLoss()
        }
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        onDismiss?.invoke()
    }

    /**
     * Invoked after super.onDismiss; when left null, dismissal does nothing extra.
     */
    var onDismiss: (() -> Unit)? = null

    companion object {
        const val TIP_TAG = "InActivityTipDialogTip"
        const val KICK_OUT_TAG = "InActivityTipDialogKickOut"
        const val EXIT_TAG = "InActivityTipDialogExit"
    }
}
