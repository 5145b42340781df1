/*
 * A pager adapter with one AllGamesListFragment per GameTab; the page titles come from the same
 * list. Assigning tabs calls notifyDataSetChanged, so the page count and titles are read again.
 */
package com.galtario.cloudphone.home.ui.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentStatePagerAdapter
import com.galtario.cloudphone.home.model.GameTab
import com.galtario.cloudphone.home.ui.AllGamesListFragment

class AllGamesPagerAdapter(fa: FragmentActivity) : FragmentStatePagerAdapter(fa.supportFragmentManager) {
    var tabs: List<GameTab> = emptyList()
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    override fun getCount(): Int {
        return tabs.size
    }

    override fun getItem(position: Int): Fragment {
        // The fragment receives only the position, not the GameTab itself.
        return AllGamesListFragment.newInstance(position)
    }

    override fun getPageTitle(position: Int): CharSequence? {
        return tabs[position].title
    }



}
