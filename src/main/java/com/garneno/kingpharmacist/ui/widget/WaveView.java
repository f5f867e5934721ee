/*
 * Fills a shape whose top edge is one full sine period across the width, centred at mid-height
 * with an amplitude of a quarter of the height. Its bottom edge is the view's bottom.
 */
package com.garneno.kingpharmacist.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

/**
 * The light wave drawn along the bottom edge of the home banner.
 */
public class WaveView extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();

    public WaveView(Context context) {
        this(context, null);
    }

    public WaveView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.WHITE);
        paint.setStyle(Paint.Style.FILL);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int w = getWidth(), h = getHeight();
        // Before layout the width is zero, and the sine step divides by it.
        if (w == 0 || h == 0) {
            return;
        }
        path.reset();
        path.moveTo(0, h);
        // Samples every 4 px; the final lineTo(w, h) closes the shape even when w is not a
        // multiple of 4. With h 40: y is 20 at x 0, 30 at w/4 and 10 at 3w/4.
        for (int x = 0; x <= w; x += 4) {
            float y = (float) (h / 2.0 + h / 4.0 * Math.sin(2 * Math.PI * x / w));
            path.lineTo(x, y);
        }
        path.lineTo(w, h);
        path.close();
        canvas.drawPath(path, paint);
    }
}
