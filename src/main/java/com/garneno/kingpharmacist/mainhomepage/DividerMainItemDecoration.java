package com.garneno.kingpharmacist.mainhomepage;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Spacing of the home page's modules: each module sits the top margin its owner gives for its
 * position (the module's marginTop, 0 for the modules that have none).
 */
public class DividerMainItemDecoration extends RecyclerView.ItemDecoration {

    /** Gives the top margin in px of the module at a position. */
    public interface DecorationMargin {
        int getMatginTop(int position);
    }

    private final DecorationMargin decorationMargin;

    public DividerMainItemDecoration(Context context, DecorationMargin decorationMargin) {
        this.decorationMargin = decorationMargin;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        if (position == RecyclerView.NO_POSITION || decorationMargin == null) {
            return;
        }
        outRect.top = decorationMargin.getMatginTop(position);
    }
}
