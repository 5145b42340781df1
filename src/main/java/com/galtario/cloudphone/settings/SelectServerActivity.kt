/*
 * Lets the user pick one server from a list and saves the choice. The list and the saved server id
 * are read on an IO coroutine, then rendered on the main thread as radio buttons in a two-column
 * FlexboxLayout, with radioMap linking each button to its option. The buttons are not grouped, so
 * each check listener enforces single selection itself. disableCheckCallback makes the listeners
 * ignore check changes that the code itself makes.
 */
package com.galtario.cloudphone.settings

import android.os.Bundle
import android.util.TypedValue
import android.view.View
import android.widget.RadioButton
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatRadioButton
import androidx.lifecycle.lifecycleScope
import com.google.android.flexbox.FlexboxLayout
import com.galtario.base.storage.PublicConfig
import com.galtario.cloudphone.databinding.ActivitySelectServerBinding
import com.galtario.cloudphone.settings.util.ServerListRepository
import com.galtario.cloudphone.settings.util.ServerOption
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class SelectServerActivity : AppCompatActivity() {

    private lateinit var binding: ActivitySelectServerBinding

    // RadioButton -> ServerOption 映射（保持顺序）
    private val radioMap = LinkedHashMap<RadioButton, ServerOption>()

    // 屏蔽 setOnCheckedChangeListener 内的递归调用
    private var disableCheckCallback = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivitySelectServerBinding.inflate(layoutInflater)
        setContentView(binding.root)

        binding.ivBack.setOnClickListener { finish() }

        // 读取服务器列表 和 已选择服务器
        lifecycleScope.launch(Dispatchers.IO) {
            val serverList = ServerListRepository.getServerList(true)
            val selectedServerId = PublicConfig.getInt("KEY_SELECT_SERVER_ID")
            // Views are only touched after switching back to the main dispatcher.
            withContext(Dispatchers.Main) {
                renderServerOptions(serverList, selectedServerId)
            }
        }
    }

    // 将服务器加载到单选按钮中
    fun renderServerOptions(serverOptions: List<ServerOption>, selectedServerId: Int) {
        // Clearing the views and the map together keeps a repeated render from duplicating buttons
        // or leaving stale mappings.
        binding.flexBox.removeAllViews()
        radioMap.clear()

        serverOptions.forEachIndexed { index, option ->
            val radioButton = createRadioButton(
                index,
                option,
            )
            radioMap[radioButton] = option
            binding.flexBox.addView(radioButton)
        }

        // 程序化选中按钮：屏蔽回调递归
        disableCheckCallback = true
        // Keys iterate in insertion order, so with duplicate ids the first matching option wins;
        // if none matches, nothing is checked.
        val selectedSource = radioMap.keys.firstOrNull {
            radioMap[it]?.id == selectedServerId
        }
        // Checking here fires the listener, which returns early because of the flag, so the
        // restored choice is not written back.
        selectedSource?.isChecked = true
        disableCheckCallback = false
    }

    // 创建按钮
    private fun createRadioButton(index: Int, option: ServerOption): RadioButton {
        // 设置布局参数
        val radioLp = FlexboxLayout.LayoutParams(
            0,
            FlexboxLayout.LayoutParams.WRAP_CONTENT
        ).apply {
            // 每行 2 个，占 50% 宽度
            flexBasisPercent = 0.5f
            // Indexes 0 and 1 fill the first row; from index 2 onward each button gets a 10dp top
            // gap, so index 2 starts row two.
            if (index >= 2) topMargin = dp(10)
        }

        // 创建按钮
        val radioButton = AppCompatRadioButton(this).apply {
            layoutParams = radioLp
            text = option.name
            setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f)
            // Unchecks and code-driven changes are ignored; a user check unchecks every other
            // button, then saves the option's id on an IO coroutine.
            setOnCheckedChangeListener { buttonView, isChecked ->
                if (!isChecked || disableCheckCallback) return@setOnCheckedChangeListener

                // 单选约束：取消其他所有 RadioButton 的选中（使用布尔锁防递归）
                disableCheckCallback = true
                radioMap.keys.forEach { other ->
                    if (other != buttonView) other.isChecked = false
                }
                disableCheckCallback = false

                // 记录点击的选项
                val clicked = radioMap[buttonView] ?: return@setOnCheckedChangeListener
                val id = clicked.id
                lifecycleScope.launch(Dispatchers.IO) {
                    PublicConfig.setInt("KEY_SELECT_SERVER_ID", id)
                }
            }
        }
        return radioButton
    }

    /**
     * Converts dp to pixels by truncation, e.g. density 2.75 and 10 dp give 27 px.
     */
    private fun dp(v: Int): Int = (resources.displayMetrics.density * v).toInt()

    override fun onResume() {
        super.onResume()
        window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
    }
}
