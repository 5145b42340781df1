/*
 * Non-cancelable dialog telling the user that bandwidth is limited, with Cancel and Buy buttons
 * that both dismiss it and finish the hosting activity. Buy first broadcasts a request for the
 * home screen to switch to the user's page, then the activity closes.
 */
package com.galtario.cloudphone.phone.ui

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.fragment.app.FragmentActivity
import com.galtario.base.extensions.addFragment
import com.galtario.cloudphone.R
import com.galtario.cloudphone.view.ConfirmDialog

class LimitBandWidthDialog : ConfirmDialog() {
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val activity = activity ?: return
        // Back presses and outside touches cannot dismiss it, so the user must pick one of the two
        // buttons.
        isCancelable = false
        binding.tvContent.text = activity.getString(R.string.limit_bandwidth_tip)
        binding.tvLeft.text = activity.getString(R.string.cancel)
        binding.tvRight.text = activity.getString(R.string.buy)
        binding.tvLeft.setTextColor(activity.resources.getColor(R.color.black))
        binding.tvRight.setTextColor(activity.resources.getColor(R.color.purple_7B6CC4))
        binding.tvLeft.setOnClickListener {
            dismissAllowingStateLoss()
            activity?.finish()
        }
        binding.tvRight.setOnClickListener {
            goToMyPage()
            dismissAllowingStateLoss()
            activity?.finish()
        }
    }

    private fun goToMyPage() {
        val intent = Intent()
        // Implicit broadcast identified only by this action string; the "action" extra tells the
        // receiver which page to open.
        intent.action = "com.galtario.cloudphone.home.HomeActivity.HomeBroadcastReceiver"
        intent.putExtra("action", "go_to_my_page")
        activity?.sendBroadcast(intent)
    }

    companion object {
        fun show(
            activity: FragmentActivity
        ) {
            // No arguments are attached, since all text comes from string resources.
            LimitBandWidthDialog().run {
                setStyle(STYLE_NORMAL, R.style.Dialog_FullScreen)
                activity.addFragment(this, LimitBandWidthDialog::class.java.simpleName)
            }
        }
    }
}
