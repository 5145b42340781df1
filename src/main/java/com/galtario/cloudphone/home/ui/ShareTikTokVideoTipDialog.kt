/*
 * A non-cancelable full-screen tip dialog that logs an analytics event when its view is created
 * and offers two ways out: a close icon, and a video tile that opens GenerateTikTokVideoActivity.
 * The companion show() builds the dialog with the full-screen style and passes it to addFragment,
 * using the class name as the tag. Each click logs its own event before the dialog dismisses
 * itself with state loss allowed.
 */
package com.galtario.cloudphone.home.ui

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import com.galtario.base.extensions.addFragment
import com.galtario.base.extensions.getViewModel
import com.galtario.cloudphone.R
import com.galtario.cloudphone.databinding.FragmentShareTiktokVideoTipDialogBinding
import com.galtario.cloudphone.share.ui.GenerateTikTokVideoActivity
import com.galtario.cloudphone.share.viewmodel.ShareVideoViewModel
import com.galtario.cloudphone.stats.Stats

class ShareTikTokVideoTipDialog : DialogFragment() {
    private lateinit var binding: FragmentShareTiktokVideoTipDialogBinding
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentShareTiktokVideoTipDialogBinding.inflate(inflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // When the fragment is detached it returns early, so no event is logged and neither view
        // gets a click listener.
        val activity = this.activity ?: return
        Stats.logEvent(activity, "tiktok_share_popup")

        // Back presses and outside touches do not close the dialog, so only the two clickable
        // views can dismiss it.
        isCancelable = false

        binding.ivClose.setOnClickListener {
            Stats.logEvent(activity, "tiktok_share_popup_close")
            this.dismissAllowingStateLoss()
        }
        binding.flViewVideo.setOnClickListener {
            Stats.logEvent(activity, "tiktok_share_popup_view_video")
            startActivity(Intent(activity, GenerateTikTokVideoActivity::class.java))
            this.dismissAllowingStateLoss()
            // This runs after the dialog is dismissed, but it uses the `activity` captured above,
            // so the ShareVideoViewModel lookup does not need the fragment to still be attached.
            activity.getViewModel(ShareVideoViewModel::class.java).clickMeShareTikTokDot()
        }
    }

    companion object {
        fun show(activity: FragmentActivity) {
            activity.addFragment(ShareTikTokVideoTipDialog().apply {
                setStyle(DialogFragment.STYLE_NORMAL, R.style.Dialog_FullScreen)
            }, ShareTikTokVideoTipDialog::class.java.name)
        }
    }
}
