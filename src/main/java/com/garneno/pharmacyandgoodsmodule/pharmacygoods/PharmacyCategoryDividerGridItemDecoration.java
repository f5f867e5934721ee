/*
 * Reserves a strip below and right of every cell, as thick as the divider's intrinsic height, and
 * paints the divider into those strips. Without a divider it reserves nothing and draws nothing.
 */
package com.garneno.pharmacyandgoodsmodule.pharmacygoods;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Lines between the cells of the category grid: the divider drawable under and right of each cell.
 */
public class PharmacyCategoryDividerGridItemDecoration extends RecyclerView.ItemDecoration {

    private Drawable divider;

    public PharmacyCategoryDividerGridItemDecoration(Context context) {
    }

    /**
     * Returns this, so it can be chained onto the constructor.
     */
    public PharmacyCategoryDividerGridItemDecoration setDivider(Drawable divider) {
        this.divider = divider;
        return this;
    }

    private int size() {
        // At least 1 px once a divider is set, so a drawable with no intrinsic height (-1 or 0)
        // still shows; a drawable 2 px tall gives 2.
        return divider == null ? 0 : Math.max(1, divider.getIntrinsicHeight());
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.set(0, 0, size(), size());
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        if (divider == null) return;
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            // The bottom strip runs to right + size, so it meets the right strip and fills the
            // corner between them.
            divider.setBounds(child.getLeft(), child.getBottom(), child.getRight() + size(), child.getBottom() + size());
            divider.draw(c);
            divider.setBounds(child.getRight(), child.getTop(), child.getRight() + size(), child.getBottom());
            divider.draw(c);
        }
    }
}
