/*
 * Filters the adapter's games by a case-insensitive substring match on package or display name,
 * then swaps the matches into its visible list and refreshes it. Filtering reads allItems, while
 * publishing clears and refills visibleItems, so the two must be separate lists.
 */
package com.galtario.cloudphone.test

import android.widget.Filter
import com.galtario.cloudphone.test.TestSelectGameActivity.GameOption
import com.galtario.cloudphone.test.TestSelectGameActivity.GameSearchAdapter

/**
 * 自定义过滤器，用于在搜索时筛选游戏列表
 */
internal class GameSearchFilter(
    private val adapter: GameSearchAdapter
) : Filter() {

    override fun performFiltering(constraint: CharSequence?): FilterResults {
        val query = constraint?.toString()?.trim().orEmpty()
        // A blank or whitespace-only query, such as "  ", passes allItems through unfiltered.
        val source = if (query.isEmpty()) {
            adapter.allItems
        } else {
            adapter.allItems.filter { option ->
                option.pkg.contains(query, ignoreCase = true) ||
                    option.displayName.contains(query, ignoreCase = true)
            }
        }
        return FilterResults().apply {
            values = source
            count = source.size
        }
    }

    override fun publishResults(constraint: CharSequence?, results: FilterResults?) {
        adapter.visibleItems.clear()
        // Null or non-list results leave the visible list empty.
        val newValues = results?.values as? List<*> ?: emptyList<Any>()
        @Suppress("UNCHECKED_CAST")
        adapter.visibleItems.addAll(newValues as List<GameOption>)
        adapter.notifyDataSetChanged()
    }

    override fun convertResultToString(resultValue: Any?): CharSequence {
        // Anything that is not a GameOption becomes an empty string.
        return (resultValue as? GameOption)?.displayName.orEmpty()
    }
}
