package com.garneno.collection_history_module.ui;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.garneno.basemodule.BaseFragment;
import com.garneno.collection_history_module.R;
import com.garneno.userinfo.collection_history.ui.collection.CollectionFragment;
import com.garneno.userinfo.collection_history.ui.infomation.InformationFragment;

public class CollectionPagerAdapter extends FragmentPagerAdapter {

    /**
     * Page order is 0 for goods and 1 for information. getCount and getPageTitle index this array,
     * so its length sets the page count.
     */
    private static final int[] mTitles = new int[]{R.string.goods, R.string.information};

    private CollectionFragment myFragment1;
    private InformationFragment myFragment2;

    private Context context;

    public CollectionPagerAdapter(FragmentManager fm, Context context) {
        super(fm);
        this.context = context;
    }

    @Override
    public Fragment getItem(int position) {
        // Any position other than 1 maps to the goods page. Each fragment is created once and
        // cached, so setEditStats and hasData reach the same instances the pager shows.
        BaseFragment fragment = null;
        if (position == 1) {
            if (myFragment2 == null) {
                myFragment2 = InformationFragment.newInstance();
            }
            fragment = myFragment2;
        } else {
            if (myFragment1 == null) {
                myFragment1 = CollectionFragment.newInstance();
            }
            fragment = myFragment1;
        }
        return fragment;
    }

    @Override
    public int getCount() {
        return mTitles.length;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return context.getResources().getString(mTitles[position]);

    }

    /**
     * Does nothing if that page's fragment has not been created yet, or for an index other than 0
     * or 1.
     */
    public void setEditStats(int currentIndex, boolean isEditStats) {
        switch (currentIndex) {
            case 0:
                if (myFragment1 != null) {
                    myFragment1.setEditStats(isEditStats);
                }
                break;
            case 1:
                if (myFragment2 != null) {
                    myFragment2.setEditStats(isEditStats);
                }
                break;
            default:
                break;
        }
    }


    /**
     * An index outside 0 and 1 gives false.
     */
    public boolean hasData(int currentIndex) {
        boolean hasData = false;
        // A missing fragment falls through to the next case
        switch (currentIndex) {
            case 0:
                if (myFragment1 != null) {
                    hasData = myFragment1.hasData();
                    break;
                }
            case 1:
                if (myFragment2 != null) {
                    hasData = myFragment2.hasData();
                    break;
                }
            default:
                hasData = false;
                break;
        }
        return hasData;
    }
}
