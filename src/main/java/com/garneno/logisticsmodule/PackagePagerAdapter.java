/*
 * Pager adapter over FragmentPagerItems that labels each page as a numbered package; it holds the
 * owning LogisticsActivity passed at construction.
 */
package com.garneno.logisticsmodule;

import android.support.v4.app.FragmentManager;

import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItemAdapter;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItems;

class PackagePagerAdapter extends FragmentPagerItemAdapter {
    private final LogisticsActivity activity;

    PackagePagerAdapter(LogisticsActivity activity, FragmentManager fm, FragmentPagerItems pages) {
        super(fm, pages);
        this.activity=activity;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Titles are "包裹" followed by the 1-based position, so position 0 reads "包裹1".
        return "包裹" + (position + 1);
    }

}
