/*
 * Settings screen where the user chooses whether sensitive games and recommended games are shown.
 * On creation it reads both stored flags from PersonalConfig on the IO dispatcher, then checks the
 * matching radio buttons on the main thread. Each radio click writes its flag to PersonalConfig
 * and copies it into Account on IO. Turning sensitive content on first needs confirmation in
 * EnoughYearConfirmDialog, while turning it off is saved at once.
 */
package com.galtario.cloudphone.settings

import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import com.galtario.base.extensions.show
import com.galtario.base.storage.PersonalConfig
import com.galtario.cloudphone.R
import com.galtario.cloudphone.business.Account
import com.galtario.cloudphone.databinding.ActivityUserSeeContentBinding
import com.galtario.cloudphone.extensions.adjustAndroid15Edge
import com.galtario.cloudphone.stats.Stats
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class UserSeeContentActivity : AppCompatActivity() {
    lateinit var binding: ActivityUserSeeContentBinding
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityUserSeeContentBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.root.adjustAndroid15Edge()
        // Mirrors the back arrow for right-to-left layouts so it points toward the leading edge.
        if (resources.configuration.layoutDirection == View.LAYOUT_DIRECTION_RTL) {
            binding.ivBack.scaleX = -1f
        }
        binding.ivBack.setOnClickListener { finish() }

        // The sensitive-content row is passed Account.isConfigShowSensitive, so its visibility
        // follows that account-level config rather than the user's stored choice.
        binding.clSensitiveSwitch.show(Account.isConfigShowSensitive)

        // A missing key means sensitive content off and recommendations on.
        lifecycleScope.launch(Dispatchers.IO) {
            val isShowSensitive =
                PersonalConfig.getBoolean(
                    "KEY_IS_SHOW_SENSITIVE_GAME", false
                )
            val isShowRecommend =
                PersonalConfig.getBoolean(
                    "KEY_IS_SHOW_RECOMMEND_GAME", true
                )
            // RadioGroup.check does not fire the buttons' click listeners, so restoring the saved
            // state here neither saves anything nor opens the dialog.
            withContext(Dispatchers.Main) {
                if (isShowSensitive) {
                    binding.rgSensitive.check(R.id.rb_sensitive_on)
                } else {
                    binding.rgSensitive.check(R.id.rb_sensitive_off)
                }
                if (isShowRecommend) {
                    binding.rgRecommend.check(R.id.rb_recommend_on)
                } else {
                    binding.rgRecommend.check(R.id.rb_recommend_off)
                }
            }
        }

        binding.rbSensitiveOn.setOnClickListener {
            // The radio button is already checked when this runs. Nothing is saved until the user
            // confirms, and cancelling restores the check to the saved setting.
            val enoughYearConfirmDialog = EnoughYearConfirmDialog.show(this)
            enoughYearConfirmDialog.onConfirm = {
                lifecycleScope.launch(Dispatchers.IO) {
                    PersonalConfig.setBoolean("KEY_IS_SHOW_SENSITIVE_GAME", true)
                    // Nothing in this screen clears this flag; turning sensitive content off
                    // resets only KEY_IS_SHOW_SENSITIVE_GAME.
                    PersonalConfig.setBoolean("KEY_IS_EVER_SENSITIVE", true)
                    Account.isShowSensitive = true
                    Stats.logEvent(null, "sensitive_content_turn_on")
                }
            }
            enoughYearConfirmDialog.onCancel = {
                binding.rgSensitive.check(
                    if (Account.isShowSensitive) R.id.rb_sensitive_on else R.id.rb_sensitive_off
                )
            }
            // Logged each time the dialog opens, whatever the user then picks.
            Stats.logEvent(null, "show_enough_year_dialog")
        }

        binding.rbSensitiveOff.setOnClickListener {
            lifecycleScope.launch(Dispatchers.IO) {
                PersonalConfig.setBoolean("KEY_IS_SHOW_SENSITIVE_GAME", false)
                Account.isShowSensitive = false
                Stats.logEvent(null, "sensitive_content_turn_off")
            }
        }

        // The recommendation handlers save and mirror the flag but log no stats event.
        binding.rbRecommendOn.setOnClickListener {
            lifecycleScope.launch(Dispatchers.IO) {
                PersonalConfig.setBoolean("KEY_IS_SHOW_RECOMMEND_GAME", true)
                Account.isShowRecommend = true
            }
        }

        binding.rbRecommendOff.setOnClickListener {
            lifecycleScope.launch(Dispatchers.IO) {
                PersonalConfig.setBoolean("KEY_IS_SHOW_RECOMMEND_GAME", false)
                Account.isShowRecommend = false
            }
        }
    }


    override fun onResume() {
        super.onResume()
        // Assigning the flag replaces any other system UI flags, and it is set again on every
        // resume.
        window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
    }
}
