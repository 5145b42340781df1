/*
 * Shows a full-screen prompt offering extra play time for one package. It logs a show event, opens
 * a shop page in the browser when the user accepts, and lets the user toggle a per-package "don't
 * remind" timestamp in PersonalConfig. The package name reaches the dialog only through the
 * arguments set in show(), so instances should be created through that method for the stored key
 * to carry the package.
 */
package com.galtario.cloudphone.phone.ui

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import com.galtario.base.extensions.addFragment
import com.galtario.base.storage.PersonalConfig
import com.galtario.cloudphone.R
import com.galtario.cloudphone.business.Account
import com.galtario.cloudphone.databinding.FragmentGetExtraPlaytimeDialogBinding
import com.galtario.cloudphone.extensions.toast
import com.galtario.cloudphone.stats.Stats
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Argument key under which show() stores the package name and onViewCreated reads it back.
 */
private const val KEY_PKG_NAME = "KEY_PKG"

class GetExtraPlayTimeDialog : DialogFragment() {

    private lateinit var binding: FragmentGetExtraPlaytimeDialogBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentGetExtraPlaytimeDialogBinding.inflate(inflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Returns before any listener is wired if the fragment is detached, so every listener
        // below can use a non-null activity.
        val activity = activity ?: return
        Stats.logEvent(null, "show_buy_bonus_tip")
        // Missing arguments fall back to an empty key suffix instead of failing.
        val pkg = arguments?.getString(KEY_PKG_NAME) ?: ""
        binding.tvLater.setOnClickListener {
            dismissAllowingStateLoss()
        }
        binding.tvGo.setOnClickListener {
            Stats.logEvent(null, "click_buy_bonus_tip")
            try {
                // The account email is appended as a query parameter so the shop page can identify
                // the user.
                startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("https://shop.vendor.example/game?email=${Account.email}")))
            } catch (e: Exception) {
                e.message?.toast(activity)
            }
        }
        // Checking stores the current time under a key suffixed with the package, and unchecking
        // resets it to 0. The writes run on the IO dispatcher in the activity's scope, so they are
        // not tied to this dialog's lifecycle.
        binding.cbNotRemind.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) {
                activity.lifecycleScope.launch(Dispatchers.IO) {
                    PersonalConfig.setLong("KEY_GET_EXTRA_PLAY_TIME_SHOW_TIME_" + pkg, System.currentTimeMillis())
                }
            }else {
                activity.lifecycleScope.launch(Dispatchers.IO) {
                    PersonalConfig.setLong("KEY_GET_EXTRA_PLAY_TIME_SHOW_TIME_" + pkg, 0)
                }
            }
        }
    }

    companion object {
        fun show(
            activity: FragmentActivity,
            pkg: String,
        ) {
            val dialog = GetExtraPlayTimeDialog()
            dialog.arguments = Bundle().apply {
                putString(KEY_PKG_NAME, pkg)
            }
            dialog.setStyle(STYLE_NORMAL, R.style.Dialog_FullScreen)
            activity.addFragment(dialog, GetExtraPlayTimeDialog::class.java.simpleName)
        }
    }
}
