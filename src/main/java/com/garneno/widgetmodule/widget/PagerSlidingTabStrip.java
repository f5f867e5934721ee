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
 * The tab strip of a ViewPager (astuetz's PagerSlidingTabStrip), where the selected tab's text can also
 * be bold and of its own size, and the strip padded at both ends.
 */
public class PagerSlidingTabStrip extends com.astuetz.PagerSlidingTabStrip {

    private ViewPager pager;
    private boolean selectedTextBold;
    private boolean useSelectedTextSize;
    private int selectedTextSize;

    public PagerSlidingTabStrip(Context context) {
        super(context);
    }

    public PagerSlidingTabStrip(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PagerSlidingTabStrip(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /** The same padding (px) at the left and right end of the strip. */
    public void setPadding(int padding) {
        setPadding(padding, getPaddingTop(), padding, getPaddingBottom());
    }

    public void setSelectedTextBlod(boolean bold) {
        selectedTextBold = bold;
        styleSelectedTab();
    }

    public void setUseSelectedTextSize(boolean use) {
        useSelectedTextSize = use;
        styleSelectedTab();
    }

    /** Text size (px) of the selected tab, when setUseSelectedTextSize(true). */
    public void setSelectedTextSize(int sizePx) {
        selectedTextSize = sizePx;
        styleSelectedTab();
    }

    @Override
    public void setViewPager(ViewPager pager) {
        super.setViewPager(pager);
        this.pager = pager;
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                styleSelectedTab();
            }
        });
        styleSelectedTab();
    }

    @Override
    public void notifyDataSetChanged() {
        super.notifyDataSetChanged();
        styleSelectedTab();
    }

    private void styleSelectedTab() {
        if (pager == null || getChildCount() == 0 || !(getChildAt(0) instanceof ViewGroup)) {
            return;
        }
        ViewGroup tabs = (ViewGroup) getChildAt(0);
        for (int i = 0; i < tabs.getChildCount(); i++) {
            View tab = tabs.getChildAt(i);
            if (!(tab instanceof TextView)) {
                continue;
            }
            TextView text = (TextView) tab;
            boolean selected = i == pager.getCurrentItem();
            if (selectedTextBold) {
                text.setTypeface(null, selected ? Typeface.BOLD : Typeface.NORMAL);
            }
            if (useSelectedTextSize && selectedTextSize > 0) {
                text.setTextSize(TypedValue.COMPLEX_UNIT_PX, selected ? selectedTextSize : getTextSize());
            }
        }
    }
}
