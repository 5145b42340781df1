/*
 * Asks the user to confirm logging out, using the inherited two-button dialog. Cancel closes the
 * dialog. The confirm button calls goToLoginActivity and does not dismiss this dialog itself.
 */
package com.galtario.cloudphone.settings

import android.graphics.Typeface
import android.os.Bundle
import android.view.View
import com.galtario.cloudphone.R
import com.galtario.cloudphone.settings.util.goToLoginActivity
import com.galtario.cloudphone.view.ConfirmDialog

class LogOutDialog : ConfirmDialog() {
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Without an attached activity there is nothing to read strings or colours from, so setup
        // stops here.
        val activity = activity ?: return
        this.binding.tvContent.text = activity.getString(R.string.logout_confirmation)
        this.binding.tvLeft.text = activity.getString(R.string.cancel)
        this.binding.tvLeft.setTextColor(activity.resources.getColor(R.color.black))
        this.binding.tvRight.text = activity.getString(R.string.me_logout_confirm)
        this.binding.tvRight.setTextColor(activity.resources.getColor(R.color.purple_7B6CC4))
        this.binding.tvRight.setTypeface(this.binding.tvRight.typeface, Typeface.BOLD)
        binding.tvLeft.setOnClickListener {
            dismissAllowingStateLoss()
        }
        binding.tvRight.setOnClickListener {
            goToLoginActivity()
        }
    }
}
