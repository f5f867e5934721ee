/*
 * A ViewPager whose page-change animation can be forced to a fixed 600 ms. fixScrollSpeed uses
 * reflection to replace ViewPager's private mScroller with a Scroller that has a decelerate curve
 * and ignores any requested duration. Until fixScrollSpeed is called, the pager keeps its own
 * timing.
 */
package com.garneno.kingpharmacist.ui.guide.viewpager;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.animation.DecelerateInterpolator;
import android.widget.Scroller;

import java.lang.reflect.Field;

/**
 * 向导页的 ViewPager：fixScrollSpeed() 把翻页动画固定为匀速减速的 600 毫秒。
 */
public class ScrollerViewPager extends ViewPager {

    private static final int DURATION = 600;

    public ScrollerViewPager(Context context) {
        super(context);
    }

    public ScrollerViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void fixScrollSpeed() {
        try {
            // Depends on the support ViewPager having a field named mScroller; if the lookup or
            // the set fails, the catch below leaves the default scroller in place.
            Field field = ViewPager.class.getDeclaredField("mScroller");
            field.setAccessible(true);
            field.set(this, new Scroller(getContext(), new DecelerateInterpolator()) {
                @Override
                public void startScroll(int startX, int startY, int dx, int dy, int duration) {
                    // Replaces the duration that ViewPager computes from distance and velocity, so
                    // every page change takes 600 ms.
                    super.startScroll(startX, startY, dx, dy, DURATION);
                }

                @Override
                public void startScroll(int startX, int startY, int dx, int dy) {
                    // This form would otherwise use Scroller's default duration.
                    super.startScroll(startX, startY, dx, dy, DURATION);
                }
            });
        } catch (ReflectiveOperationException e) {
            // 取不到时保持 ViewPager 自带的速度
        }
    }
}
