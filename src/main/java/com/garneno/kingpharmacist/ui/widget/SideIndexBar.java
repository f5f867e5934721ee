/*
 * Draws a fixed column of labels, each taking an equal slice of the height above the
 * navigation-bar gap. On touch, the finger's vertical position is mapped to the same slices to
 * pick a label. The last picked index is remembered, so the overlay and listener fire only when
 * the finger enters a new slice. Lifting or cancelling resets that index and hides the overlay.
 */
package com.garneno.kingpharmacist.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

/**
 * The city picker's letter bar: touching or sliding over a letter shows it in the overlay text
 * and tells the listener the section.
 */
public class SideIndexBar extends View {
    /**
     * A label's index here is the position reported to the listener; adding or removing labels
     * changes every slice's height.
     */
    private static final String[] INDEX = {"热", "A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M",
            "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z"};

    public interface OnIndexTouchedChangedListener {
        void onIndexChanged(String section, int position);
    }

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private TextView overlayTextView;
    private OnIndexTouchedChangedListener listener;
    private int navigationBarHeight;
    /**
     * -1 means no touch is in progress, so the first ACTION_DOWN reports any in-range slice.
     */
    private int current = -1;

    public SideIndexBar(Context context) {
        this(context, null);
    }

    public SideIndexBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(0xFF666666);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(11 * getResources().getDisplayMetrics().density);
    }

    /** Leaves this much room (px) at the bottom, under which the navigation bar lies. */
    public void setNavigationBarHeight(int height) {
        navigationBarHeight = height;
        invalidate();
    }

    public SideIndexBar setOverlayTextView(TextView overlay) {
        overlayTextView = overlay;
        return this;
    }

    public void setOnIndexChangedListener(OnIndexTouchedChangedListener listener) {
        this.listener = listener;
    }

    private float itemHeight() {
        // Example: a 1000 px view with a 190 px gap leaves 810 / 27 = 30 px per label.
        return (getHeight() - navigationBarHeight) / (float) INDEX.length;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float h = itemHeight();
        for (int i = 0; i < INDEX.length; i++) {
            // Putting the baseline at three-quarters of the slice roughly centres each glyph: with
            // 30 px slices, label 2 draws at y 82.5.
            canvas.drawText(INDEX[i], getWidth() / 2f, h * i + h * 0.75f, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                // Truncation maps y 65 with 30 px slices to index 2; indexes past the last label,
                // as in the bottom gap, are ignored below.
                int index = (int) (event.getY() / itemHeight());
                if (index >= 0 && index < INDEX.length && index != current) {
                    current = index;
                    if (overlayTextView != null) {
                        overlayTextView.setVisibility(VISIBLE);
                        overlayTextView.setText(INDEX[index]);
                    }
                    if (listener != null) listener.onIndexChanged(INDEX[index], index);
                }
                // Consuming ACTION_DOWN is what lets the view receive the following MOVE and UP
                // events.
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                current = -1;
                if (overlayTextView != null) overlayTextView.setVisibility(GONE);
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }
}
