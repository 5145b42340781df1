/*
 * Shows a non-cancelable single-button dialog whose button opens the app's store page; its text is
 * set once the view exists.
 */
package com.galtario.cloudphone.home.ui

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import com.galtario.base.extensions.show
import com.galtario.cloudphone.R
import com.galtario.cloudphone.view.ConfirmDialog

/**
 * The installed version is below the server's minimum: the only way on is the store page.
 */
class ForceUpdateDialog : ConfirmDialog() {

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A dialog no longer attached to an activity skips all setup.
        val activity = activity ?: return
        // Back and outside taps cannot close it, leaving the button as the only action.
        isCancelable = false
        showSingleButton()
        binding.tvTitle.show()
        binding.tvTitle.text = activity.getString(R.string.version_update)
        binding.tvContent.text = activity.getString(R.string.version_update_tip)
        binding.tvSingle.text = activity.getString(R.string.update_now)
        // This listener does not dismiss the dialog, so it is still shown when the user returns
        // from the store.
        binding.tvSingle.setOnClickListener {
            openStore(activity)
        }
    }

    companion object {
        const val STORE_URL = "https://play.google.com/store/apps/details?id=com.galtario.cloudphone"

        fun openStore(activity: android.app.Activity) {
            // If no app can open the link, the failure is swallowed and the tap does nothing.
            runCatching {
                activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(STORE_URL)))
            }
        }
    }
}
