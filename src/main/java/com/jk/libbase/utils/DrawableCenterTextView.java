/*
 * Draws the left compound drawable and the text as one centred block. onDraw measures the text,
 * adds the drawable padding and the drawable's width, shifts the canvas right, runs the normal
 * drawing, then restores the canvas.
 */
package com.jk.libbase.utils;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * A text whose left drawable and text are centred together, not drawn at the view's left edge.
 */
public class DrawableCenterTextView extends AppCompatTextView {

    public DrawableCenterTextView(Context context) {
        super(context);
    }

    public DrawableCenterTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DrawableCenterTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        Drawable left = getCompoundDrawables()[0];
        if (left != null) {
            float textWidth = getPaint().measureText(getText().toString());
            float body = textWidth + getCompoundDrawablePadding() + left.getIntrinsicWidth();
            canvas.save();
            // The shift is half the free width minus the left padding, and never negative. For
            // example, width 300, body 100 and padding 10 give (300-100)/2-10 = 90 px, so the
            // block starts at x = 100.
            canvas.translate(Math.max(0, (getWidth() - body) / 2 - getPaddingLeft()), 0);
            super.onDraw(canvas);
            canvas.restore();
        } else {
            super.onDraw(canvas);
        }
    }
}
