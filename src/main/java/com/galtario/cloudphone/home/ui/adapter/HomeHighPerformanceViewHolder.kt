package com.galtario.cloudphone.home.ui.adapter

import android.util.DisplayMetrics
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.galtario.base.extensions.dp2px
import com.galtario.base.extensions.gone
import com.galtario.base.extensions.show
import com.galtario.cloudphone.R
import com.galtario.cloudphone.databinding.ItemHomeRecentBinding
import com.galtario.cloudphone.home.model.ItemHomeGame
import com.galtario.cloudphone.stats.Stats

class HomeHighPerformanceViewHolder(
    activity: FragmentActivity,
    view: View,
    clickListener: (ItemHomeGame) -> Unit
) : RecyclerView.ViewHolder(view) {
    private val binding = ItemHomeRecentBinding.bind(view)
    private val adapter = HomeGameAdapter {
        clickListener(it)
        Stats.logEvent(null, "touch_high_performance_games")
    }

    init {
        binding.tvTitle.text = view.context.getString(R.string.high_performance)
        binding.rvRecent.layoutManager =
            GridLayoutManager(view.context, 4)
        binding.rvRecent.adapter = adapter
        var outMetrics = DisplayMetrics()
        // Example: a 1080px-wide window with dp2px(50) = 150 gives (1080 - 600) / 5 = 96px;
        // integer division drops any remainder.
        @Suppress("DEPRECATION")
        activity.getWindowManager().getDefaultDisplay().getMetrics(outMetrics)
        // Equal gaps between and around 4 columns of 50dp items
        var spacing =
            (outMetrics.widthPixels - activity.dp2px(50) * 4) / 5
        // Add ItemDecoration
        val itemDecoration = GridSpacingItemDecoration(
            4, // Number of columns
            spacing, // Spacing between items
            true // Add spacing around items
        )
        // Added once here rather than in bindData, so rebinding never stacks extra spacing.
        binding.rvRecent.addItemDecoration(itemDecoration)
    }


    fun bindData(data: List<ItemHomeGame>) {
        if (data.isEmpty()) {
            //when data is empty, the height of view is 0
            binding.root.layoutParams.height = 0
            // Reassigning the same params makes the view request a new layout; changing the height
            // field alone would not take effect.
            binding.root.layoutParams = binding.root.layoutParams
            binding.root.gone()
        } else {
            binding.root.show()
            //when data is not empty, the height of view is WRAP_CONTENT
            binding.root.layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
            binding.root.layoutParams = binding.root.layoutParams
        }
        // Runs for empty lists too, so previously shown items are cleared.
        adapter.setData(data)
    }
}
