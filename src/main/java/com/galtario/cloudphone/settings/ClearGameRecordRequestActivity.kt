/*
 * Shows one of four login-record clearing requests, picked by an int extra that callers pass
 * through start(). onCreate reads that extra once to set the title and body text, and for the
 * Google, Facebook and all-records cases calls show() on the agree checkbox and the apply button.
 * The apply button stays disabled until the checkbox is ticked. Tapping it reads the extra again,
 * shows a loading dialog and calls the matching SettingViewModel reset. On success the checkbox is
 * unticked and a single OK dialog reports the result.
 */
package com.galtario.cloudphone.settings

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import com.galtario.base.extensions.getViewModel
import com.galtario.base.extensions.show
import com.galtario.cloudphone.R
import com.galtario.cloudphone.databinding.ActivityClearGameRecordRequestBinding
import com.galtario.cloudphone.extensions.adjustAndroid15Edge
import com.galtario.cloudphone.settings.viewmodel.SettingViewModel
import com.galtario.cloudphone.view.LoadingDialog
import com.galtario.cloudphone.view.SingleOkDialog

/**
 * Extra key shared by start() and both reads of the launch mode in onCreate.
 */
private const val KEY_FROM = "KEY_FROM"

class ClearGameRecordRequestActivity : AppCompatActivity() {

    companion object{
        /**
         * Callers should pass one of the FROM_ constants below. Any other value leaves the screen
         * with its inflated layout text.
         */
        fun start(context: Context, from: Int) {
            val intent = Intent(context, ClearGameRecordRequestActivity::class.java)
            intent.putExtra(KEY_FROM, from)
            context.startActivity(intent)
        }

        /**
         * Launch modes 1 to 4. A missing extra reads as 0, which matches none of them.
         */
        const val FROM_CLEAR_SINGLE_GAME_LOGIN_RECORD = 1
        const val FROM_CLEAR_GOOGLE_LOGIN_RECORD = 2
        const val FROM_CLEAR_FACEBOOK_LOGIN_RECORD = 3
        const val FROM_CLEAR_ALL_LOGIN_RECORD = 4
    }

    private lateinit var binding: ActivityClearGameRecordRequestBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityClearGameRecordRequestBinding.inflate(layoutInflater)
        setContentView(binding.root)

        binding.root.adjustAndroid15Edge()

        // Mirrors the back arrow horizontally so it points the right way in right-to-left layouts.
        if (resources.configuration.layoutDirection == View.LAYOUT_DIRECTION_RTL) {
            binding.ivBack.scaleX = -1.0f
        }
        binding.ivBack.setOnClickListener { finish() }

        // With no extra, from is 0, so no branch runs and the checkbox and apply button get no
        // show() call.
        val from = intent.getIntExtra(KEY_FROM, 0)
        when (from) {
            // The single-game case only sets text and makes no show() calls on the checkbox or the
            // apply button.
            FROM_CLEAR_SINGLE_GAME_LOGIN_RECORD -> {
                binding.tvTitle.text = getString(R.string.setting_clear_single_login_record)
                binding.tvContent.text = getString(R.string.setting_clear_single_login_record_content)
            }

            FROM_CLEAR_GOOGLE_LOGIN_RECORD -> {
                binding.tvTitle.text = getString(R.string.setting_clear_google_login_record)
                binding.tvContent.text = getString(R.string.setting_clear_google_login_record_content)
                binding.cbAgree.show()
                binding.tvApply.show()
            }

            FROM_CLEAR_FACEBOOK_LOGIN_RECORD -> {
                binding.tvTitle.text = getString(R.string.setting_clear_facebook_login_record)
                binding.tvContent.text = getString(R.string.setting_clear_facebook_login_record_content)
                binding.cbAgree.show()
                binding.tvApply.show()
            }

            FROM_CLEAR_ALL_LOGIN_RECORD -> {
                binding.tvTitle.text = getString(R.string.setting_clear_all_login_record)
                binding.tvContent.text = getString(R.string.setting_clear_all_login_record_content)
                binding.cbAgree.show()
                binding.tvApply.show()
            }
        }

        // The checkbox is the only thing here that enables apply. Ticking it swaps in the 40376f
        // background and unticking it restores the 8681a2 one.
        binding.cbAgree.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) {
                binding.tvApply.isEnabled = true
                binding.tvApply.setBackgroundResource(R.drawable.bg_purple_40376f_radius_10)
            } else {
                binding.tvApply.isEnabled = false
                binding.tvApply.setBackgroundResource(R.drawable.bg_purple_8681a2_radius_10)
            }
        }

        // Apply starts disabled, so a request can't be sent until the checkbox has been ticked.
        binding.tvApply.isEnabled = false
        binding.tvApply.setOnClickListener {
            // Only the Google and all-records values start a request. For other values the click
            // does nothing.
            val from = intent.getIntExtra(KEY_FROM, 0)
            when (from) {
                FROM_CLEAR_GOOGLE_LOGIN_RECORD -> {
                    // The loading dialog is dismissed in both onSuccess and onFail, so it never
                    // stays up after the request settles.
                    val loading = LoadingDialog(this)
                    loading.show()

                    val viewModel = getViewModel(SettingViewModel::class.java)
                    // On success, unticking the checkbox fires the listener above, which disables
                    // and greys apply again. Another request then needs a fresh tick.
                    viewModel.resetGoogleLogin(onSuccess = {
                        loading.dismiss()
                        binding.cbAgree.isChecked = false
                        val message = getString(R.string.clear_login_success)
                        SingleOkDialog.show(
                            this@ClearGameRecordRequestActivity,
                            message
                        )
                    }, onFail = {
                        loading.dismiss()
                    })
                }

                // Same flow as the Google case, but it calls resetAllLogin.
                FROM_CLEAR_ALL_LOGIN_RECORD -> {
                    val loading = LoadingDialog(this)
                    loading.show()

                    val viewModel = getViewModel(SettingViewModel::class.java)
                    viewModel.resetAllLogin(onSuccess = {
                        loading.dismiss()
                        binding.cbAgree.isChecked = false
                        val message = getString(R.string.clear_login_success)
                        SingleOkDialog.show(
                            this@ClearGameRecordRequestActivity,
                            message
                        )
                    }, onFail = {
                        loading.dismiss()
                    })
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // This assignment replaces every existing system UI flag instead of adding to them. It
        // runs on each resume, so the flag is applied again after returning to the screen.
        window.decorView.systemUiVisibility =
            View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR  // 黑色状态栏
    }

}
