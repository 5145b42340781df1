/*
 * Shows a full-screen tip dialog that cannot be cancelled. Its single button stays grey and
 * disabled during a once-per-second countdown posted on a main-thread handler, then turns purple,
 * reads OK and dismisses the dialog on click. A checkbox writes the show-tip preference on an IO
 * coroutine in the activity's lifecycle scope. The companion show sets the style, adds the
 * fragment and logs a stats event, and onDestroy clears any countdown callbacks still pending.
 */
package com.galtario.cloudphone.phone.ui

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import com.galtario.base.extensions.addFragment
import com.galtario.base.storage.PersonalConfig
import com.galtario.cloudphone.R
import com.galtario.cloudphone.databinding.FragmentCloudLoginGoogleTipDialogBinding
import com.galtario.cloudphone.stats.Stats
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Countdown length in seconds; the loop posts TOTAL_SHOW_DURATION + 1 callbacks, at 0 through 7
 * seconds.
 */
private const val TOTAL_SHOW_DURATION = 7

class CloudLoginGoogleTipDialog : DialogFragment() {
    /**
     * Bound to the main looper so every posted callback updates views on the UI thread; onDestroy
     * clears all of them at once.
     */
    private val handler = Handler(Looper.getMainLooper())
    private lateinit var binding: FragmentCloudLoginGoogleTipDialogBinding

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentCloudLoginGoogleTipDialogBinding.inflate(inflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.tvSingle.isEnabled = false
        binding.tvSingle.setTextColor(resources.getColor(R.color.gray_CCCCCC))
        // Count down once per second; the button becomes clickable when the countdown ends
        for (i in 0 until TOTAL_SHOW_DURATION + 1) {
            // Callback i runs at i * 1000 ms: i = 0 shows 7 seconds left, i = 6 at 6000 ms shows
            // 1, and i = 7 at 7000 ms enables the button.
            handler.postDelayed({
                if (i == TOTAL_SHOW_DURATION) {
                    binding.tvSingle.isEnabled = true
                    binding.tvSingle.setTextColor(resources.getColor(R.color.purple_7B6CC4))
                    binding.tvSingle.text = resources.getString(R.string.ok)
                } else {
                    binding.tvSingle.text =
                        resources.getString(R.string.ok_with_left_seconds, TOTAL_SHOW_DURATION - i)
                }
            }, i * 1000L)
        }
        // With back press and outside taps blocked, the button is the only way out, and only once
        // the countdown has enabled it.
        isCancelable = false
        binding.tvSingle.setOnClickListener {
            dismissAllowingStateLoss()
        }
        // Checking the box writes false so the tip is not shown again, and unchecking writes true.
        // The write runs in the activity's scope rather than the fragment's.
        binding.cbNotRemind.setOnCheckedChangeListener { _, isChecked ->
            activity?.lifecycleScope?.launch(Dispatchers.IO) {
                if (isChecked) {
                    PersonalConfig.setBoolean("KEY_IS_SHOW_GOOGLE_LOGIN_SECURE_TIP", false)
                } else {
                    PersonalConfig.setBoolean("KEY_IS_SHOW_GOOGLE_LOGIN_SECURE_TIP", true)
                }
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Removes every pending countdown callback so none runs against the binding after the
        // fragment is destroyed.
        handler.removeCallbacksAndMessages(null)
    }

    companion object {
        fun show(activity: FragmentActivity) {
            val dialog = CloudLoginGoogleTipDialog()
            // The style has to be set before the fragment is added, because it is applied when the
            // dialog is created.
            dialog.setStyle(DialogFragment.STYLE_NORMAL, R.style.Dialog_FullScreen)
            activity.addFragment(dialog, CloudLoginGoogleTipDialog::class.java.simpleName)
            Stats.logEvent(activity, "show_google_login_secure_tip")
        }
    }
}
