/*
 * A ViewPager2 adapter over a list of ready-made fragments, with one page per fragment in the
 * order they were added. addFragment does not notify the adapter, so pages added after the pager
 * has bound are not announced to it.
 */
package com.galtario.cloudphone.home.ui.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter

class CommonViewPagerAdapter(activity: FragmentActivity) : FragmentStateAdapter(activity) {
    private val mFragments: MutableList<Fragment> = ArrayList()
    fun addFragment(fragment: Fragment) {
        mFragments.add(fragment)
    }

    override fun getItemCount(): Int {
        return mFragments.size
    }

    override fun createFragment(position: Int): Fragment {
        // Returns the stored instance itself instead of creating a new fragment.
        return mFragments[position]
    }

}
