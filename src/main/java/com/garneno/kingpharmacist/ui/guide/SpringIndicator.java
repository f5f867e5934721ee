/*
 * Draws a row of page dots for a ViewPager, with a larger dot that slides between them as the
 * pages scroll. setViewPager subscribes to page changes and reads the current page. The scroll
 * callbacks store the page index and fraction and ask for a redraw. onDraw centers the dots and
 * places the marked dot at index plus fraction. Nothing is drawn until a pager with an adapter is
 * set.
 */
package com.garneno.kingpharmacist.ui.guide;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;

/**
 * 向导页底部的页码圆点：跟随 ViewPager 滑动，当前页的圆点随手指在两点之间移动。
 */
public class SpringIndicator extends View implements ViewPager.OnPageChangeListener {

    private final Paint normal = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint selected = new Paint(Paint.ANTI_ALIAS_FLAG);
    private ViewPager viewPager;
    /**
     * The left page of a scroll in progress, or the selected page once it settles.
     */
    private int position;
    /**
     * The fraction, from 0 to just under 1, of the way from position to the next page.
     */
    private float offset;

    public SpringIndicator(Context context) {
        this(context, null);
    }

    public SpringIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        normal.setColor(0x66000000);
        selected.setColor(0xFF00A1E9);
    }

    public void setViewPager(ViewPager viewPager) {
        this.viewPager = viewPager;
        viewPager.addOnPageChangeListener(this);
        // Reads the current page right away, so the dot is in the right place before any scroll
        // happens.
        position = viewPager.getCurrentItem();
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Asks for a height of 24dp (72px at density 3); resolveSize lets an exact or smaller
        // parent limit override it.
        int h = (int) (24 * getResources().getDisplayMetrics().density);
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec), resolveSize(h, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (viewPager == null || viewPager.getAdapter() == null) {
            return;
        }
        int count = viewPager.getAdapter().getCount();
        float d = getResources().getDisplayMetrics().density;
        float r = 4 * d, gap = 16 * d;
        // Dots are gap apart and the row is centered: with width 1080, 3 pages and gap 48, start
        // is (1080 - 96)/2 = 492 and the dots sit at 492, 540 and 588.
        float start = (getWidth() - gap * (count - 1)) / 2f, cy = getHeight() / 2f;
        for (int i = 0; i < count; i++) {
            canvas.drawCircle(start + gap * i, cy, r, normal);
        }
        // position 0 with offset 0.5 puts the marked dot at 516, halfway between the first two
        // dots, with a radius 1.3 times the others.
        canvas.drawCircle(start + gap * (position + offset), cy, r * 1.3f, selected);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // ViewPager reports the left page with its offset in both scroll directions, so the same
        // formula tracks a drag either way.
        this.position = position;
        this.offset = positionOffset;
        invalidate();
    }

    @Override
    public void onPageSelected(int position) {
        this.position = position;
        // Resetting offset makes the marked dot snap onto the chosen page.
        this.offset = 0;
        invalidate();
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
