package com.callanix.weather.ui.weather

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter

/**
 * The city pages; setItems replaces them all, and every page counts as changed so the pager
 * rebuilds it.
 */
class ViewPagerAdapter(fm: FragmentManager) :
    FragmentStatePagerAdapter(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

    private var items: List<Fragment> = emptyList()

    fun setItems(items: List<Fragment>) {
        this.items = items
        notifyDataSetChanged()
    }

    override fun getCount(): Int = items.size

    override fun getItem(position: Int): Fragment = items[position]

    override fun getItemPosition(`object`: Any): Int = POSITION_NONE
}
