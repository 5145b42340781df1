/*
 * A row of dot indicators. size sets how many dots there are, and the dot at selectedPosition gets
 * the selected background while the others get the normal one. Setting either property redraws
 * every dot, so a page change needs only one assignment to selectedPosition.
 */
package com.galtario.cloudphone.home.ui.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.galtario.cloudphone.R

class GamingGuideIndicatorAdapter : RecyclerView.Adapter<GamingGuideIndicatorAdapter.ViewHolder>() {
    /**
     * A value outside 0 until size leaves every dot in the normal state.
     */
    var selectedPosition = 0
        set(value) {
            field = value
            notifyDataSetChanged()
        }
    var size: Int = 0
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_gaming_guide_indicator, parent, false)
        return ViewHolder(view)
    }

    override fun getItemCount(): Int {
        return size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // For example, with size 4 and selectedPosition 2, only the third dot gets the selected
        // background.
        if (position == selectedPosition) {
            holder.iv.setBackgroundResource(R.drawable.bg_gaming_guide_indicator_selected)
        } else {
            holder.iv.setBackgroundResource(R.drawable.bg_gaming_guide_indicator_normal)
        }
    }

    inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val iv = view.findViewById<View>(R.id.view)
    }
}
