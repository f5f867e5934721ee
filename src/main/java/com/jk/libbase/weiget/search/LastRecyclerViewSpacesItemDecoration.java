/*
 * Gives each item only a right-hand gap. The top, left and bottom offsets are left at zero.
 */
package com.jk.libbase.weiget.search;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Horizontal list spacing (px): space after every item, lastSpace after the last one.
 */
public class LastRecyclerViewSpacesItemDecoration extends RecyclerView.ItemDecoration {

    private final int space;
    private final int lastSpace;

    public LastRecyclerViewSpacesItemDecoration(int space, int lastSpace) {
        this.space = space;
        this.lastSpace = lastSpace;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        // With no adapter the count is 0.
        int count = parent.getAdapter() == null ? 0 : parent.getAdapter().getItemCount();
        // With 5 items, positions 0–3 get space and position 4 gets lastSpace. If the count is 0,
        // a view with no position (-1) matches count - 1 and gets lastSpace.
        outRect.right = position == count - 1 ? lastSpace : space;
    }
}
