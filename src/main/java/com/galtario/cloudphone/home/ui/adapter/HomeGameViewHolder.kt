/*
 * Holds the views of a recent-game item, bound once from the given view so callers reach them
 * through binding.
 */
package com.galtario.cloudphone.home.ui.adapter

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.galtario.cloudphone.databinding.ItemHomeRecentGameBinding

class HomeGameViewHolder constructor(view: View) : RecyclerView.ViewHolder(view) {

    val binding: ItemHomeRecentGameBinding = ItemHomeRecentGameBinding.bind(view)
}
