/*
 * Menu screen for clearing game login records. Each of its three rows opens
 * ClearGameRecordRequestActivity with a different FROM_ constant, and that constant is the only
 * thing that differs between the rows. In right-to-left layouts the back icon and the three row
 * icons are mirrored. The back icon closes the screen, and each resume sets a light status bar.
 */
package com.galtario.cloudphone.settings

import android.os.Bundle
import android.view.View

import androidx.appcompat.app.AppCompatActivity

import com.galtario.cloudphone.databinding.ActivityClearGameRecordBinding
import com.galtario.cloudphone.extensions.adjustAndroid15Edge

class ClearGameRecordActivity : AppCompatActivity() {

    private lateinit var binding: ActivityClearGameRecordBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityClearGameRecordBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.root.adjustAndroid15Edge()
        val isRtl = (resources.configuration.layoutDirection == View.LAYOUT_DIRECTION_RTL)
        // All four directional icons are flipped together so the rows keep pointing toward the end
        // edge in right-to-left layouts.
        if (isRtl) {
            binding.ivBack.scaleX = -1f
            binding.ivClearSingleGame.scaleX = -1f
            binding.ivClearGoogleLoginRecord.scaleX = -1f
            binding.ivClearAll.scaleX = -1f
        }

        binding.ivBack.setOnClickListener { finish() }

        // The constant passed to start picks which kind of record the next screen handles.
        binding.tvClearSingleGame.setOnClickListener {
            ClearGameRecordRequestActivity.start(this, ClearGameRecordRequestActivity.FROM_CLEAR_SINGLE_GAME_LOGIN_RECORD)
        }

        binding.tvClearGoogleLoginRecord.setOnClickListener {
            ClearGameRecordRequestActivity.start(this, ClearGameRecordRequestActivity.FROM_CLEAR_GOOGLE_LOGIN_RECORD)
        }

        binding.tvClearAll.setOnClickListener {
            ClearGameRecordRequestActivity.start(this, ClearGameRecordRequestActivity.FROM_CLEAR_ALL_LOGIN_RECORD)
        }
    }

    override fun onResume() {
        super.onResume()
        // Assigning this drops any other system UI flags and leaves only the light status bar.
        @Suppress("DEPRECATION")
        window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
    }

}
