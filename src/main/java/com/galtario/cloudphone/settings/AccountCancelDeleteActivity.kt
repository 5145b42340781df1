/*
 * Shows an account that is waiting to be deleted: the deletion time and the time left, both taken
 * from Account.destroyAt in seconds. A main-thread Handler refreshes this text every 5 seconds by
 * posting a runnable that reposts itself, and onDestroy clears the Handler to stop it. The cancel
 * button calls SettingViewModel.userRecovery behind a loading dialog. Success opens HomeActivity
 * and finishes this screen. An auth-invalid code sends the user to login, and any other failure
 * shows a network-error toast. Logout also goes to login.
 */
package com.galtario.cloudphone.settings

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View

import androidx.appcompat.app.AppCompatActivity

import com.galtario.base.extensions.getViewModel
import com.galtario.cloudphone.R
import com.galtario.cloudphone.business.Account
import com.galtario.cloudphone.databinding.ActivityCancelDeleteAccountBinding
import com.galtario.cloudphone.extensions.toast
import com.galtario.cloudphone.home.HomeActivity
import com.galtario.cloudphone.settings.util.goToLoginActivity
import com.galtario.cloudphone.settings.viewmodel.SettingViewModel
import com.galtario.cloudphone.view.LoadingDialog

import com.galtario.network.Constant
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

class AccountCancelDeleteActivity : AppCompatActivity() {

    private val handler = Handler(Looper.getMainLooper())

    private lateinit var binding: ActivityCancelDeleteAccountBinding

    /**
     * This refreshes the text and then schedules itself again, which keeps the loop running until
     * onDestroy removes it.
     */
    private val runnable = Runnable {
        setAfterDelete()
        loopCheck()
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityCancelDeleteAccountBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // The text is filled at once so it is not blank during the first 5 seconds.
        setAfterDelete()

        binding.tvCancelDelete.setOnClickListener {
            val loadingDialog = LoadingDialog(this)
            loadingDialog.show()
            getViewModel(SettingViewModel::class.java).userRecovery({
                loadingDialog.dismiss()
                Intent(this, HomeActivity::class.java).apply {
                    putExtra("KEY_IS_FORM_LOGIN", true)
                    startActivity(this)
                }
                finish()
            }, {
                loadingDialog.dismiss()
                // Only CODE_AUTH_INVALID leads to login; every other error code gets the generic
                // toast.
                if (it == Constant.CODE_AUTH_INVALID) {
                    goToLoginActivity()
                } else {
                    getString(R.string.network_error_tip).toast(this)
                }
            })
        }

        binding.tvLogout.setOnClickListener {
            goToLoginActivity()
        }
        // This starts the 5-second refresh loop.
        loopCheck()
    }

    private fun loopCheck() {
        handler.postDelayed(runnable, 5000)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Passing null removes every pending post, including the runnable, so nothing touches the
        // binding after destroy.
        handler.removeCallbacksAndMessages(null)
    }

    override fun onResume() {
        super.onResume()
        @Suppress("DEPRECATION")
        window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
    }

    private fun setAfterDelete() {
        binding.tvAfterDeleteTip1.text = getString(
            R.string.after_delete_remain_tip_1, timestampToUtc8String(Account.destroyAt * 1000)
        )
        binding.tvAfterDeleteTip3.text =
            getString(R.string.after_delete_remain_tip_3, deleteRemain(Account.destroyAt))
    }

    private fun timestampToUtc8String(timestamp: Long): String {
        // The date is always shown in GMT+8, whatever the device's zone. For example, timestamp 0
        // becomes "1970-01-01 08:00".
        return SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault()).apply {
            timeZone = TimeZone.getTimeZone("GMT+8")
        }.format(Date(timestamp))
    }

    private fun deleteRemain(timestamp: Long): String {
        // This splits the remaining seconds into days, hours and minutes and drops leftover
        // seconds. For example, 90061 gives 1 day, then a remainder of 3661 gives 1 hour and 1
        // minute, so "1d 1h 1m". Once destroyAt has passed, diff is negative and each part comes
        // out zero or negative.
        val diff = timestamp - System.currentTimeMillis() / 1000
        val day = diff / (24 * 3600)
        val hour = (diff % (24 * 3600)) / 3600
        val minute = ((diff % (24 * 3600)) % 3600) / 60
        return "${day}d ${hour}h ${minute}m"
    }

}
