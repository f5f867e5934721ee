package com.garneno.widgetmodule.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

/**
 * The wave drawn along the bottom edge of the banner (ImageCycleView).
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
        int w = getWidth();
        int h = getHeight();
        path.reset();
        path.moveTo(0, h);
        path.lineTo(0, h / 2f);
        path.quadTo(w / 4f, 0, w / 2f, h / 2f);
        path.quadTo(w * 3 / 4f, h, w, h / 2f);
        path.lineTo(w, h);
        path.close();
        canvas.drawPath(path, paint);
    }
}
