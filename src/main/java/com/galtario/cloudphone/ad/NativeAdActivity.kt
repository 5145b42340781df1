/*
 * Activity that shows a native-ad layout through view binding; nativeAdManager is lateinit, so it
 * must be assigned before it is read.
 */
package com.galtario.cloudphone.ad

import android.os.Bundle

import androidx.fragment.app.FragmentActivity

class NativeAdActivity : FragmentActivity() {

    lateinit var nativeAdManager: NativeAdManager
    lateinit var binding: com.galtario.cloudphone.databinding.ActivityNativeAdBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Inflated before setContentView because its root becomes the content view.
        binding = com.galtario.cloudphone.databinding.ActivityNativeAdBinding.inflate(layoutInflater)
        setContentView(binding.root)
    }
}
