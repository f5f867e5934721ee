/*
 * Decorates the city picker's RecyclerView with letter headers. header decides, from the list
 * given to the constructor, whether a position starts a new initial. getItemOffsets reserves a
 * strip of that height above such rows, and onDraw paints the grey strip and the letter into that
 * space for each visible child. The list is read on every layout and draw, so it must line up with
 * the adapter's positions.
 */
package com.garneno.kingpharmacist.ui.activity.inspection;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.garneno.kingpharmacist.models.AllCityBean;

import java.util.List;

/**
 * Draws each letter's header above the first city of its section in the city picker's list (the
 * hot cities' row has its own title).
 */
public class SectionItemDecoration extends RecyclerView.ItemDecoration {
    private final List<AllCityBean> data;
    private final int height;
    private final Paint background = new Paint();
    private final Paint text = new Paint(Paint.ANTI_ALIAS_FLAG);

    public SectionItemDecoration(Context context, List<AllCityBean> data) {
        this.data = data;
        float density = context.getResources().getDisplayMetrics().density;
        // 28 dp in pixels, for example 84 px at density 3; it also sets the text inset below.
        height = (int) (28 * density);
        background.setColor(0xFFF2F2F2);
        text.setColor(0xFF666666);
        text.setTextSize(14 * density);
    }

    /**
     * Returns the initial when the position is the first of its letter run, and null otherwise.
     * NO_POSITION (-1), out-of-range positions, the hot row (type 1) and rows without an initial
     * all get null. For initials A, A, B the results are A, null, B.
     */
    private String header(int position) {
        if (position < 0 || position >= data.size() || data.get(position).getType() == 1) return null;
        String initial = data.get(position).getInitial();
        if (initial == null) return null;
        // Position 0 has no predecessor, so a non-null initial there always gets a header.
        String before = position == 0 ? null : data.get(position - 1).getInitial();
        return initial.equals(before) ? null : initial;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        // Only the top offset is set; it pushes the row down to leave the strip that onDraw fills.
        outRect.set(0, header(parent.getChildAdapterPosition(view)) == null ? 0 : height, 0, 0);
    }

    @Override
    public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            String title = header(parent.getChildAdapterPosition(child));
            if (title == null) continue;
            // The strip runs from the child's top up by one header height, inside the offset
            // reserved above.
            int bottom = child.getTop();
            c.drawRect(parent.getPaddingLeft(), bottom - height, parent.getWidth() - parent.getPaddingRight(), bottom, background);
            // The text starts half a header height in from the left padding, and its baseline sits
            // a third of the height above the row: at 84 px that is 42 px in and 28 px up.
            c.drawText(title, parent.getPaddingLeft() + height / 2f, bottom - height / 3f, text);
        }
    }
}
