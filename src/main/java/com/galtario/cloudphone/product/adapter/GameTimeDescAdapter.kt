/*
 * Shows a list of title and description pairs in a RecyclerView. setData swaps in a whole new list
 * and redraws every row, and each row puts one GameTimeDesc's title and content into the two text
 * views of item_game_time_desc.
 */
package com.galtario.cloudphone.product.adapter

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.galtario.cloudphone.R
import com.galtario.cloudphone.product.model.GameTimeDesc

/**
 * Rows of GameTimeDescDialog: a title over its description.
 */
class GameTimeDescAdapter : RecyclerView.Adapter<GameTimeDescAdapter.ViewHolder>() {

    private var data: List<GameTimeDesc> = emptyList()

    /**
     * No diff is computed, so every visible row rebinds; the lint warning about that is suppressed
     * on purpose.
     */
    @SuppressLint("NotifyDataSetChanged")
    fun setData(list: List<GameTimeDesc>) {
        data = list
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.item_game_time_desc, parent, false)
        )
    }

    override fun getItemCount() = data.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = data[position]
        holder.tvTitle.text = item.title
        holder.tvContent.text = item.content
    }

    /**
     * The views are found once, when the holder is created, so each bind only sets text.
     */
    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val tvTitle: TextView = view.findViewById(R.id.tv_title)
        val tvContent: TextView = view.findViewById(R.id.tv_content)
    }
}
