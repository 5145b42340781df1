/*
 * Builds the settings screen from a view binding and wires its rows to where they lead: other
 * activities through explicit intents, external pages through ACTION_VIEW intents, or full-screen
 * dialog fragments. All click wiring happens once in onCreate. onResume only puts the status bar
 * back to dark icons each time the activity returns to the foreground. Two view models feed the
 * screen asynchronously. The update check runs only when its row is tapped. The rollback-game
 * query starts at creation, and its result decides afterwards whether the experimental-feature row
 * is visible and clickable.
 */
package com.galtario.cloudphone.settings

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import com.galtario.base.extensions.addFragment
import com.galtario.base.extensions.getViewModel
import com.galtario.base.extensions.gone
import com.galtario.base.extensions.show
import com.galtario.cloudphone.AboutUsActivity
import com.galtario.cloudphone.R
import com.galtario.cloudphone.databinding.SettingsActivityBinding
import com.galtario.cloudphone.extensions.adjustAndroid15Edge
import com.galtario.cloudphone.extensions.toast
import com.galtario.cloudphone.home.ui.PromptUpdateDialog
import com.galtario.cloudphone.home.viewmodel.ChangeServerViewModel
import com.galtario.cloudphone.home.viewmodel.UpdateViewModel
import com.galtario.cloudphone.stats.Stats
import androidx.fragment.app.DialogFragment

/**
 * Opened with an ACTION_VIEW intent by the subscription-management row, the same way the two
 * public page constants below are opened by their rows.
 */
private const val SUBSCRIBE_URL = "https://play.google.com/store/account/subscriptions"

const val PRIVACY_URL = "https://web.vendor.example/privacy-policy"

const val TERM_CONDITION_URL = "https://web.vendor.example/terms-and-conditions"

class SettingsActivity : AppCompatActivity() {
    /**
     * Assigned in onCreate before any view is touched; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var binding: SettingsActivityBinding

    /**
     * Runs on every resume, and assigning the whole field replaces any other system UI flags on
     * the decor view with only the light-status-bar flag.
     */
    override fun onResume() {
        super.onResume()
        // 状态栏使用深色图标
        window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = SettingsActivityBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.root.adjustAndroid15Edge()
        binding.ivBack.setOnClickListener {
            finish()
        }
        val configuration = resources.configuration
        // In right-to-left layouts the back icon and the row arrows are mirrored horizontally so
        // they point along the reading direction; left-to-right layouts keep scaleX at its default
        // of 1.
        if (configuration.layoutDirection == View.LAYOUT_DIRECTION_RTL) {
            binding.ivBack.scaleX = -1f
            binding.ivAboutCloudMoon.scaleX = -1f
            binding.ivArrowPlayHistory.scaleX = -1f
            binding.ivClearGameLoginRecord.scaleX = -1f
            binding.ivContentUserSee.scaleX = -1f
            binding.ivLocalKeyboard.scaleX = -1f
            binding.ivDebugMode.scaleX = -1f
            binding.ivTermsConditions.scaleX = -1f
            binding.ivSubscribeManage.scaleX = -1f
            binding.ivPrivacyPolicy.scaleX = -1f
            binding.ivRightArrow.scaleX = -1f
        }
        binding.tvLogOut.setOnClickListener {
            // 退出登录
            val dialog = LogOutDialog()
            // The style has to be set before the fragment is added, because the dialog applies it
            // when it creates its window; the update prompt below uses the same tag.
            dialog.setStyle(DialogFragment.STYLE_NORMAL, R.style.Dialog_FullScreen)
            addFragment(dialog, "ConfirmDialog")
        }
        binding.clCancelAccount.setOnClickListener {
            // 注销
            startActivity(Intent(this@SettingsActivity, AccountCancelActivity::class.java))
        }
        // The shown version is a literal formatted into the current_version string resource, not
        // read from the package at run time.
        binding.tvVersion.text = getString(R.string.current_version, "1.3.13")
        binding.tvAbout.setOnClickListener {
            // 关于我们
            startActivity(Intent(this@SettingsActivity, AboutUsActivity::class.java))
        }
        val locale = resources.configuration.locale
        binding.tvPrivacyPolicy.setOnClickListener {
            // 隐私政策
            try {
                val intent = Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse(PRIVACY_URL)
                )
                startActivity(intent)
            } catch (e: Exception) {
                e.message?.toast(this)
            }

        }
        binding.tvCheckUpdate.setOnClickListener {
            // 检查更新
            val viewModel = getViewModel(UpdateViewModel::class.java)
            viewModel.checkUpdate { latestVersion, _ ->
                if (329 < latestVersion) {
                    Stats.logEvent(this, "prompt_update")
                    val fragment = PromptUpdateDialog()
                    fragment.setStyle(DialogFragment.STYLE_NORMAL, R.style.Dialog_FullScreen)
                    addFragment(fragment, "ConfirmDialog")
                } else {
                    getString(R.string.current_version_latest_tip).toast(this)
                }
            }
        }
        binding.tvSubscribeManage.setOnClickListener {

            // 跳转订阅管理页面
            try {
                val intent = Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse(SUBSCRIBE_URL)
                )
                startActivity(intent)
            } catch (e: Exception) {
                e.message?.toast(this)
            }
        }
        binding.tvLocalKeyboard.setOnClickListener {
            // 键盘配置
            startActivity(Intent(this, LocalKeyboardActivity::class.java))
        }
        binding.tvTermsConditions.setOnClickListener {
            // 使用条款与条件
            try {
                val intent = Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse(TERM_CONDITION_URL)
                )
                startActivity(intent)
            } catch (e: Exception) {
                e.message?.toast(this)
            }
        }
        binding.tvClearGameLoginRecord.setOnClickListener {
            startActivity(Intent(this, ClearGameRecordActivity::class.java))
        }
        // The query runs once at creation. An empty list hides the experimental-feature label and
        // its arrow. A non-empty list shows them and only then attaches the click listener, so the
        // row does nothing until a non-empty result arrives.
        val viewModel = getViewModel(ChangeServerViewModel::class.java)
        viewModel.getServerRollbackGames {
            if (it.isEmpty()) {
                binding.tvExperimentalFeature.gone()
                binding.ivExperimentalFeatureArrow.gone()
                binding.clCancelAccount.gone()
            } else {
                binding.clCancelAccount.show()
                binding.ivExperimentalFeatureArrow.show()
                binding.tvExperimentalFeature.show()
                binding.tvExperimentalFeature.setOnClickListener {
                    // 实验特性
                    startActivity(
                        Intent(
                            this@SettingsActivity,
                            ExperimentalFeatureActivity::class.java
                        )
                    )
                }
            }
            binding.clCancelAccount.show()
            binding.tvAccountCancel.show()
            binding.ivRightArrow.show()
        }
        binding.tvPlayHistory.setOnClickListener {
            // 游玩记录
            startActivity(Intent(this@SettingsActivity, PlayHistoryActivity::class.java))
        }
        binding.tvDebugMode.setOnClickListener {
            // 调试页面
            startActivity(Intent(this@SettingsActivity, DebugModeActivity::class.java))
        }
        binding.tvContentUserSee.setOnClickListener {
            // 查看玩家所看内容
            startActivity(Intent(this@SettingsActivity, UserSeeContentActivity::class.java))
            // The event is logged after the activity start is requested, and with a null context,
            // unlike the update prompt, which passes the activity.
            Stats.logEvent(null, "click_content_you_see")
        }
        binding.tvSelectServer.setOnClickListener {
            // 选择服务器
            startActivity(Intent(this@SettingsActivity, SelectServerActivity::class.java))
        }
    }
}
