package com.jk.libbase.view;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Grid spacing (dp): an outer margin, and the gaps between columns and between rows.
 */
public class ItemDecoration extends RecyclerView.ItemDecoration {

    private final int edge;
    private final int horizontal;
    private final int vertical;
    private boolean onlyOffsets;
    private final android.graphics.Paint paint = new android.graphics.Paint();

    public ItemDecoration(Context context, int edgeDp, int horizontalDp, int verticalDp) {
        float d = context.getResources().getDisplayMetrics().density;
        edge = Math.round(edgeDp * d);
        horizontal = Math.round(horizontalDp * d);
        vertical = Math.round(verticalDp * d);
        paint.setColor(0xFFEEEEEE);
    }

    /** true: only the spacing, no divider lines drawn in the gaps. */
    public void setOnlySetItemOffsetsButNoDraw(boolean onlyOffsets) {
        this.onlyOffsets = onlyOffsets;
    }

    @Override
    public void onDraw(@NonNull android.graphics.Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        if (onlyOffsets || vertical == 0) {
            return;
        }
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            c.drawRect(child.getLeft(), child.getBottom(), child.getRight(), child.getBottom() + vertical, paint);
        }
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        int spanCount = 1;
        int column = 0;
        int spanSize = 1;
        int row = position;
        RecyclerView.LayoutManager lm = parent.getLayoutManager();
        if (lm instanceof GridLayoutManager && position != RecyclerView.NO_POSITION) {
            GridLayoutManager.SpanSizeLookup lookup = ((GridLayoutManager) lm).getSpanSizeLookup();
            spanCount = ((GridLayoutManager) lm).getSpanCount();
            column = lookup.getSpanIndex(position, spanCount);
            spanSize = lookup.getSpanSize(position);
            row = lookup.getSpanGroupIndex(position, spanCount);
        }
        int step = horizontal - 2 * edge;
        outRect.set(edge + column * step / spanCount, row == 0 ? edge : 0,
                horizontal - edge - (column + spanSize) * step / spanCount, vertical);
    }
}
