// Stand-in for RecyclerView-FlexibleDivider's VerticalDividerItemDecoration (com.yqritc): a plain line after each
// item, for the support RecyclerView (this class) and for the androidx one (AndroidX).
package com.yqritc.recyclerviewflexibledivider;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.View;

public class VerticalDividerItemDecoration extends android.support.v7.widget.RecyclerView.ItemDecoration {
    private final Builder b;

    VerticalDividerItemDecoration(Builder b) { this.b = b; }

    @Override
    public void getItemOffsets(Rect out, View view, android.support.v7.widget.RecyclerView parent, android.support.v7.widget.RecyclerView.State state) {
        b.offsets(out, parent.getChildAdapterPosition(view), state.getItemCount(), false);
    }

    @Override
    public void onDraw(Canvas c, android.support.v7.widget.RecyclerView parent, android.support.v7.widget.RecyclerView.State state) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            b.draw(c, parent, child, parent.getChildAdapterPosition(child), state.getItemCount(), false);
        }
    }

    public static class AndroidX extends androidx.recyclerview.widget.RecyclerView.ItemDecoration {
        private final Builder b;

        AndroidX(Builder b) { this.b = b; }

        @Override
        public void getItemOffsets(Rect out, View view, androidx.recyclerview.widget.RecyclerView parent, androidx.recyclerview.widget.RecyclerView.State state) {
            b.offsets(out, parent.getChildAdapterPosition(view), state.getItemCount(), false);
        }

        @Override
        public void onDraw(Canvas c, androidx.recyclerview.widget.RecyclerView parent, androidx.recyclerview.widget.RecyclerView.State state) {
            for (int i = 0; i < parent.getChildCount(); i++) {
                View child = parent.getChildAt(i);
                b.draw(c, parent, child, parent.getChildAdapterPosition(child), state.getItemCount(), false);
            }
        }
    }

    public static class Builder extends DividerBuilder<Builder> {
        public Builder(Context context) { super(context); }

        /** The support or the androidx decoration, whichever the calling class passes on. */
        @SuppressWarnings("unchecked")
        public <T> T build() {
            // Unlike the library, whose build() returns a VerticalDividerItemDecoration, this one
            // picks the type at run time from the calling class's bytecode, and gives the support
            // decoration when that class names neither ItemDecoration, names both, or cannot be
            // read.
            return (T) (callerUsesAndroidx() ? new AndroidX(this) : new VerticalDividerItemDecoration(this));
        }
    }
}
