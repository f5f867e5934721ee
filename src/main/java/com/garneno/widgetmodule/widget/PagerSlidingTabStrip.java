/*
 * setViewPager installs, on the parent strip, a listener that restyles the tabs on each page
 * selection and passes every event on to the listener a caller gave through
 * setOnPageChangeListener. updateTabStyles walks the strip's first child, the row of tabs. It
 * gives the tab at the pager's current index the selected colour, bold face and size, where each
 * is set, and gives every other tab the strip's normal colour, face and size. The style setters,
 * setViewPager and notifyDataSetChanged all restyle at once.
 */
package com.garneno.widgetmodule.widget;

import android.content.Context;
import android.graphics.Typeface;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * The tab strip of the modules' paged screens: the served strip plus a style of its own for the tab of
 * the current page (text colour, bold, text size).
 */
public class PagerSlidingTabStrip extends com.astuetz.PagerSlidingTabStrip {

    /**
     * -1 stands for unset, and the current tab then keeps the normal colour; opaque white is also
     * -1 as a colour int, so it reads as unset.
     */
    private int selectedTextColor = -1;
    private boolean selectedTextBold;
    private boolean useSelectedTextSize;
    /**
     * Given in pixels: it goes to setTextSize with COMPLEX_UNIT_PX, and only while
     * useSelectedTextSize is on and the value is above 0.
     */
    private int selectedTextSize;
    private ViewPager pager;
    private ViewPager.OnPageChangeListener userListener;

    public PagerSlidingTabStrip(Context context) {
        super(context);
    }

    public PagerSlidingTabStrip(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PagerSlidingTabStrip(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /** Left and right padding of each tab. */
    public void setPadding(int padding) {
        // Sets the side padding of each tab, not the view's own padding; View.setPadding with four
        // ints stays as it is.
        setTabPaddingLeftRight(padding);
    }

    public void setSelectedTextColorResource(int resId) {
        // The colour is resolved from the resource here and stored as an int.
        selectedTextColor = getResources().getColor(resId);
        updateTabStyles();
    }

    public void setSelectedTextBlod(boolean bold) {
        selectedTextBold = bold;
        updateTabStyles();
    }

    public void setUseSelectedTextSize(boolean use) {
        useSelectedTextSize = use;
        updateTabStyles();
    }

    public void setSelectedTextSize(int size) {
        selectedTextSize = size;
        updateTabStyles();
    }

    @Override
    public void setViewPager(ViewPager pager) {
        this.pager = pager;
        // The parent gets the pager first. The wrapper listener is set through super, so the
        // override below does not store it as the caller's listener.
        super.setViewPager(pager);
        super.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                if (userListener != null) userListener.onPageScrolled(position, positionOffset, positionOffsetPixels);
            }

            @Override
            public void onPageSelected(int position) {
                // Restyling comes first, so the caller's onPageSelected already sees the new tab
                // styles.
                updateTabStyles();
                if (userListener != null) userListener.onPageSelected(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                if (userListener != null) userListener.onPageScrollStateChanged(state);
            }
        });
        updateTabStyles();
    }

    @Override
    public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        // Only stored; the wrapper from setViewPager calls it, so a listener set before or after
        // setViewPager still gets events once a pager is set.
        userListener = listener;
    }

    @Override
    public void notifyDataSetChanged() {
        super.notifyDataSetChanged();
        updateTabStyles();
    }

    private void updateTabStyles() {
        // Does nothing until a pager is set and the strip has a ViewGroup as its first child, the
        // row of tabs.
        if (pager == null || getChildCount() == 0 || !(getChildAt(0) instanceof ViewGroup)) return;
        ViewGroup tabs = (ViewGroup) getChildAt(0);
        for (int i = 0; i < tabs.getChildCount(); i++) {
            View tab = tabs.getChildAt(i);
            // Tabs that are not TextViews are left unstyled.
            if (!(tab instanceof TextView)) continue;
            TextView text = (TextView) tab;
            boolean selected = i == pager.getCurrentItem();
            // Unselected tabs, and the selected tab when a value is unset, get the strip's
            // getTextColor and getTextSize, so a tab loses its selected style when another page is
            // picked.
            text.setTextColor(selected && selectedTextColor != -1 ? selectedTextColor : getTextColor());
            text.setTypeface(null, selected && selectedTextBold ? Typeface.BOLD : Typeface.NORMAL);
            text.setTextSize(TypedValue.COMPLEX_UNIT_PX, selected && useSelectedTextSize && selectedTextSize > 0 ? selectedTextSize : getTextSize());
        }
    }
}
