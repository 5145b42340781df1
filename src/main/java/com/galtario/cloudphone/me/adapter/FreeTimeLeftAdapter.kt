/*
 * Lists strings in a RecyclerView and puts a number starting at 1 beside each one; assigning data
 * rebinds the whole list, and a null list shows zero rows.
 */
package com.galtario.cloudphone.me.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.galtario.cloudphone.R
import timber.log.Timber

class FreeTimeLeftAdapter : RecyclerView.Adapter<FreeTimeLeftAdapter.ViewHolder>() {

    var data: List<String>? = null
        set(value) {
            field = value
            // Every assignment refreshes all rows without diffing, so even an identical list
            // rebinds each item.
            notifyDataSetChanged()
        }

    inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val tvCount: TextView = view.findViewById(R.id.tv_count)
        val tvContent: TextView = view.findViewById(R.id.tv_content)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view =
            LayoutInflater.from(parent.context).inflate(R.layout.item_time_left_question, parent, false)
        return ViewHolder(view)
    }

    override fun getItemCount(): Int {
        return data?.size ?: 0
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val content = data?.get(position)
        content?.let {
            Timber.d("onBindViewHolder: $it position:$position")
            // The shown number is position plus one, so index 0 displays "1.".
            holder.tvCount.text = "${position+1}."
            holder.tvContent.text = it
        }
    }
}
