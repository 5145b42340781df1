/*
 * A home grid list with one more row than games: row 0 is the banner, whose pager uses a shared
 * HomeHeaderAdapter, and row n shows games[n - 1]. setGames compares the new list with the old one
 * through HomeAdapterDiffCalculate and sends only the changes. Choosing a tab in the category row
 * calls selectCategory, which replaces the section between that row and the "+" tile with allGames
 * filtered by the category, then passes the result back through setGames. isFullSpan tells a grid
 * layout which rows take the full width.
 */
package com.galtario.cloudphone.home.ui.adapter

import android.content.Intent
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.galtario.base.PhoneApplication
import com.galtario.base.extensions.show
import com.galtario.cloudphone.R
import com.galtario.cloudphone.databinding.ItemHomeGameBinding
import com.galtario.cloudphone.databinding.ItemHomeGameSectionBinding
import com.galtario.cloudphone.databinding.ItemHomeGameSelectBinding
import com.galtario.cloudphone.databinding.ItemHomeHeaderViewpagerBinding
import com.galtario.cloudphone.home.model.GameCategory
import com.galtario.cloudphone.home.model.ItemHome
import com.galtario.cloudphone.home.model.ItemHomeGame
import com.galtario.cloudphone.home.model.ItemHomeGameSelect
import com.galtario.cloudphone.home.model.ItemHomeGameTitle
import com.galtario.cloudphone.home.model.ItemHomeHeader
import com.galtario.cloudphone.home.ui.WishListActivity

/**
 * The banner always occupies the first adapter position, ahead of every entry in games.
 */
private const val POSITION_BANNER = 0

/**
 * TYPE_GAME and TYPE_PLUS both build a GameVH and differ only in how bindGame fills it.
 */
private const val TYPE_BANNER = 0
private const val TYPE_TITLE = 1
private const val TYPE_GAME = 2
private const val TYPE_SELECT = 3
private const val TYPE_PLUS = 4

/**
 * The home grid: the banner at position 0, then section titles, game cells, the category row and
 * the trailing "+" tile that opens the wish list.
 */
