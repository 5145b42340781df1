/*
 * Shows a static about screen. It inflates the view binding, applies the edge adjustment, wires
 * the back icon to close the activity, and loads the launcher icon into the logo view with rounded
 * corners.
 */
package com.galtario.cloudphone

import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.View

import androidx.appcompat.app.AppCompatActivity

import com.bumptech.glide.Glide
import com.bumptech.glide.RequestBuilder
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.galtario.base.PhoneApplication
import com.galtario.cloudphone.databinding.ActivityAboutUsBinding
import com.galtario.cloudphone.extensions.adjustAndroid15Edge

class AboutUsActivity: AppCompatActivity() {
    private lateinit var binding: ActivityAboutUsBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityAboutUsBinding.inflate(layoutInflater)
        setContentView(binding.root)

        binding.root.adjustAndroid15Edge()

        // Mirrors the back icon horizontally in right-to-left layouts, so the arrow points toward
        // the start edge.
        if (resources.configuration.layoutDirection == View.LAYOUT_DIRECTION_RTL) {
            binding.ivBack.scaleX = -1f
        }

        binding.ivBack.setOnClickListener {
            finish()
        }

        val options = RequestOptions()
            .transform(RoundedCorners(60))

        val resId = R.drawable.icon_launcher_4
        // Glide gets the application context, so this load is tied to the app rather than to this
        // activity's lifecycle; the corner radius of 60 is in pixels.
        val requestBuilder: RequestBuilder<Drawable> = Glide.with(PhoneApplication.application)
            .load(resId)
            .apply(options)
        requestBuilder.into(binding.ivLogo)
    }
}
