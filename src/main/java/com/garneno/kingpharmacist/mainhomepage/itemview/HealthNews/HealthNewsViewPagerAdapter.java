/*
 * Supplies one HealthNewsPageFragment per health news category to the pager. Each fragment gets
 * the category object and the page height through its arguments Bundle. The tab title comes from
 * the category name, and an empty or null list yields no pages.
 */
package com.garneno.kingpharmacist.mainhomepage.itemview.HealthNews;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.garneno.support.http.api.homepage_api.ResultHealthNews;

import java.util.List;

public class HealthNewsViewPagerAdapter extends FragmentStatePagerAdapter {

    private List<ResultHealthNews.ResultHealthData> healthDataList;
    private int viewHeight;
    private int index;

    HealthNewsViewPagerAdapter(FragmentManager fm, List<ResultHealthNews.ResultHealthData> healthDataList, int viewHeight, int index) {
        // As a FragmentStatePagerAdapter it saves and destroys fragments for pages outside the
        // offscreen limit, and getItem recreates them from the arguments.
        super(fm);
        this.healthDataList=healthDataList;
        this.viewHeight=viewHeight;
        this.index=index;

    }
    @Override
    public Fragment getItem(int position) {
        ResultHealthNews.ResultHealthData resultHealthData = healthDataList.get(position);
        HealthNewsPageFragment healthNewsPageFragment = new HealthNewsPageFragment();
        Bundle bundleData=new Bundle();
        bundleData.putSerializable("resultHealthData",resultHealthData);
        bundleData.putInt("viewHeight",viewHeight);
        healthNewsPageFragment.setArguments(bundleData);
        return healthNewsPageFragment;
    }

    @Override
    public int getCount() {
        // Null and empty lists both report zero pages, so getItem and getPageTitle are never asked
        // for an entry that does not exist.
        return healthDataList == null || healthDataList.isEmpty()? 0 : healthDataList.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Without data, the base class title is used instead of a category name.
        return healthDataList == null || healthDataList.isEmpty() ? super.getPageTitle(position) : healthDataList.get(position).getName();
    }


}