class HomeAdapter(
    private val activity: FragmentActivity,
    clickBanner: (packageName: String) -> Unit,
    private val clickGame: (item: ItemHomeGame) -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * These are the rows after the banner: adapter position p maps to games[p - 1].
     */
    private var games = listOf<ItemHome>()
    /**
     * The source for category filtering; it stays empty until setAllGames is called.
     */
    private var allGames = listOf<ItemHomeGame>()
    /**
     * The last category chosen in the category row, or null until a tab is selected.
     */
    private var selectedCategory: GameCategory? = null
    /**
     * One instance is shared by every BannerVH, so the banner data survives view recycling.
     */
    private val headerAdapter = HomeHeaderAdapter(clickBanner)

    fun setBannerList(list: List<ItemHomeHeader>) {
        headerAdapter.data = list
        // Rebinds only the banner row, which hides itself when the list is empty.
        notifyItemChanged(POSITION_BANNER)
    }

    fun setGames(data: List<ItemHome>) {
        // The diff is computed against the old list before games is replaced and dispatched
        // afterwards, so the adapter already reports the new count when the updates arrive.
        val diff = DiffUtil.calculateDiff(HomeAdapterDiffCalculate(games, data))
        games = data
        diff.dispatchUpdatesTo(this)
    }

    /**
     * The unfiltered "all games" list, which a category change filters again.
     */
    fun setAllGames(list: List<ItemHomeGame>) {
        allGames = list
    }

    fun getSelectedCategory(): GameCategory? = selectedCategory

    /**
     * Banner, section title and category rows span the full width; game cells and the "+" tile
     * take a single column.
     */
    fun isFullSpan(position: Int): Boolean =
        getItemViewType(position).let { it == TYPE_BANNER || it == TYPE_TITLE || it == TYPE_SELECT }

    /**
     * The extra row is the banner, so even an empty games list produces one row.
     */
    override fun getItemCount(): Int = games.size + 1

    override fun getItemViewType(position: Int): Int {
        if (position == POSITION_BANNER) return TYPE_BANNER
        // Any other ItemHome subtype falls back to TYPE_TITLE, and its title text then binds as
        // null through the safe cast.
        return when (val item = games[position - 1]) {
            is ItemHomeGameTitle -> TYPE_TITLE
            is ItemHomeGameSelect -> TYPE_SELECT
            is ItemHomeGame -> if (item.theme == ItemHomeGame.THEME_PLUS) TYPE_PLUS else TYPE_GAME
            else -> TYPE_TITLE
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return when (viewType) {
            TYPE_BANNER -> BannerVH(ItemHomeHeaderViewpagerBinding.inflate(inflater, parent, false))
            TYPE_SELECT -> SelectVH(ItemHomeGameSelectBinding.inflate(inflater, parent, false))
            TYPE_TITLE -> TitleVH(ItemHomeGameSectionBinding.inflate(inflater, parent, false))
            else -> GameVH(ItemHomeGameBinding.inflate(inflater, parent, false))
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is BannerVH -> holder.binding.root.show(!headerAdapter.data.isNullOrEmpty())
            is TitleVH -> holder.binding.tvTitle.text = (games[position - 1] as? ItemHomeGameTitle)?.text
            is SelectVH -> (games[position - 1] as? ItemHomeGameSelect)?.let {
                holder.binding.tabGroup.setTabs(it.selections)
            }
            is GameVH -> bindGame(holder.binding, games[position - 1] as ItemHomeGame)
        }
    }

    private fun bindGame(binding: ItemHomeGameBinding, item: ItemHomeGame) {
        // The "+" tile ignores the item's icon and title, shows the fixed feedback icon and label,
        // and opens WishListActivity.
        if (item.theme == ItemHomeGame.THEME_PLUS) {
            binding.ivGame.setShowGrayMask(false)
            binding.ivGame.setImageResource(R.drawable.icon_feedback)
            binding.tvGame.text = activity.getString(R.string.feedback)
            binding.ivPined.show(false)
            binding.root.setOnClickListener {
                activity.startActivity(Intent(activity, WishListActivity::class.java))
            }
            // Returning here keeps the normal game binding below from overwriting the tile.
            return
        }
        Glide.with(PhoneApplication.application).load(item.icon).into(binding.ivGame)
        // Upcoming games are never grayed; others are grayed unless playable (status 1).
        binding.ivGame.setShowGrayMask(item.group != ItemHomeGame.GROUP_UPCOMING && item.status != ItemHomeGame.STATUS_NORMAL)
        binding.tvGame.text = item.title
        binding.ivPined.show(item.isPined)
        binding.root.setOnClickListener { clickGame(item) }
    }

    /**
     * Shows the chosen category's games between the category row and the "+" tile.
     */
    private fun selectCategory(category: GameCategory) {
        selectedCategory = category
        // The index of the category row; without that row nothing is re-filtered, but the chosen
        // category is still recorded.
        val start = games.indexOfFirst { it is ItemHomeGameSelect }
        if (start < 0) return
        val end = games.indexOfFirst { it is ItemHomeGame && it.theme == ItemHomeGame.THEME_PLUS }
        // Also stops when there is no "+" tile, since end is then -1. For example, with [Title,
        // Select, G1, G2, Plus], start is 1 and end is 4, and the result is [Title, Select] +
        // shown + [Plus].
        if (end < start) return
        // The key "all" shows every game; any other key keeps the games whose categories contain
        // it.
        val shown = if (category.key == "all") allGames else allGames.filter { category.key in it.categories }
        // Going through setGames lets the diff update only the cells that changed.
        setGames(games.subList(0, start + 1) + shown + games.subList(end, games.size))
    }

    private inner class BannerVH(val binding: ItemHomeHeaderViewpagerBinding) : RecyclerView.ViewHolder(binding.root) {
        init {
            // Every banner holder binds its pager to the shared headerAdapter when it is created.
            binding.viewPager.adapter = headerAdapter
            binding.viewPager.setPreviewBothSide(R.dimen._10sdp, R.dimen._20sdp)
        }
    }

    private class TitleVH(val binding: ItemHomeGameSectionBinding) : RecyclerView.ViewHolder(binding.root)

    private inner class SelectVH(val binding: ItemHomeGameSelectBinding) : RecyclerView.ViewHolder(binding.root) {
        init {
            // The listener is set once, when the holder is created, and passes the selected
            // GameCategory to selectCategory.
            binding.tabGroup.onTabSelected = { _, category -> selectCategory(category) }
        }
    }

    private class GameVH(val binding: ItemHomeGameBinding) : RecyclerView.ViewHolder(binding.root)
}
