package com.garneno.kingpharmacist.ui.fragments

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter

/**
 * The cart tab's two pages (cart, demand list): the host's CartTabFragments.
 */
class CartTabPagerAdapter(private val host: Main3rdCartFragment) : FragmentStateAdapter(host) {
    override fun getItemCount(): Int = host.fragments.size

    override fun createFragment(position: Int): Fragment = host.fragments[position]
}
