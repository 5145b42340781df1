/*
 * A diff callback that matches HomeAdapter's layout: both sizes include the banner row at index 0,
 * and list entries are shifted by one. Items match only by position, so changes appear as in-place
 * updates plus insertions or removals at the end, never as moves.
 */
package com.galtario.cloudphone.home.ui.adapter

import androidx.recyclerview.widget.DiffUtil
import com.galtario.cloudphone.home.model.ItemHome
import com.galtario.cloudphone.home.model.ItemHomeGame
import com.galtario.cloudphone.home.model.ItemHomeGameTitle

class HomeAdapterDiffCalculate(private val oldList: List<ItemHome>, private val newList: List<ItemHome>) : DiffUtil.Callback() {
    override fun getOldListSize(): Int = oldList.size + 1

    override fun getNewListSize(): Int = newList.size + 1

    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        return oldItemPosition == newItemPosition
    }

    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        // Position 0 is the banner on both sides and always counts as unchanged.
        val oldItem = if (oldItemPosition == newItemPosition && oldItemPosition == 0) {
            return true
        } else {
            oldList.getOrNull(oldItemPosition - 1) ?: return false
        }

        val newItem = newList.getOrNull(newItemPosition - 1) ?: return false
        // A title and a game at the same position always differ, and two titles compare by text.
        // Two games compare through isSameTo, and any other pairing, such as the category row,
        // counts as changed and is rebound.
        return if (oldItem is ItemHomeGameTitle && newItem is ItemHomeGame) {
            false
        } else if (oldItem is ItemHomeGame && newItem is ItemHomeGameTitle) {
            false
        } else if (oldItem is ItemHomeGameTitle && newItem is ItemHomeGameTitle) {
            oldItem.text == newItem.text
        } else if (oldItem is ItemHomeGame && newItem is ItemHomeGame) {
            oldItem.isSameTo(newItem)
        } else {
            false
        }
    }
}
