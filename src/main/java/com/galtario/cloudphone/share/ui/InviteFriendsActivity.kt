/*
 * Shows the user's invite code, received as an intent extra, and a share text built from that code
 * and a store download link, and lets the user copy either one to the clipboard. Each copy logs a
 * stats event and stores a flag on the IO dispatcher. statsBoth then reads those flags to log one
 * combined event once both have been copied. The activity also loads the invite history through
 * the view model and feeds the observed list to InviteFriendsHistoryAdapter.
 */
package com.galtario.cloudphone.share.ui

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager

import com.galtario.base.extensions.getViewModel
import com.galtario.base.extensions.gone
import com.galtario.base.extensions.setColorForWord
import com.galtario.base.extensions.show
import com.galtario.base.storage.PersonalConfig
import com.galtario.cloudphone.R
import com.galtario.cloudphone.business.Account
import com.galtario.cloudphone.databinding.ActivityInviteFriendsBinding
import com.galtario.cloudphone.extensions.toast
import com.galtario.cloudphone.share.viewmodel.InviteFriendsViewModel
import com.galtario.cloudphone.stats.Stats
import com.galtario.cloudphone.view.LoadingDialog

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

/**
 * 邀请好友
 */

private const val DOWNLOAD_LINK: String =
    "https://play.google.com/store/apps/details?id=com.galtario.cloudphone"

/**
 * Keys for stored flags: the copy buttons set the first two, and the third records that the
 * combined event has already been logged.
 */
private const val KEY_CLICK_INVITE_LINK = "click_invite_link"
private const val KEY_CLICK_INVITE_CODE = "click_invite_code"
private const val KEY_CLICK_INVITE_BOTH = "click_invite_both"

class InviteFriendsActivity : AppCompatActivity() {

    private lateinit var binding: ActivityInviteFriendsBinding

    companion object {
        const val KEY_INVITE_CODE = "KEY_INVITE_CODE"
        /**
         * Callers must pass the code here, because the activity reads it back from the intent
         * extra each time rather than keeping a copy.
         */
        fun start(activity: FragmentActivity, inviteCode: String) {
            Intent(activity, InviteFriendsActivity::class.java).run {
                putExtra(KEY_INVITE_CODE, inviteCode)
                activity.startActivity(this)
            }
        }
    }

    /**
     * Returns an empty string when the extra is missing, so the labels and the copied text are
     * then empty rather than null.
     */
    private fun getInviteCode(): String {
        return intent.getStringExtra(KEY_INVITE_CODE) ?: ""
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityInviteFriendsBinding.inflate(layoutInflater)
        setContentView(binding.root)

        binding.ivBack.setOnClickListener {
            finish()
        }

        binding.tvInviteCode.text = getInviteCode()
        val tips1Full =
            getString(
                R.string.invite_friends_tip_1_new,
                Account.inviteEarnDays.toString()
            )
        val bold = getString(R.string.invite_friends_tip_1_bold)
        binding.tvGuide1.text = tips1Full.setColorForWord(
            bold,
            resources.getColor(R.color.red_ff0000)
        )

        binding.tvGift.text = getString(
            R.string.invite_friends_gift,
            Account.inviteEarnDays.toString()
        )

        binding.ivCopyInviteCode.setOnClickListener {
            copyToClipBoard(getInviteCode())
            getString(R.string.copy_to_clipboard_tip).toast(this)
            // This button's flag is stored before statsBoth runs, so whichever button is pressed
            // second triggers the combined event. For example, copying the code stores only its
            // own flag; copying the link later finds both flags true.
            lifecycleScope.launch(Dispatchers.IO) {
                Stats.logEvent(this@InviteFriendsActivity, "click_copy_invite_code")
                PersonalConfig.setBoolean(KEY_CLICK_INVITE_CODE, true)
                statsBoth()
            }
        }


        val shareLink =
            getString(R.string.my_invite_code, getInviteCode(), DOWNLOAD_LINK)
        binding.tvDownloadLink.text = shareLink

        binding.ivCopyDownloadLink.setOnClickListener {
            copyToClipBoard(shareLink)
            getString(R.string.copy_to_clipboard_tip).toast(this)
            lifecycleScope.launch(Dispatchers.IO) {
                Stats.logEvent(this@InviteFriendsActivity, "click_copy_invite_link")
                PersonalConfig.setBoolean(KEY_CLICK_INVITE_LINK, true)
                statsBoth()
            }
        }

        binding.rvInviteHistory.layoutManager = LinearLayoutManager(this)
        val adapter = InviteFriendsHistoryAdapter(this)
        binding.rvInviteHistory.adapter = adapter
        val loading = LoadingDialog(this)
        val list = getViewModel(this, InviteFriendsViewModel::class.java).inviteHistoryList
        list.observe(this) {
            loading.dismiss()
            // An empty list hides the recycler and shows the empty-state text. The adapter still
            // receives the list, so its item count becomes zero.
            if (it.isEmpty()) {
                binding.rvInviteHistory.gone()
                binding.tvInviteEmpty.show()
            } else {
                binding.rvInviteHistory.show()
                binding.tvInviteEmpty.gone()
            }
            adapter.data = it
        }
        loading.show()
        // Only the failure path is handled here. On success the list arrives through the observer
        // above, which also dismisses the dialog.
        getViewModel(this, InviteFriendsViewModel::class.java).getInviteHistoryList {
            loading.dismiss()
            getString(R.string.network_error_tip).toast(this)
        }
    }

    override fun onResume() {
        super.onResume()
        // Assigning the field replaces every other system UI flag with the light status bar flag,
        // and this runs again each time the activity comes back to the foreground.
        window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
    }


    /**
     * Does nothing if the clipboard service cannot be cast to ClipboardManager.
     */
    private fun copyToClipBoard(text: String) {
        val clipboard =
            getSystemService(Context.CLIPBOARD_SERVICE) as? ClipboardManager
        val clip: ClipData = ClipData.newPlainText("label", text)
        clipboard?.setPrimaryClip(clip)
    }

    /**
     * The lock belongs to this activity instance. Two copy clicks handled at the same time
     * therefore cannot both pass the checks and log the combined event twice.
     */
    private val statsBothMutex = Mutex()

    /**
     * Returns early once the combined flag is stored, so the combined event is logged at most once
     * for as long as PersonalConfig keeps that flag.
     */
    suspend fun statsBoth() = statsBothMutex.withLock {
        if (PersonalConfig.getBoolean(KEY_CLICK_INVITE_BOTH, false)) {
            return@withLock
        }

        if (PersonalConfig.getBoolean(KEY_CLICK_INVITE_LINK, false) &&
            PersonalConfig.getBoolean(KEY_CLICK_INVITE_CODE, false)
        ) {
            // The flag is written before the event below is logged.
            PersonalConfig.setBoolean(KEY_CLICK_INVITE_BOTH, true)
            Stats.logEvent(this, "click_invite_both")
        }
    }
}
