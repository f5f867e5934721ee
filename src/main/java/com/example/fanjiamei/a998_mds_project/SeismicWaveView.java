/*
 * Custom view drawing concentric rings: while idle it draws one opaque circle at a third of the
 * radius. After start() it keeps redrawing three rings that grow from the center and fade as they
 * spread.
 */
package com.example.fanjiamei.a998_mds_project;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * 柔韧性测试里跟着手指的水波：start() 后不断向外扩散、渐隐的圆环。
 */
public class SeismicWaveView extends View {

    private static final int RINGS = 3;
    /**
     * One ring's lifetime in milliseconds; the rings start PERIOD / RINGS = 500 ms apart.
     */
    private static final long PERIOD = 1500;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private long startTime = -1;

    public SeismicWaveView(Context context) {
        this(context, null);
    }

    public SeismicWaveView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(4 * getResources().getDisplayMetrics().density);
        paint.setColor(0xFF00A1E9);
    }

    public void start() {
        startTime = System.currentTimeMillis();
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Asks for 120 dp square, within what the parent's measure specs allow.
        int size = (int) (120 * getResources().getDisplayMetrics().density);
        setMeasuredDimension(resolveSize(size, widthMeasureSpec), resolveSize(size, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cx = getWidth() / 2f, cy = getHeight() / 2f, max = Math.min(cx, cy);
        if (startTime < 0) {
            paint.setAlpha(255);
            canvas.drawCircle(cx, cy, max / 3, paint);
            return;
        }
        long elapsed = System.currentTimeMillis() - startTime;
        for (int i = 0; i < RINGS; i++) {
            // Phase runs from 0 to 1 each period, e.g. at elapsed 2000, ring 1 gives (2000 + 500)
            // % 1500 / 1500 = 0.667, drawn at two thirds of max with alpha 85.
            float phase = ((elapsed + i * PERIOD / RINGS) % PERIOD) / (float) PERIOD;
            paint.setAlpha((int) (255 * (1 - phase)));
            canvas.drawCircle(cx, cy, max * phase, paint);
        }
        // Each draw schedules the next frame and nothing resets startTime, so once started the
        // rings keep animating while the view is drawn.
        postInvalidateOnAnimation();
    }
}
