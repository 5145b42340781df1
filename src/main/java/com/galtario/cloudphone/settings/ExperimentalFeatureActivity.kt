/*
 * Settings screen that lists experimental options. For now it offers a back button and an entry
 * that opens UseSpecialServerActivity.
 */
package com.galtario.cloudphone.settings

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import com.galtario.cloudphone.databinding.ActivityExperimentalFeatureBinding
import com.galtario.cloudphone.extensions.adjustAndroid15Edge

class ExperimentalFeatureActivity : AppCompatActivity() {
    private lateinit var binding: ActivityExperimentalFeatureBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityExperimentalFeatureBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.root.adjustAndroid15Edge()

        // In right-to-left layouts the arrow image is mirrored by scaling X by -1, so it points
        // the right way.
        if (resources.configuration.layoutDirection == View.LAYOUT_DIRECTION_RTL) {
            binding.ivBack.scaleX = -1f
        }


        // Same mirroring for the special-server row icon.
        if (resources.configuration.layoutDirection == View.LAYOUT_DIRECTION_RTL) {
            binding.ivUseSpecialServer.scaleX = -1f
        }


        binding.ivBack.setOnClickListener {
            finish()
        }

        binding.tvUseSpecialServer.setOnClickListener {
            startActivity(Intent(this, UseSpecialServerActivity::class.java))
        }

    }

    override fun onResume() {
        super.onResume()
        // The whole flag set is replaced, not added to, and it runs on every resume, so the light
        // status bar comes back after returning from another screen.
        window.decorView.systemUiVisibility =
            View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
    }
}
