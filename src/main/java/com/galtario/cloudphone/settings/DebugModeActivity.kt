/*
 * Lets the user switch a debug-mode flag, stored in PersonalConfig under "KEY_IS_DEBUG_MODE". On
 * open, the radio group shows the stored value, which defaults to off. Each radio button's click
 * writes its value on the IO dispatcher and logs a matching Stats event.
 */
package com.galtario.cloudphone.settings

import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import com.galtario.base.storage.PersonalConfig
import com.galtario.cloudphone.R
import com.galtario.cloudphone.databinding.ActivityDebugModeBinding
import com.galtario.cloudphone.extensions.adjustAndroid15Edge
import com.galtario.cloudphone.stats.Stats
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class DebugModeActivity : AppCompatActivity() {

    private lateinit var binding: ActivityDebugModeBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityDebugModeBinding.inflate(layoutInflater)
        setContentView(binding.root)

        binding.root.adjustAndroid15Edge()

        if (resources.configuration.layoutDirection == View.LAYOUT_DIRECTION_RTL) {
            binding.ivBack.scaleX = -1.0f
        }
        binding.ivBack.setOnClickListener { finish() }

        // The default is false, so a fresh install opens with the off button selected.
        if (PersonalConfig.getBoolean("KEY_IS_DEBUG_MODE", false)) {
            binding.rgDebugMode.check(R.id.rb_debug_mode_on)
        } else {
            binding.rgDebugMode.check(R.id.rb_debug_mode_off)
        }

        // Click listeners fire on taps, not on the check() call above, so opening the screen
        // writes nothing. Tapping the button that is already selected writes the value and logs
        // the event again.
        binding.rbDebugModeOn.setOnClickListener {
            // The storage write and the event log run off the main thread, in a coroutine tied to
            // this activity's lifecycle.
            lifecycleScope.launch(Dispatchers.IO) {
                PersonalConfig.setBoolean("KEY_IS_DEBUG_MODE", true)

                Stats.logEvent(this@DebugModeActivity, "debug_mode_turn_on")
            }
        }

        binding.rbDebugModeOff.setOnClickListener {
            lifecycleScope.launch(Dispatchers.IO) {
                PersonalConfig.setBoolean("KEY_IS_DEBUG_MODE", false)

                Stats.logEvent(this@DebugModeActivity, "debug_mode_turn_off")
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Same whole-flag assignment as on the clear-record screen, applied again on each resume.
        window.decorView.systemUiVisibility =
            View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR  // 黑色状态栏
    }

}
