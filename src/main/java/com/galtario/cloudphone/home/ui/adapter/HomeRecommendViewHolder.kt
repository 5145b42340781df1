/*
 * Shows recommended games as a four-column grid inside one row of the home list, reusing the
 * recent-games row layout with its own title. The constructor builds the nested adapter, grid and
 * spacing once; bindData then collapses the row or hands it a new list.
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

class HomeRecommendViewHolder(
    activity: FragmentActivity,
    itemView: View,
    clickListener: ((ItemHomeGame) -> Unit)
) : RecyclerView.ViewHolder(itemView) {

    private val binding: ItemHomeRecentBinding = ItemHomeRecentBinding.bind(itemView)
    /**
     * The nested adapter forwards each tap to clickListener first, then logs the recommend event.
     */
    private val adapter: HomeGameAdapter = HomeGameAdapter {
        clickListener.invoke(it)
        Stats.logEvent(null, "touch_recommend_games_home")
    }

    init {
        binding.tvTitle.text = itemView.context.getString(R.string.recommend_games)
        binding.rvRecent.layoutManager = GridLayoutManager(itemView.context, 4)
        binding.rvRecent.setAdapter(adapter)
        val dm = DisplayMetrics()
        activity.windowManager.defaultDisplay.getMetrics(dm)
        // Four columns leave five gaps. For example, with a width of 1080 and dp2px returning 150:
        // (1080 − 600) / 5 = 96.
        val itemMargin = (dm.widthPixels - activity.dp2px(50) * 4) / 5
        val spanItemDecoration = GridSpacingItemDecoration(4, itemMargin, true)
        binding.rvRecent.addItemDecoration(spanItemDecoration)
    }

    fun bindData(data: List<ItemHomeGame>) {
        Timber.d("bindData: $data")
        // An empty list collapses the row to zero height instead of hiding it; any later non-empty
        // list restores WRAP_CONTENT.
        if (data.isEmpty()) {
            val layoutParams = binding.root.layoutParams
            layoutParams.height = 0
            binding.root.layoutParams = layoutParams
        } else {
            val layoutParams = binding.root.layoutParams
            layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
            binding.root.layoutParams = layoutParams
        }
        // On an empty list the nested adapter keeps its previous games, which stay hidden only
        // because the row has no height.
        if (data.isNotEmpty()) {
            adapter.setData(data)
        }
    }
}
