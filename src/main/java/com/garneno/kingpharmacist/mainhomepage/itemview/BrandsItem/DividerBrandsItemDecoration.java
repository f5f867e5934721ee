package com.garneno.kingpharmacist.mainhomepage.itemview.BrandsItem;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.garneno.widgetmodule.widget.DensityUtil;

/**
 * Gaps of a horizontal row of brand goods: a gap after each card, and with withLeading also one
 * before the first card.
 */
public class DividerBrandsItemDecoration extends RecyclerView.ItemDecoration {

    private final boolean withLeading;

    public DividerBrandsItemDecoration(boolean withLeading) {
        this.withLeading = withLeading;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int gap = DensityUtil.dip2px(8);
        if (withLeading && parent.getChildAdapterPosition(view) == 0) {
            outRect.left = gap;
        }
        outRect.right = gap;
    }
}
