/*
 * A screen with a text field whose trimmed content is passed to WishListViewModel.sendWishList,
 * and the result is reported in a toast. A second link opens a community page in a browser, and
 * the back arrow finishes the activity.
 */
package com.galtario.cloudphone.home.ui

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import com.galtario.base.extensions.getViewModel
import com.galtario.cloudphone.R
import com.galtario.cloudphone.databinding.ActivityWishListBinding
import com.galtario.cloudphone.extensions.toast
import com.galtario.cloudphone.home.viewmodel.WishListViewModel

private const val REDDIT_URL = "https://www.reddit.com/r/ExampleApp/"

/**
 * Asks for a game the user wants: the text goes to game/wish_list.
 */
class WishListActivity : AppCompatActivity() {

    private lateinit var binding: ActivityWishListBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityWishListBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // In right-to-left layouts the back arrow is mirrored horizontally so that it points the
        // other way.
        if (resources.configuration.layoutDirection == View.LAYOUT_DIRECTION_RTL) {
            binding.ivBack.scaleX = -1f
        }
        binding.ivBack.setOnClickListener { finish() }
        binding.tvSubmitTip.setOnClickListener {
            // runCatching absorbs any failure to start the activity, for example when no app can
            // handle the URL.
            runCatching { startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(REDDIT_URL))) }
        }
        binding.tvSubmit.setOnClickListener {
            val game = binding.etGame.text.toString().trim()
            // Empty or whitespace-only input sends nothing and shows no message.
            if (game.isEmpty()) {
                return@setOnClickListener
            }
            getViewModel(WishListViewModel::class.java).sendWishList(this, game) { success ->
                if (success) {
                    // The field is cleared only on success, so the typed text stays available for
                    // a retry after a network error.
                    binding.etGame.setText("")
                    getString(R.string.submit_feedback_success_tip).toast(this)
                } else {
                    getString(R.string.network_error_tip).toast(this)
                }
            }
        }
    }
}
