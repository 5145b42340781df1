/*
 * Shows the user's play history and total play time, fetched once through SettingViewModel while a
 * loading dialog is up. The success callback fills the adapter, switches between the empty tip and
 * the list, and formats the usage time. The failure callback hides the list and the time tip,
 * shows the empty tip and a network error toast. Both callbacks dismiss the dialog.
 */
package com.galtario.cloudphone.settings

import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import com.galtario.base.extensions.getViewModel
import com.galtario.base.extensions.gone
import com.galtario.base.extensions.show
import com.galtario.cloudphone.R
import com.galtario.cloudphone.databinding.ActivityPlayHistoryBinding
import com.galtario.cloudphone.extensions.adjustAndroid15Edge
import com.galtario.cloudphone.extensions.toast
import com.galtario.cloudphone.settings.adapter.PlayHistoryAdapter
import com.galtario.cloudphone.settings.util.formatPlayTime
import com.galtario.cloudphone.settings.viewmodel.SettingViewModel
import com.galtario.cloudphone.view.LoadingDialog

class PlayHistoryActivity : AppCompatActivity() {

    private lateinit var binding: ActivityPlayHistoryBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityPlayHistoryBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.root.adjustAndroid15Edge()

        // In right-to-left layouts the back icon is mirrored horizontally so it points toward the
        // start edge.
        val isRtl = resources.configuration.layoutDirection == View.LAYOUT_DIRECTION_RTL
        if (isRtl) {
            binding.ivBack.scaleX = -1f
        }

        binding.ivBack.setOnClickListener { finish() }

        val adapter = PlayHistoryAdapter(this)
        binding.rvPlayHistory.layoutManager = LinearLayoutManager(this)
        binding.rvPlayHistory.adapter = adapter

        val loadingDialog = LoadingDialog(this)
        loadingDialog.show()
        // The first lambda receives the history result and the second handles failure; the dialog
        // shown just above stays up until one of them runs.
        getViewModel(SettingViewModel::class.java).getPlayHistory({
            adapter.setData(it.list)

            val isHistoryEmpty = it.list.isEmpty()
            if (isHistoryEmpty) {
                binding.tvNoHistoryTip.show()
                binding.scrollView.gone()
            } else {
                binding.tvNoHistoryTip.gone()
                binding.scrollView.show()
            }

            // The play time is filled in even when the list is empty.
            binding.tvGameTime.text = formatPlayTime(it.usageTime)

            loadingDialog.dismiss()
        }, {
            binding.tvNoHistoryTip.show()
            binding.tvGameTimeTip.gone()
            binding.scrollView.gone()
            loadingDialog.dismiss()
            getString(R.string.network_error_tip).toast(this)
        })
    }

    override fun onResume() {
        super.onResume()
        // Assigning replaces all other system UI flags; doing it in onResume reapplies the light
        // status bar each time the activity comes back to the foreground.
        window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
    }
}
