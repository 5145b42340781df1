/*
 * Dialog where the user enters a friend's invitation code to claim a reward. The companion show
 * builds the fragment, stores the entry source in its arguments and attaches it to the activity.
 * onViewCreated reads that source to pick the reward text from Account. Submitting checks the code
 * locally, shows a LoadingDialog and passes the code to the InviteFriendsViewModel obtained from
 * the activity. That callback then either runs onSuccess and closes the dialog or maps the
 * returned error code to a message.
 */
package com.galtario.cloudphone.business.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast

import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity

import com.galtario.base.extensions.addFragment
import com.galtario.base.extensions.getViewModel
import com.galtario.base.extensions.show
import com.galtario.cloudphone.R
import com.galtario.cloudphone.business.Account
import com.galtario.cloudphone.databinding.FragmentInviteEarnRewardDialogBinding
import com.galtario.cloudphone.share.viewmodel.InviteFriendsViewModel
import com.galtario.cloudphone.view.LoadingDialog

class InviteEarnRewardDialog : DialogFragment() {
    private lateinit var binding: FragmentInviteEarnRewardDialogBinding
    /**
     * The caller assigns this after show returns. It runs only when the error code is zero, just
     * before dismissal.
     */
    var onSuccess: (() -> Unit) = {}

    companion object {
        const val FROM_RECENTLY = 1
        const val FROM_ME_ACTIVITY = 2
        private const val KEY_FROM = "KEY_FROM"

        /**
         * The source goes into arguments rather than a field, so it survives fragment recreation.
         * The dialog is returned so the caller can assign onSuccess.
         */
        fun show(
            activity: FragmentActivity,
            from: Int
        ): InviteEarnRewardDialog {
            val dialog = InviteEarnRewardDialog()
            dialog.setStyle(DialogFragment.STYLE_NORMAL, R.style.InviteEarnReward)
            val bundle = Bundle()
            bundle.putInt(KEY_FROM, from)
            dialog.arguments = bundle
            activity.addFragment(dialog, InviteEarnRewardDialog::class.java.name)
            return dialog
        }
    }


    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        binding = FragmentInviteEarnRewardDialogBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val activity = activity ?: return
        //不同渠道展示不同奖励
        val from = arguments?.getInt(KEY_FROM)
        // Any other value falls to the me-reward text: FROM_ME_ACTIVITY, a missing key (getInt
        // gives 0) or null arguments.
        if (from == FROM_RECENTLY) {
            binding.tvInviteTip.text = activity.getString(
                R.string.invite_friend_earn_reward_tip_recently,
                Account.recentShareReward
            )
        } else {
            binding.tvInviteTip.text =
                activity.getString(R.string.invite_friend_earn_reward_tip_me, Account.meShareReward)
        }

        binding.viewSubmitClickArea.setOnClickListener {
            val invitationCode = binding.etInviteEarnFriendCode.text?.toString() ?: ""
            // An empty code is ignored silently and no error is shown.
            if (invitationCode.isEmpty()) {
                return@setOnClickListener
            }

            // The code must be exactly 10 characters. For example, a 9-character code shows the
            // 70001 message without any network call.
            if (invitationCode.length != 10) {
                binding.tvErrorTip.show()
                binding.tvErrorTip.text = activity.getString(R.string.invite_friend_error_code_70001)
                return@setOnClickListener
            }

            // The loading dialog is dismissed at the start of the callback, on both the success
            // and the failure path.
            val loadingDialog = LoadingDialog(activity)
            loadingDialog.show()
            activity.getViewModel(InviteFriendsViewModel::class.java)
                .bindUUID(invitationCode, { errorCode ->
                    loadingDialog.dismiss()

                    // Zero means the bind succeeded: show a toast, notify the caller, then
                    // dismiss. The return skips the error mapping.
                    if (errorCode == 0) {
                        Toast.makeText(
                            activity,
                            activity.getString(R.string.reward_success_claimed),
                            Toast.LENGTH_LONG
                        ).show()
                        onSuccess()
                        // This still dismisses if the host state was already saved, since the
                        // callback may arrive after that point.
                        dismissAllowingStateLoss()
                        return@bindUUID
                    }

                    // Each listed server code has its own string. Any other nonzero code falls
                    // back to the generic failure text.
                    val errorTip = when (errorCode) {
                        70001 -> {
                            activity.getString(R.string.invite_friend_error_code_70001)
                        }

                        70002 -> {
                            activity.getString(R.string.invite_friend_error_code_70002)
                        }

                        70003 -> {
                            activity.getString(R.string.invite_friend_error_code_70003)
                        }

                        70004 -> {
                            activity.getString(R.string.invite_friend_error_code_70004)
                        }

                        70005 -> {
                            activity.getString(R.string.invite_friend_error_code_70005)
                        }

                        40029 -> {
                            activity.getString(R.string.invite_friend_error_code_40029)
                        }

                        else -> {
                            activity.getString(R.string.apply_invite_code_fail_99999)
                        }
                    }
                    binding.tvErrorTip.text = errorTip
                    // The tip stays visible until another failing result rewrites it. Nothing here
                    // hides it again.
                    binding.tvErrorTip.show()
                })
        }

        binding.ivClose.setOnClickListener {
            dismissAllowingStateLoss()
        }
    }
}
