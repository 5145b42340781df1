/*
 * RecyclerView adapter that shows a list of HTML strings as numbered rows. Assigning data rebinds
 * the whole list. Each bind numbers its row starting from one and hides the number when the list
 * holds a single entry.
 */
package com.galtario.cloudphone.me.adapter

import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.galtario.base.extensions.gone
import com.galtario.cloudphone.R

import timber.log.Timber

class LinearCountTextAdapter : RecyclerView.Adapter<LinearCountTextAdapter.ViewHolder>() {
    /**
     * Null is treated as an empty list. Any assignment triggers a full refresh, even when the same
     * list is assigned again.
     */
    var data: List<String>? = null
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(
            LayoutInflater.from(parent.context).inflate(
                R.layout.item_time_left_question,
                parent,
                false
            )
        )
    }

    override fun getItemCount() = data?.size ?: 0

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = data?.get(position) ?: return
        // A single item is shown without its "1. " prefix. The else branch restores visibility
        // because a recycled holder may have been hidden.
        if (itemCount == 1) {
            holder.tvCount.gone()
        } else {
            holder.tvCount.visibility = View.VISIBLE
        }
        Timber.d("onBindViewHolder: $item position:$position" )
        // Positions start at zero, so position 0 shows "1. " and position 2 shows "3. ".
        holder.tvCount.text = "${position + 1}. "
        holder.tvContent.text = Html.fromHtml(item)
    }

    inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val tvCount = view.findViewById<TextView>(R.id.tv_count)
        val tvContent = view.findViewById<TextView>(R.id.tv_content)
    }
}
