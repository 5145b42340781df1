/*
 * Lets the user turn a local keyboard option on or off. The choice is stored as a boolean in
 * PersonalConfig and read when the screen opens. Each change is written on a background coroutine
 * together with a Stats event.
 */
package com.galtario.cloudphone.settings

import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import com.galtario.base.storage.PersonalConfig
import com.galtario.cloudphone.R
import com.galtario.cloudphone.databinding.ActivityLocalKeyboardBinding
import com.galtario.cloudphone.extensions.adjustAndroid15Edge
import com.galtario.cloudphone.stats.Stats
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class LocalKeyboardActivity : AppCompatActivity() {
    private lateinit var binding: ActivityLocalKeyboardBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityLocalKeyboardBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.root.adjustAndroid15Edge()

        if (resources.configuration.layoutDirection == View.LAYOUT_DIRECTION_RTL) {
            binding.ivBack.scaleX = -1f
        }


        // When the key has never been written, the option counts as on.
        val isUseLocalKeyboard = PersonalConfig.getBoolean(
            "KEY_IS_USE_LOCAL_KEYBOARD",
            true
        )
        // The radio group is set before the listeners below are attached. Click listeners fire
        // only on user taps anyway, so restoring the state writes nothing and logs no event.
        if (isUseLocalKeyboard) {
            binding.rgLocalKeyboard.check(R.id.rb_local_keyboard_on)
        } else {
            binding.rgLocalKeyboard.check(R.id.rb_local_keyboard_off)
        }

        binding.ivBack.setOnClickListener {
            finish()
        }

        binding.rbLocalKeyboardOn.setOnClickListener {
            // The write and the event happen on the IO dispatcher, off the main thread.
            // lifecycleScope cancels the coroutine if the activity is destroyed first. The setting
            // is stored before the event is logged.
            lifecycleScope.launch(Dispatchers.IO) {
                PersonalConfig.setBoolean("KEY_IS_USE_LOCAL_KEYBOARD", true)
                Stats.logEvent(this@LocalKeyboardActivity, "local_keyboard_turn_on")
            }
        }

        // Mirror of the on handler: stores false and logs the turn-off event.
        binding.rbLocalKeyboardOff.setOnClickListener {
            lifecycleScope.launch(Dispatchers.IO) {
                PersonalConfig.setBoolean("KEY_IS_USE_LOCAL_KEYBOARD", false)
                Stats.logEvent(this@LocalKeyboardActivity, "local_keyboard_turn_off")
            }
        }

    }

    override fun onResume() {
        super.onResume()
        // The whole system UI flag set is replaced with the light status bar flag on every resume.
        window.decorView.systemUiVisibility =
            View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
    }
}
