/*
 * Shows the account-deletion screen, where the delete button only works while the agreement
 * checkbox is ticked. Tapping it opens DeleteAccountDialog in a full-screen style. The back arrow
 * mirrors in right-to-left layouts and closes the screen.
 */
package com.galtario.cloudphone.settings

import android.os.Bundle
import android.view.View

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.DialogFragment

import com.galtario.base.extensions.addFragment
import com.galtario.cloudphone.R
import com.galtario.cloudphone.databinding.ActivityAccountCancelBinding
import com.galtario.cloudphone.extensions.adjustAndroid15Edge

class AccountCancelActivity : AppCompatActivity() {

    private lateinit var binding: ActivityAccountCancelBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityAccountCancelBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.root.adjustAndroid15Edge()
        val isRtl = (resources.configuration.layoutDirection == View.LAYOUT_DIRECTION_RTL)
        if (isRtl) {
            // In right-to-left layouts the back icon is flipped horizontally so it points toward
            // the start edge.
            binding.ivBack.scaleX = -1F
        }

        binding.tvDeleteAccount.setOnClickListener {
            val dialog = DeleteAccountDialog()
            // The style is set before the dialog is added, because DialogFragment reads it when it
            // builds its dialog.
            dialog.setStyle(DialogFragment.STYLE_NORMAL, R.style.Dialog_FullScreen)
            addFragment(dialog, "ConfirmDialog")
        }

        binding.ivBack.setOnClickListener { finish() }

        // This runs only when the box changes, so the button's first state comes from the layout.
        // Checked means enabled at full opacity; unchecked means disabled and dimmed to 0.6.
        binding.cbAgree.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) {
                binding.tvDeleteAccount.apply {
                    isEnabled = true
                    alpha = 1f
                }
            } else {
                binding.tvDeleteAccount.apply {
                    isEnabled = false
                    alpha = 0.6f
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Assigning systemUiVisibility replaces every other flag, so each resume resets it to just
        // the light status bar.
        @Suppress("DEPRECATION")
        window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
    }
}
