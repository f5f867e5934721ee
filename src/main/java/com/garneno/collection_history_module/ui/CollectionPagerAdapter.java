/*
 * Supplies the two pages of a ViewPager, goods at index 0 and information at index 1, with titles
 * read from string resources. Each fragment is created lazily on the first getItem for its page
 * and kept in a field, so setEditStats and hasData reach the same instances the pager shows.
 * setEditStats skips a page whose fragment has not been requested yet, and hasData may then
 * consult the other page's fragment.
 */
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
     * Index order matches getItem positions, and the array's length fixes the page count at two.
     */
    private static final int[] mTitles = new int[]{R.string.goods, R.string.information};

    private CollectionFragment collectionFragment;
    private InformationFragment informationFragment;

    private Context context;

    public CollectionPagerAdapter(FragmentManager fm, Context context) {
        super(fm);
        this.context = context;
    }

    @Override
    public Fragment getItem(int position) {
        BaseFragment fragment = null;
        // Any position other than 1, not only 0, maps to the collection fragment.
        if (position == 1) {
            if (informationFragment == null) {
                informationFragment = InformationFragment.newInstance();
            }
            fragment = informationFragment;
        } else {
            if (collectionFragment == null) {
                collectionFragment = CollectionFragment.newInstance();
            }
            fragment = collectionFragment;
        }
        return fragment;
    }

    @Override
    public int getCount() {
        return mTitles.length;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Position must be 0 or 1; getCount keeps the pager within that range.
        return context.getResources().getString(mTitles[position]);

    }

    /**
     * Only the fragment for the given index is told; if it is still null the call is dropped, not
     * remembered for when it is created.
     */
    public void setEditStats(int currentIndex, boolean isEditStats) {
        switch (currentIndex) {
            case 0:
                if (collectionFragment != null) {
                    collectionFragment.setEditStats(isEditStats);
                }
                break;
            case 1:
                if (informationFragment != null) {
                    informationFragment.setEditStats(isEditStats);
                }
                break;
            default:
                break;
        }
    }


    public boolean hasData(int currentIndex) {
        boolean hasData = false;
        // A missing fragment falls through to the next case
        switch (currentIndex) {
            case 0:
                if (collectionFragment != null) {
                    hasData = collectionFragment.hasData();
                    break;
                }
            case 1:
                if (informationFragment != null) {
                    hasData = informationFragment.hasData();
                    break;
                }
            // Reached for indexes other than 0 and 1, or when every fragment checked on the way is
            // null; e.g. index 0 with both fragments null ends here with false.
            default:
                hasData = false;
                break;
        }
        return hasData;
    }
}
