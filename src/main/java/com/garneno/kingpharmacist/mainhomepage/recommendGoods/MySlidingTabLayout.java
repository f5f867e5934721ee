package com.garneno.kingpharmacist.mainhomepage.recommendGoods;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.flyco.tablayout.SlidingTabLayout;
import com.garneno.widgetmodule.widget.DensityUtil;

/**
 * The recommended-goods tab strip of the home page: a sliding tab strip with a thin divider between
 * tabs, kept clear of the top and bottom edges by its own paddings (the title row and the subtitle row
 * set different ones, so their dividers line up as one).
 */
public class MySlidingTabLayout extends SlidingTabLayout {

    private final Paint dividerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int dividerPaddingTop;
    private int dividerPaddingBottom;

    public MySlidingTabLayout(Context context) {
        this(context, null);
    }

    public MySlidingTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        dividerPaint.setColor(0xFFDDDDDD);
        dividerPaint.setStrokeWidth(DensityUtil.dip2px(1));
    }

    /** Gap between the top edge and the divider, in dp. */
    public void setDividerPaddingTop(int dp) {
        dividerPaddingTop = DensityUtil.dip2px(dp);
        invalidate();
    }

    /** Gap between the divider and the bottom edge, in dp. */
    public void setDividerPaddingBottom(int dp) {
        dividerPaddingBottom = DensityUtil.dip2px(dp);
        invalidate();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (getChildCount() == 0 || !(getChildAt(0) instanceof ViewGroup)) {
            return;
        }
        ViewGroup tabs = (ViewGroup) getChildAt(0);
        for (int i = 0; i < tabs.getChildCount() - 1; i++) {
            View tab = tabs.getChildAt(i);
            float x = tabs.getLeft() + tab.getRight();
            canvas.drawLine(x, dividerPaddingTop, x, getHeight() - dividerPaddingBottom, dividerPaint);
        }
    }
}
