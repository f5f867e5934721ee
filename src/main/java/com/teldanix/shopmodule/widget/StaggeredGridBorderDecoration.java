/*
 * Sets each cell's gaps from its column and adapter position. It paints the drawable over the
 * whole RecyclerView before the cells are drawn, so the drawable shows through the gaps.
 */
package com.teldanix.shopmodule.widget;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

/**
 * Gaps of a two-column staggered grid: the given width around and between the cells, painted with
 * the given drawable.
 */
public class StaggeredGridBorderDecoration extends RecyclerView.ItemDecoration {
    private final int space;
    private final Drawable drawable;

    public StaggeredGridBorderDecoration(int space, Drawable drawable) {
        this.space = space;
        this.drawable = drawable;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        // Only staggered-grid cells that span one column get gaps; other views keep the rect as it
        // was passed in.
        if (!(view.getLayoutParams() instanceof StaggeredGridLayoutManager.LayoutParams)) return;
        StaggeredGridLayoutManager.LayoutParams lp = (StaggeredGridLayoutManager.LayoutParams) view.getLayoutParams();
        if (lp.isFullSpan()) return;
        boolean left = lp.getSpanIndex() == 0;
        // With space 10, a left cell gets 10 on the left and 5 on the right, and a right cell 5 on
        // the left and 10 on the right, so the columns sit 10 apart. Only positions 0 and 1 get a
        // top gap.
        outRect.set(left ? space : space / 2, parent.getChildAdapterPosition(view) < 2 ? space : 0, left ? space / 2 : space, space);
    }

    @Override
    public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        drawable.setBounds(0, 0, parent.getWidth(), parent.getHeight());
        drawable.draw(c);
    }
}
