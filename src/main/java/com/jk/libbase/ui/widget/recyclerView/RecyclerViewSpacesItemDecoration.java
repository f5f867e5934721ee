/*
 * Gives every list item the same four offsets, converted from dp to pixels once in the constructor
 * and returned unchanged for each item.
 */
package com.jk.libbase.ui.widget.recyclerView;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * The same margins (dp) around every item of a list.
 */
public class RecyclerViewSpacesItemDecoration extends RecyclerView.ItemDecoration {

    private final int left;
    private final int top;
    private final int right;
    private final int bottom;

    /**
     * Converts once using the screen density and rounds: 8 dp at density 2.75 is 22 px.
     */
    public RecyclerViewSpacesItemDecoration(Context context, int leftDp, int topDp, int rightDp, int bottomDp) {
        float d = context.getResources().getDisplayMetrics().density;
        left = Math.round(leftDp * d);
        top = Math.round(topDp * d);
        right = Math.round(rightDp * d);
        bottom = Math.round(bottomDp * d);
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        // Every item gets the same offsets, so the gap between two neighbours is the sum of the
        // bottom and top values. For example, 8 dp plus 8 dp gives 16 dp.
        outRect.set(left, top, right, bottom);
    }
}
