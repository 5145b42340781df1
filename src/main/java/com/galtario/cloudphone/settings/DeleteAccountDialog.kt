/*
 * Shows a confirmation dialog for deleting the account. It reuses the inherited title, content and
 * two-button layout, and only changes the texts and colours. The right button only closes the
 * dialog. The left button shows a loading dialog and calls userDestroy on SettingViewModel. It
 * then waits for one of the two callbacks to end the flow.
 */
package com.galtario.cloudphone.settings

import android.graphics.Typeface
import android.os.Bundle
import android.view.View
import com.galtario.base.extensions.getViewModel
import com.galtario.base.extensions.show
import com.galtario.cloudphone.R
import com.galtario.cloudphone.extensions.toast
import com.galtario.cloudphone.settings.util.goToLoginActivity
import com.galtario.cloudphone.settings.viewmodel.SettingViewModel
import com.galtario.cloudphone.view.ConfirmDialog
import com.galtario.cloudphone.view.LoadingDialog

class DeleteAccountDialog : ConfirmDialog() {
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // If the fragment is no longer attached there is no activity for strings or colours, so
        // setup is skipped and the inherited layout stays as it is.
        val activity = activity ?: return
        this.binding.tvTitle.show()
        this.binding.tvTitle.text = activity.getString(R.string.delete_account_confirmation)
        this.binding.tvContent.text = activity.getString(R.string.delete_account_dialog_content)
        this.binding.tvLeft.text = activity.getString(R.string.delete_account_confirm)
        this.binding.tvLeft.setTextColor(activity.resources.getColor(R.color.red_FD091F))
        this.binding.tvLeft.setTypeface(this.binding.tvLeft.typeface, Typeface.BOLD)
        this.binding.tvRight.text = activity.getString(R.string.cancel)
        this.binding.tvRight.setTextColor(activity.resources.getColor(R.color.black))
        binding.tvRight.setOnClickListener {
            dismissAllowingStateLoss()
        }
        binding.tvLeft.setOnClickListener {
            // The loading dialog stays up while the request runs; both callbacks below must
            // dismiss it, or it would outlive this dialog.
            val dialog = LoadingDialog(activity)
            dialog.show();
            activity.getViewModel(SettingViewModel::class.java)
                .userDestroy({
                    // The loading dialog and this dialog are closed before calling
                    // goToLoginActivity.
                    dialog.dismiss()
                    dismissAllowingStateLoss()
                    goToLoginActivity()
                }, {
                    dialog.dismiss()
                    // The second callback gets a value that is shown with toast, and this dialog
                    // is closed without navigating.
                    it.toast(activity)
                    dismissAllowingStateLoss()
                })
        }
    }
}
