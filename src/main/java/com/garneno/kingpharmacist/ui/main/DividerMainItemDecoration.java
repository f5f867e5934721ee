/*
 * Sets the gaps between rows of the home list. Full-width blocks get a thin gap below them, and
 * items sharing a row split a gap between their neighbours. The gap size is fixed once, from
 * screen density, when the decoration is built.
 */
package com.garneno.kingpharmacist.ui.main;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * 首页列表的间隔：占满一行的板块之间留一条细缝，两列的推荐商品左右各留半条。
 */
public class DividerMainItemDecoration extends RecyclerView.ItemDecoration {

    private final int space;

    public DividerMainItemDecoration(Context context, RecyclerView.Adapter adapter) {
        // The gap is 4 dp in pixels, rounded and never below 1 px. For example, a density of 2.75
        // gives 11 px, so each half gap is 5 px after integer division.
        space = Math.max(1, Math.round(context.getResources().getDisplayMetrics().density * 4));
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        RecyclerView.LayoutManager lm = parent.getLayoutManager();
        // An item with no adapter position yet, or a layout that is not a grid, gets only the
        // bottom gap.
        if (position == RecyclerView.NO_POSITION || !(lm instanceof GridLayoutManager)) {
            outRect.set(0, 0, 0, space);
            return;
        }
        GridLayoutManager grid = (GridLayoutManager) lm;
        int span = grid.getSpanSizeLookup().getSpanSize(position);
        if (span >= grid.getSpanCount()) {
            outRect.set(0, 0, 0, space);
        } else {
            int column = grid.getSpanSizeLookup().getSpanIndex(position, grid.getSpanCount());
            // The first column keeps its left edge flush and takes half a gap on the right. Any
            // other column takes half a gap on the left, so two neighbours together leave about
            // one gap between them.
            outRect.set(column == 0 ? 0 : space / 2, 0, column == 0 ? space / 2 : 0, space);
        }
    }
}
