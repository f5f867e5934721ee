/*
 * While swiping is off, both touch hooks return false, so the pager neither takes gestures from
 * its pages nor scrolls on its own touches. setCurrentItem works as usual.
 */
package com.garneno.widgetmodule.widget;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * A ViewPager whose pages can be swiped only while setIsCanScroll(true); pages still change in code.
 */
public class NoScrollViewPager extends ViewPager {

    /**
     * Off by default, so swiping has to be turned on explicitly.
     */
    private boolean isCanScroll = false;

    public NoScrollViewPager(Context context) {
        super(context);
    }

    public NoScrollViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setIsCanScroll(boolean isCanScroll) {
        this.isCanScroll = isCanScroll;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // With the flag on, the ViewPager's own handling decides; with it off, && skips that
        // handling entirely.
        return isCanScroll && super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return isCanScroll && super.onTouchEvent(ev);
    }
}
