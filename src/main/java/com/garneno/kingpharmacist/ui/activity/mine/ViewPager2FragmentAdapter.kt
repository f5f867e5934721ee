/*
 * Feeds a list of fragments to a FragmentStatePagerAdapter, one page per entry, and lets pages be
 * appended later; because destroyItem is left empty, a page is kept rather than torn down when it
 * leaves view.
 */
package com.garneno.kingpharmacist.ui.activity.mine

import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter

class ViewPager2FragmentAdapter : FragmentStatePagerAdapter {
    var list = ArrayList<Fragment>()

    constructor(
        list: ArrayList<Fragment>,
        fm: FragmentManager,
        behavior: Int
    ) : super(fm, behavior) {
        this.list = list
    }

    override fun getCount(): Int {
        return list.size
    }

    override fun getItem(position: Int): Fragment {
        return list[position]
    }

    /**
     * Appends a page and tells the pager to recount through getCount.
     */
    fun addFragment(fragment: Fragment) {
        list.add(fragment)
        notifyDataSetChanged()
    }

    override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
        // 不销毁页面，保留已创建的 Fragment
    }
}
