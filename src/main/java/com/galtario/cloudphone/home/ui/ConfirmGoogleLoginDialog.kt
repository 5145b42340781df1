/*
 * Asks the user to tick a checkbox before confirming a Google login for one game, whose name comes
 * from the arguments set in show. Confirming records the game in
 * Account.confirmLoginGoogleBeforeGames, dismisses the dialog and calls onConfirm with the game.
 * It then saves the game in PersonalConfig on a background coroutine.
 */
package com.galtario.cloudphone.home.ui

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
import com.galtario.cloudphone.databinding.FragmentConfirmGoogleLoginDialogBinding
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

private const val KEY_GAME: String = "key_game"

class ConfirmGoogleLoginDialog : DialogFragment() {

    private lateinit var binding: FragmentConfirmGoogleLoginDialogBinding

    /**
     * Set by the caller after show returns; it is not kept in arguments, so a recreated dialog
     * falls back to this empty default.
     */
    var onConfirm: (String) -> Unit = {}

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentConfirmGoogleLoginDialogBinding.inflate(inflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val activity = activity ?: return
        binding.ivClose.setOnClickListener { dismissAllowingStateLoss() }
        // A missing argument gives an empty game string, which is still recorded and passed to
        // onConfirm.
        val game = arguments?.getString(KEY_GAME) ?: ""
        binding.tvConfirm.setOnClickListener {
            // Checks the box directly as well as relying on the disabled state the checkbox
            // listener sets, so an unchecked box never confirms.
            if (!binding.cbConfirm.isChecked) {
                return@setOnClickListener
            }
            Account.confirmLoginGoogleBeforeGames = Account.confirmLoginGoogleBeforeGames + game
            dismissAllowingStateLoss()
            onConfirm(game)
            // Runs in the activity's lifecycle scope, so the write can still finish after this
            // dialog is dismissed.
            activity.lifecycleScope.launch(Dispatchers.IO) {
                val pkgs = PersonalConfig.getString("KEY_IS_CONFIRM_LOGIN_GOOGLE_BEFORE_GAME") ?: ""
                // Stored games are joined with no separator, so a game counts as saved if its name
                // appears anywhere in the joined text; with "abc" stored, "b" is not appended.
                if (!pkgs.contains(game)) {
                    PersonalConfig.setString("KEY_IS_CONFIRM_LOGIN_GOOGLE_BEFORE_GAME", pkgs + game)
                }
            }
        }
        // Keeps the confirm button's enabled state and color in step with the checkbox; before the
        // first change, that state comes from the layout.
        binding.cbConfirm.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) {
                binding.tvConfirm.isClickable = true
                binding.tvConfirm.isEnabled = true
                binding.tvConfirm.setTextColor(activity.resources.getColor(R.color.purple_40376F))
            } else {
                binding.tvConfirm.isClickable = false
                binding.tvConfirm.isEnabled = false
                binding.tvConfirm.setTextColor(activity.resources.getColor(R.color.gray_CCCCCC))
            }
        }
    }

    companion object {
        fun show(activity: FragmentActivity, game: String): ConfirmGoogleLoginDialog {
            val dialog = ConfirmGoogleLoginDialog()
            dialog.setStyle(
                DialogFragment.STYLE_NORMAL,
                com.galtario.cloudphone.R.style.SearchGameDialog
            )
            val args = Bundle()
            args.putString(KEY_GAME, game)
            dialog.arguments = args
            // Uses the class name as the fragment tag and returns the dialog so the caller can set
            // onConfirm.
            activity.addFragment(dialog, ConfirmGoogleLoginDialog::class.java.name)
            return dialog
        }
    }

}
