/*
 * Measures itself to the full width it is offered and derives the height from the drawable's
 * aspect ratio. It falls back to normal ImageView measuring when there is no drawable or the
 * drawable's size is unknown.
 */
package com.jk.libbase.weiget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * An image as wide as its place and as tall as its picture's proportions ask.
 */
public class AutoImageView extends AppCompatImageView {

    public AutoImageView(Context context) {
        super(context);
    }

    public AutoImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        Drawable d = getDrawable();
        if (d != null && d.getIntrinsicWidth() > 0 && d.getIntrinsicHeight() > 0) {
            int width = MeasureSpec.getSize(widthMeasureSpec);
            // A 400x300 picture in a 1080-wide slot gives 1080*300/400 = 810; integer division
            // rounds down, and the height spec is not consulted.
            int height = width * d.getIntrinsicHeight() / d.getIntrinsicWidth();
            setMeasuredDimension(width, height);
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }
}
