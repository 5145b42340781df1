/*
 * Shows rollback games in a list and lets the user switch each one between a special and a regular
 * server. The list is fetched once from ChangeServerViewModel at creation and handed to
 * SpecialServerAdapter. The adapter's toggle callback does three things: it updates the user's
 * rollback-game set, asks SettingViewModel to switch servers, and logs a statistics event for the
 * matching game family. onResume resets the status bar to dark icons, as the settings screen does.
 */
package com.galtario.cloudphone.settings

import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import com.galtario.base.extensions.getViewModel
import com.galtario.cloudphone.databinding.ActivityUseSpecialServerBinding
import com.galtario.cloudphone.home.viewmodel.ChangeServerViewModel
import com.galtario.cloudphone.settings.adapter.SpecialServerAdapter
import com.galtario.cloudphone.settings.viewmodel.SettingViewModel
import com.galtario.cloudphone.stats.Stats
import timber.log.Timber

class UseSpecialServerActivity : AppCompatActivity() {
    private lateinit var binding: ActivityUseSpecialServerBinding
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityUseSpecialServerBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // 设置RTL镜像
        if (resources.configuration.layoutDirection == View.LAYOUT_DIRECTION_RTL) {
            binding.ivBack.scaleX = -1f
        }
        binding.ivBack.setOnClickListener {
            finish()
        }

        // 初始化RecyclerView
        binding.rvSpecial.layoutManager = LinearLayoutManager(this)

        // The callback receives the game id and isEnable. When isEnable is true, the id is removed
        // from the user's rollback set and the regular server is entered; when false, the id is
        // added and the special server is entered. The add and remove calls pass empty completion
        // lambdas, so the server switch is requested without waiting for their result.
        val adapter = SpecialServerAdapter(this) { id, isEnable ->
            if (isEnable) {
                getViewModel(ChangeServerViewModel::class.java).removeUserHmRollbackGame(id) {}
            } else {
                getViewModel(ChangeServerViewModel::class.java).addUserHmRollbackGame(id) {}
            }
            val viewModel = getViewModel(SettingViewModel::class.java)
            // 切换服务器逻辑
            if (isEnable) {
                // 切换回原服
                if (id.contains("GenshinImpact", true)) {
                    Stats.logEvent(null, "change_server_to_regular_genshin")
                    viewModel.enterRegularServer(id)
                } else if (id.contains("hkrpgoversea", true)) {
                    Stats.logEvent(null, "change_server_to_regular_hsr")
                    viewModel.enterRegularServer(id)
                } else if (id.contains("bh3oversea", true)) {
                    Stats.logEvent(null, "change_server_to_regular_hi3")
                    viewModel.enterRegularServer(id)
                }
            } else {
                // 切换到特殊服务器
                if (id.contains("GenshinImpact", true)) {
                    Stats.logEvent(null, "change_server_to_special_genshin")
                    viewModel.enterSpecialServer(id)
                } else if (id.contains("hkrpgoversea", true)) {
                    Stats.logEvent(null, "change_server_to_special_hsr")
                    viewModel.enterSpecialServer(id)
                } else if (id.contains("bh3oversea", true)) {
                    Stats.logEvent(null, "change_server_to_special_hi3")
                    viewModel.enterSpecialServer(id)
                }
            }
        }
        binding.rvSpecial.adapter = adapter

        // 获取回滚游戏列表
        getViewModel(ChangeServerViewModel::class.java).getServerRollbackGames {
            Timber.d("getServerHmRollbackGames:$it")
            adapter.setData(it)
        }
    }

    /**
     * Reapplied on every resume, replacing whatever system UI flags the decor view had with the
     * light-status-bar flag alone.
     */
    override fun onResume() {
        super.onResume()
        // 状态栏使用深色图标
        window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
    }
}
