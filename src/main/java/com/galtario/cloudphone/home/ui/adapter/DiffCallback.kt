package com.galtario.cloudphone.home.ui.adapter

import androidx.recyclerview.widget.DiffUtil
import com.galtario.cloudphone.home.model.ItemHomeGame

/**
 * Games are the same item when their package is; their contents when isSameTo says so.
 */
class DiffCallback : DiffUtil.ItemCallback<ItemHomeGame>() {

    override fun areItemsTheSame(oldItem: ItemHomeGame, newItem: ItemHomeGame): Boolean =
        oldItem.packageName == newItem.packageName

    override fun areContentsTheSame(oldItem: ItemHomeGame, newItem: ItemHomeGame): Boolean =
        oldItem.isSameTo(newItem)
}
