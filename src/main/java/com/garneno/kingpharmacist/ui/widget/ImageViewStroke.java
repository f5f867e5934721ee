/*
 * Draws the image as usual, then a 1dp light grey rectangle outline over it, inset so the whole
 * line stays inside the view.
 */
package com.garneno.kingpharmacist.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * A picture with a thin light grey frame (the home page's tiles).
 */
public class ImageViewStroke extends ImageView {

    private final Paint stroke = new Paint(Paint.ANTI_ALIAS_FLAG);

    public ImageViewStroke(Context context) {
        this(context, null);
    }

    public ImageViewStroke(Context context, AttributeSet attrs) {
        super(context, attrs);
        stroke.setStyle(Paint.Style.STROKE);
        stroke.setColor(Color.parseColor("#FFE0E0E0"));
        // Stroke width equals the screen density: 3 px on a density-3 screen, so the frame is 1dp.
        stroke.setStrokeWidth(context.getResources().getDisplayMetrics().density);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // A stroke is centred on its path, so insetting by half its width (1.5 px for a 3 px
        // stroke) keeps the outer edge from being clipped.
        float half = stroke.getStrokeWidth() / 2;
        canvas.drawRect(half, half, getWidth() - half, getHeight() - half, stroke);
    }
}
