/*
 * Shows a titled four-column grid of new-release games inside one row of an outer list. The
 * constructor sets up a nested HomeGameAdapter whose clicks go to the caller's listener and then
 * log a stats event. It also spaces the columns from the screen width, and bindData sizes the row
 * from the list and fills the nested adapter.
 */
package com.galtario.cloudphone.home.ui.adapter

import android.util.DisplayMetrics
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.galtario.base.extensions.dp2px
import com.galtario.cloudphone.R
import com.galtario.cloudphone.databinding.ItemHomeRecentBinding
import com.galtario.cloudphone.home.model.ItemHomeGame
import com.galtario.cloudphone.stats.Stats
import timber.log.Timber

class HomeReleaseViewHolder(
    activity: FragmentActivity,
    view: View,
    clickListener: (ItemHomeGame) -> Unit
) : RecyclerView.ViewHolder(view) {

    private val binding = ItemHomeRecentBinding.bind(view)
    /**
     * The caller's listener runs before the event is logged, so the event is recorded only after
     * it returns.
     */
    private val adapter = HomeGameAdapter {
        clickListener(it)
        Stats.logEvent(null, "touch_new_releases_games")
    }

    init {
        binding.tvTitle.text = view.context.getString(R.string.new_release)
        binding.rvRecent.layoutManager = GridLayoutManager(view.context, 4)
        binding.rvRecent.adapter = adapter

        val dm = DisplayMetrics()
        activity.windowManager.defaultDisplay.getMetrics(dm)
        // Split the width left over by four 50dp columns into five equal gaps
        val spacing = (dm.widthPixels - 4 * activity.dp2px(50)) / 5
        // For example, a 1080px-wide screen where dp2px returns 150 gives (1080 - 600) / 5 =
        // 96px.
        binding.rvRecent.addItemDecoration(GridSpacingItemDecoration(4, spacing, true))
    }

    fun bindData(data: List<ItemHomeGame>) {
        Timber.d("bindData: $data")
        // Zero height hides the row without removing it from the outer list; the else branch
        // restores wrap-content when a recycled holder still has zero height.
        if (data.isEmpty()) {
            binding.root.layoutParams = binding.root.layoutParams.apply {
                height = 0
            }
        } else {
            binding.root.layoutParams = binding.root.layoutParams.apply {
                height = ViewGroup.LayoutParams.WRAP_CONTENT
            }
        }
        // On empty data the nested adapter keeps its previous items, which the zero-height row
        // hides.
        if (data.isNotEmpty()) adapter.setData(data)
    }
}
