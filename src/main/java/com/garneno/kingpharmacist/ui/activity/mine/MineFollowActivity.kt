/*
 * Pages through the member's follow lists. A ViewPager2 creates one FollowListFragment per tab and
 * passes the tab's position as "status". TabLayoutMediator labels the tabs from the same list, so
 * the order of tabs decides which status each tab asks for.
 */
package com.garneno.kingpharmacist.ui.activity.mine

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.garneno.kingpharmacist.R
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.jk.libbase.ui.activity.HealthBaseActivity

/**
 * 我的关注: the member's follows, one FollowListFragment per kind ("status" 0 members, 1 health
 * accounts, 2 topics, 3 questions).
 */
class MineFollowActivity : HealthBaseActivity() {

    /**
     * The order matters: index 0 to 3 becomes status 0 to 3.
     */
    private val tabs = listOf("好友", "健康号", "话题", "问题")

    override fun getContentLayoutId() = R.layout.activity_mine_follow

    override fun getHeaderTitle() = R.string.mine_follow_title

    override fun initView() {
        val pager = findViewById<ViewPager2>(R.id.vp_follow)
        pager.adapter = object : FragmentStateAdapter(this) {
            // Four pages, one per label.
            override fun getItemCount() = tabs.size

            override fun createFragment(position: Int): Fragment =
                FollowListFragment().apply { arguments = Bundle().apply { putInt("status", position) } }
        }
        TabLayoutMediator(findViewById<TabLayout>(R.id.tab_follow), pager) { tab, position -> tab.text = tabs[position] }.attach()
    }

    /**
     * Empty: the activity itself loads nothing.
     */
    override fun setDataToView() {
    }
}
