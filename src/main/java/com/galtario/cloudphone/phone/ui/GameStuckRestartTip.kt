/*
 * Shows a full-screen tip dialog with caller-supplied text, which only its button can close. It
 * also has a "don't remind" checkbox. show() packs the text and package name into the fragment
 * arguments, and onViewCreated reads them back. Each checkbox change writes to PersonalConfig on
 * an IO coroutine. It writes a global show flag and, when both arguments are non-empty, a
 * timestamp under getPlayTimeKey. getPlayTimeKey is public, so other code can rebuild the same key
 * to read that timestamp.
 */
package com.galtario.cloudphone.phone.ui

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
import com.galtario.cloudphone.databinding.FragmentGameSuckRestartTipDialogBinding
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Argument keys shared by show() and onViewCreated; both sides must use the same constants.
 */
private const val KEY_TEXT = "KEY_TEXT"

private const val KEY_PKG_NAME = "KEY_PKG_NAME"

class GameStuckRestartTip : DialogFragment() {
    private lateinit var binding: FragmentGameSuckRestartTipDialogBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentGameSuckRestartTipDialogBinding.inflate(inflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        isCancelable = false
        // Null when arguments are absent, leaving the tip empty and skipping the timestamp writes.
        val text = arguments?.getString(KEY_TEXT)
        binding.tvSecureTip.text = text
        binding.tvSingle.setOnClickListener {
            dismissAllowingStateLoss()
        }
        // Empty fallback makes the guards below skip the per-game timestamp.
        val pkg = arguments?.getString(KEY_PKG_NAME) ?: ""
        // "Don't remind" checked: hide the dialog and remember when it was last shown; unchecked: reset both
        binding.cbNotRemind.setOnCheckedChangeListener { _, isChecked ->
            activity?.lifecycleScope?.launch(Dispatchers.IO) {
                if (isChecked.not()) {
                    PersonalConfig.setBoolean("KEY_IS_SHOW_IN_GAME_STUCK_RESTART_DIALOG", true)
                    if (pkg.isNotEmpty() && text.isNullOrEmpty().not()) {
                        // 0L clears the stored show time for this package and text.
                        PersonalConfig.setLong(getPlayTimeKey(pkg, text!!), 0L)
                    }
                } else {
                    PersonalConfig.setBoolean("KEY_IS_SHOW_IN_GAME_STUCK_RESTART_DIALOG", false)
                    if (pkg.isNotEmpty() && text.isNullOrEmpty().not()) {
                        // Stores the wall-clock millis at the moment the box is checked.
                        PersonalConfig.setLong(getPlayTimeKey(pkg, text!!), System.currentTimeMillis())
                    }
                }
            }
        }
    }

    companion object{
        fun show(activity: FragmentActivity, text: String, pkg: String) {
            val dialog = GameStuckRestartTip().apply {
                val bundle = Bundle()
                bundle.putString(KEY_TEXT, text)
                bundle.putString(KEY_PKG_NAME, pkg)
                arguments = bundle
                setStyle(DialogFragment.STYLE_NORMAL, R.style.Dialog_FullScreen)
            }
            activity.addFragment(dialog, GameStuckRestartTip::class.java.simpleName)
        }

        fun getPlayTimeKey(pkg: String, text: String): String {
            // Package name and text hash are concatenated with no separator, e.g. pkg "a.b" and
            // text "x" (hashCode 120) give "KEY_GAME_STUCK_TIP_LAST_SHOW_TIME_a.b120"; a negative
            // hash adds a minus sign, and texts with equal hashes share one key.
            return "KEY_GAME_STUCK_TIP_LAST_SHOW_TIME_${pkg}${text.hashCode()}"
        }
    }
}
