package com.galtario.cloudphone.home.ui.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.galtario.base.extensions.getViewModel
import com.galtario.cloudphone.R
import com.galtario.cloudphone.home.model.ItemHomeGame
import com.galtario.cloudphone.home.viewmodel.HomeViewModel

/**
 * Search results: the games whose title contains the typed text. A tap asks home to start the
 * game, then calls onClickGame.
 */
class SearchGameAdapter(
    private val activity: FragmentActivity,
    private val onClickGame: () -> Unit
) : RecyclerView.Adapter<SearchGameAdapter.SearchGameVH>() {

    private var games = listOf<ItemHomeGame>()
    private var results = listOf<ItemHomeGame>()
    private var text = ""

    /**
     * While true, the last query matched nothing and no row is shown.
     */
    private var hadEmptyResult = false

    fun setGames(list: List<ItemHomeGame>) {
        games = list
        filter(text)
    }

    /**
     * Keeps the games whose title contains the text, ignoring case and surrounding blanks, and
     * tells whether any matched. Blank text matches nothing.
     */
    fun filter(text: String): Boolean {
        this.text = text
        results = matchGames(games, text)
        hadEmptyResult = results.isEmpty()
        notifyDataSetChanged()
        return results.isNotEmpty()
    }

    fun setHadEmptyResult(empty: Boolean) {
        hadEmptyResult = empty
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = if (hadEmptyResult) 0 else results.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SearchGameVH =
        SearchGameVH(LayoutInflater.from(parent.context).inflate(R.layout.item_search_game, parent, false))

    override fun onBindViewHolder(holder: SearchGameVH, position: Int) {
        val item = results[position]
        Glide.with(activity).load(item.icon).into(holder.ivGame)
        holder.tvGame.text = item.title
        holder.itemView.setOnClickListener {
            activity.getViewModel(HomeViewModel::class.java).toClickGame.value = item.packageName
            onClickGame()
        }
    }

    class SearchGameVH(view: View) : RecyclerView.ViewHolder(view) {
        val ivGame: ImageView = view.findViewById(R.id.iv_game)
        val tvGame: TextView = view.findViewById(R.id.tv_game)
    }

    companion object {
        fun matchGames(games: List<ItemHomeGame>, text: String): List<ItemHomeGame> {
            val key = text.trim()
            if (key.isEmpty()) return emptyList()
            return games.filter { it.title.contains(key, ignoreCase = true) }
        }
    }
}
