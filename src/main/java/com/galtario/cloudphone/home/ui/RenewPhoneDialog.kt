/*
 * Tells the user there is no game time left and offers a purchase. Buying switches the home screen
 * to the MY page and closes this dialog along with any open search dialog.
 */
package com.galtario.cloudphone.home.ui

import android.graphics.Typeface
import android.os.Bundle
import android.view.View
import com.galtario.base.extensions.getViewModel
import com.galtario.cloudphone.R
import com.galtario.cloudphone.home.viewmodel.HomePage
import com.galtario.cloudphone.home.viewmodel.HomeViewModel
import com.galtario.cloudphone.view.ConfirmDialog

class RenewPhoneDialog : ConfirmDialog() {

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val activity = this.activity ?: return
        binding.tvContent.text = activity.getString(R.string.no_game_time_tip)
        binding.tvLeft.text = activity.getString(R.string.cancel)
        binding.tvLeft.setTextColor(activity.resources.getColor(R.color.black))
        binding.tvRight.text = activity.getString(R.string.buy)
        binding.tvRight.setTextColor(activity.resources.getColor(R.color.purple_7B6CC4))
        binding.tvRight.setTypeface(binding.tvRight.typeface, Typeface.BOLD)
        binding.tvLeft.setOnClickListener {
            dismissAllowingStateLoss()
        }
        binding.tvRight.setOnClickListener {
            // Posting HomePage.MY to the HomeViewModel obtained from the activity asks whatever
            // observes homePageLiveData to show the MY page.
            activity.getViewModel(HomeViewModel::class.java).homePageLiveData.postValue(HomePage.MY)
            // After this dialog closes, a SearchGameDialog added under its class-name tag is also
            // dismissed. If no such fragment is found, or it is of another type, the safe cast
            // skips the call.
            dismissAllowingStateLoss()
            (activity.supportFragmentManager.findFragmentByTag(SearchGameDialog::class.java.name) as? SearchGameDialog)?.dismissAllowingStateLoss()
        }
    }

}
