/*
 * Shows recommended games as rows of a list. Each row holds its own nested RecyclerView laid out
 * as a 4-column grid, fed from one inner list of data. Taps inside the grids go to the
 * clickListener passed in here.
 */
package com.galtario.cloudphone.phone.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.galtario.cloudphone.R
import com.galtario.cloudphone.home.model.ItemHomeGame

/**
 * 推荐游戏第一层列表
 */
class RecommendGameAdapter(
    private val activity: FragmentActivity,
    private val clickListener: (ItemHomeGame) -> Unit
) : RecyclerView.Adapter<RecommendGameAdapter.ViewHolder>() {

    /**
     * Each inner list becomes one row, and assigning a new value redraws all rows.
     */
    var data: List<List<ItemHomeGame>> = emptyList()
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(
            R.layout.item_phone_recommend_games, parent, false
        )
        val holder = ViewHolder(view)
        // The layout manager and inner adapter are made once per holder and then reused. Binding
        // only swaps the inner adapter's data, so a recycled row keeps its grid and click
        // callback.
        holder.rvGames.layoutManager = GridLayoutManager(activity, 4)
        holder.rvGames.adapter = RecommendGameItemAdapter(activity, clickListener)
        return holder
    }

    override fun getItemCount(): Int {
        return data.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val itemData = data.getOrNull(position) ?: return
        // Skips the bind if the nested adapter is not the RecommendGameItemAdapter set in
        // onCreateViewHolder.
        val adapter = holder.rvGames.adapter as? RecommendGameItemAdapter ?: return
        adapter.data = itemData
    }

    inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val root: View = view.findViewById(R.id.cl_root)
        val rvGames: RecyclerView = view.findViewById(R.id.rv_games)
    }
}
