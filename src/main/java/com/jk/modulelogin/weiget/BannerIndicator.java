/*
 * Draws one rounded bar per pager page and measures its own width from the page count, so the row
 * wraps the bars exactly. setUpWidthViewPager reads the adapter's count and the current item, then
 * registers a page-change callback that updates both fields and asks for a new layout and redraw.
 * onMeasure and onDraw walk the same width(i) sequence, so the wide selected bar pushes the bars
 * after it to the right. Until a pager is attached, count is 0 and the view measures only its
 * padding.
 */
package com.jk.modulelogin.weiget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.viewpager2.widget.ViewPager2;

/**
 * A row of dots under the guide pages: one per page, the current one drawn wide and red.
 */
public class BannerIndicator extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Height of every bar and width of an unselected one: 6 dp in pixels, for example 18 px at
     * density 3.
     */
    private final float dot;
    private final float gap;
    private int count;
    private int current;

    public BannerIndicator(Context context) {
        this(context, null);
    }

    public BannerIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = context.getResources().getDisplayMetrics().density;
        dot = 6 * density;
        gap = 6 * density;
    }

    /** Follows the pager: as many dots as it has pages, the selected one marked. */
    public void setUpWidthViewPager(ViewPager2 viewPager) {
        count = viewPager.getAdapter() == null ? 0 : viewPager.getAdapter().getItemCount();
        current = viewPager.getCurrentItem();
        viewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                current = position;
                if (viewPager.getAdapter() != null) {
                    count = viewPager.getAdapter().getItemCount();
                }
                // requestLayout is needed as well as invalidate because the page count may have
                // changed, and that changes the measured width.
                requestLayout();
                invalidate();
            }
        });
        requestLayout();
        invalidate();
    }

    private float width(int i) {
        // At density 1, three pages with the first selected measure 18 + 6 + 6 + 6 + 6 = 42 px,
        // plus padding.
        return i == current ? dot * 3 : dot;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float w = 0;
        for (int i = 0; i < count; i++) {
            // A gap goes before each bar except the first, so n bars have n - 1 gaps.
            w += width(i) + (i > 0 ? gap : 0);
        }
        setMeasuredDimension(resolveSize((int) Math.ceil(w) + getPaddingLeft() + getPaddingRight(), widthMeasureSpec),
                resolveSize((int) Math.ceil(dot) + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float x = getPaddingLeft();
        float top = getPaddingTop();
        for (int i = 0; i < count; i++) {
            paint.setColor(i == current ? Color.parseColor("#FF3A30") : Color.parseColor("#DDDDDD"));
            canvas.drawRoundRect(x, top, x + width(i), top + dot, dot / 2, dot / 2, paint);
            // Steps past this bar and one gap, matching the sum in onMeasure.
            x += width(i) + gap;
        }
    }
}
