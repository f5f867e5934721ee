/*
 * Adds space and draws the theme's list divider for a grid RecyclerView. getItemOffsets reserves
 * room under every cell and to the right of every cell except the last one in its row, and onDraw
 * paints the divider into that room around each visible child.
 */
package com.garneno.constantresmodule.constants;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Draws the theme's list divider between the cells of a grid: under each cell and to the right of
 * each cell that is not the last of its row.
 */
public class DividerGridItemDecoration extends RecyclerView.ItemDecoration {

    private final Drawable divider;

    public DividerGridItemDecoration(Context context) {
        // If the theme defines no listDivider, divider is null. size() then returns 0, no offsets
        // are added and onDraw draws nothing.
        android.content.res.TypedArray a = context.obtainStyledAttributes(new int[]{android.R.attr.listDivider});
        divider = a.getDrawable(0);
        a.recycle();
    }

    private int spanCount(RecyclerView parent) {
        RecyclerView.LayoutManager lm = parent.getLayoutManager();
        // Any layout manager other than a GridLayoutManager counts as one span, so every item is
        // last in its row and gets only a bottom gap.
        return lm instanceof GridLayoutManager ? ((GridLayoutManager) lm).getSpanCount() : 1;
    }

    private int size() {
        // The thickness is the drawable's intrinsic height with a floor of 1 pixel. A drawable
        // that reports no intrinsic height (-1) still gives a 1-pixel line.
        return divider == null ? 0 : Math.max(1, divider.getIntrinsicHeight());
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        if (divider == null) return;
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) child.getLayoutParams();
            int bottom = child.getBottom() + lp.bottomMargin;
            // The bottom line runs size() past the right edge so that it also fills the corner
            // where it meets the vertical line.
            divider.setBounds(child.getLeft() - lp.leftMargin, bottom, child.getRight() + lp.rightMargin + size(), bottom + size());
            divider.draw(c);
            int right = child.getRight() + lp.rightMargin;
            divider.setBounds(right, child.getTop() - lp.topMargin, right + size(), child.getBottom() + lp.bottomMargin);
            divider.draw(c);
        }
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        // Example with 3 spans: positions 2 and 5 give (position+1) % 3 == 0 and get no right gap.
        // A view with no adapter position (-1) also gives 0 % 3 == 0, so it is treated as last in
        // its row.
        boolean lastInRow = (position + 1) % spanCount(parent) == 0;
        outRect.set(0, 0, lastInRow ? 0 : size(), size());
    }
}
