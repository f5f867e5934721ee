/*
 * Reserves one pixel under every row and paints a gray line into that gap, inset by the list's
 * side padding.
 */
package com.ixretec.ui.stepranklist;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * 排行榜的分隔线：每行下方一条 1px 的浅灰线。
 */
public class RankListDecoration extends RecyclerView.ItemDecoration {

    private final Paint paint = new Paint();

    public RankListDecoration() {
        paint.setColor(0xFFE5E5E5);
    }

    @Override
    public void getItemOffsets(android.graphics.Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // The bottom offset of 1 creates the gap that onDraw fills; without it the line would
        // cover the next row.
        outRect.set(0, 0, 0, 1);
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            // Spans from the left padding to the width minus the right padding, and from the row's
            // bottom edge one pixel down.
            c.drawRect(parent.getPaddingLeft(), child.getBottom(), parent.getWidth() - parent.getPaddingRight(), child.getBottom() + 1, paint);
        }
    }
}
