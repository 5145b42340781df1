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
import timber.log.Timber

class HomePopularViewHolder(
    activity: FragmentActivity,
    view: View,
    clickListener: (ItemHomeGame) -> Unit
) : RecyclerView.ViewHolder(view) {
     val binding = ItemHomeRecentBinding.bind(view)
    private val adapter = HomePopularGameAdapter {
        clickListener(it)
        Stats.logEvent(null, "touch_all_games")
    }

    init {
        binding.tvTitle.text = view.context.getString(R.string.all_games)
        binding.rvRecent.layoutManager =
            GridLayoutManager(view.context, 4)
        binding.rvRecent.adapter = adapter

        var outMetrics = DisplayMetrics()
        // Example: a 1080px-wide window with dp2px(50) = 150 leaves 1080 - 600 = 480px, so
        // spacing is 96px per gap.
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
        // Added once in init, since bindData can run many times and each added decoration would
        // add more spacing.
        binding.rvRecent.addItemDecoration(itemDecoration)

    }

    fun bindData(data: List<ItemHomeGame>) {
        Timber.d("bindData: $data")
        if (data.isEmpty()) {
            //when data is empty, the height of view is 0
            binding.root.layoutParams.height = 0
            // Assigning the params back is what makes the view lay out again with the new height;
            // editing the field alone does not.
            binding.root.layoutParams = binding.root.layoutParams
            binding.root.gone()
        } else {
            //when data is not empty, the height of view is WRAP_CONTENT
            binding.root.layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
            binding.root.layoutParams = binding.root.layoutParams
            binding.root.show()
        }
        // Called for empty lists as well, which clears items left from an earlier bind.
        adapter.setData(data)
    }
}
