/*
 * Pages four guide fragments in a ViewPager and keeps a typed reference to each, so it can start
 * one page's frame animation and release the others. getItem() creates each fragment at most once
 * per adapter. instantiateItem() then overwrites the cached field with whatever fragment the
 * FragmentManager actually returns, which after a state restore can be an existing instance rather
 * than the one getItem() made. playAnimation(position) relies on those fields, so a page that has
 * not been instantiated yet leaves its field null.
 */
package com.garneno.kingpharmacist.appguide;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.ViewGroup;

import com.garneno.basemodule.BaseFragment;

/**
 * viewPager适配器
 */

public class GuideFragmentPagerAdapter extends FragmentPagerAdapter {

    private Context context;
    private GuideFragment_1 myFragment1;
    private GuideFragment_2 myFragment2;
    private GuideFragment_3 myFragment3;
    private GuideFragment_4 myFragment4;

    public GuideFragmentPagerAdapter(FragmentManager fm, Context context) {
        super(fm);
        this.context = context;
    }

    @Override
    public Fragment getItem(int position) {
        BaseFragment fragment;
        // Positions 1 to 3 map to fragments 2 to 4; 0 and any other value fall through to
        // GuideFragment_1.
        if (position == 1) {
            if (myFragment2 == null) {
                myFragment2 = GuideFragment_2.newInstance();
            }
            fragment = myFragment2;
        } else if (position == 2) {
            if (myFragment3 == null) {
                myFragment3 = GuideFragment_3.newInstance();
            }
            fragment = myFragment3;
        } else if (position == 3) {
            if (myFragment4 == null) {
                myFragment4 = GuideFragment_4.newInstance();
            }
            fragment = myFragment4;
        } else {
            if (myFragment1 == null) {
                myFragment1 = GuideFragment_1.newInstance();
            }
            fragment = myFragment1;
        }
        return fragment;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // Keeping the field in step with the returned item makes later playAnimation calls reach
        // the fragment being shown, not a detached copy.
        Object item = super.instantiateItem(container, position);
        if (position == 1) {
            myFragment2 = (GuideFragment_2) item;
        } else if (position == 2) {
            myFragment3 = (GuideFragment_3) item;
        } else if (position == 3) {
            myFragment4 = (GuideFragment_4) item;
        } else {
            myFragment1 = (GuideFragment_1) item;
        }
        return item;
    }

    @Override
    public int getCount() {
        return 4;
    }

    public void playAnimation(int position) {
        // Positions outside 0 to 3 match no case and change nothing.
        switch (position) {
            case 0:
                // The first null field or failing call ends the block, so the calls after it in
                // this case are not made; case 0, for example, never reaches myFragment4 while
                // myFragment3 is still null.
                try {
                    myFragment1.playAnimation();
                    myFragment2.clearAnimation();
                    myFragment3.clearAnimation();
                    myFragment4.clearAnimation();
                } catch (NullPointerException e) {
                    // pages not created yet are skipped
                }
                break;
            case 1:
                try {
                    myFragment2.playAnimation();
                    myFragment1.clearAnimation();
                    myFragment3.clearAnimation();
                    myFragment4.clearAnimation();
                } catch (NullPointerException e) {
                    // pages not created yet are skipped
                }

                break;
            case 2:
                try {
                    myFragment3.playAnimation();
                    myFragment1.clearAnimation();
                    myFragment2.clearAnimation();
                    myFragment4.clearAnimation();
                } catch (NullPointerException e) {
                    // pages not created yet are skipped
                }
                break;
            case 3:
                try {
                    myFragment4.playAnimation();
                    myFragment1.clearAnimation();
                    myFragment2.clearAnimation();
                    myFragment3.clearAnimation();
                } catch (NullPointerException e) {
                    // pages not created yet are skipped
                }
                break;
        }
    }

}
