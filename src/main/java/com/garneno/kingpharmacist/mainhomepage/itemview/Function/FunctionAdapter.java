/*
 * Hands a ViewPager a fixed list of ready-built page views. The page count is the list's size.
 * Each page is attached to the container when the pager asks for it and detached when the pager
 * drops it, so the same view objects are reused on every pass.
 */
package com.garneno.kingpharmacist.mainhomepage.itemview.Function;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/**
 * The pages of the function-button module: one prepared view per page.
 */
public class FunctionAdapter extends PagerAdapter {

    private final List<ViewGroup> views;

    public FunctionAdapter(List<ViewGroup> views) {
        this.views = views;
    }

    @Override
    public int getCount() {
        return views.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        ViewGroup page = views.get(position);
        // A view can have only one parent, and adding a view that is still attached elsewhere
        // throws. So the page is first removed from any old parent.
        if (page.getParent() != null) {
            ((ViewGroup) page.getParent()).removeView(page);
        }
        container.addView(page);
        return page;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
