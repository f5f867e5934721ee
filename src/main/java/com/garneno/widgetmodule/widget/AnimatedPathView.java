package com.garneno.widgetmodule.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathMeasure;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * Draws a set of line paths, each revealed up to a share (percentage 0..1) of its length, so an
 * ObjectAnimator on "percentage" draws the lines in.
 */
public class AnimatedPathView extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final List<Path> paths = new ArrayList<>();
    private float percentage;

    public AnimatedPathView(Context context, int color, float width) {
        super(context);
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(color);
        paint.setStrokeWidth(width * context.getResources().getDisplayMetrics().density);
    }

    /** A straight path from start {x, y} to end {x, y}. */
    public static Path initPath(float[] start, float[] end) {
        Path path = new Path();
        path.moveTo(start[0], start[1]);
        path.lineTo(end[0], end[1]);
        return path;
    }

    public void setPaths(List<Path> paths) {
        this.paths.clear();
        this.paths.addAll(paths);
        invalidate();
    }

    public void setPercentage(float percentage) {
        this.percentage = percentage;
        invalidate();
    }

    public void clearCanvas() {
        paths.clear();
        percentage = 0;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        for (Path path : paths) {
            float length = new PathMeasure(path, false).getLength();
            // a dash as long as the path, shifted so only the revealed share shows
            paint.setPathEffect(new DashPathEffect(new float[]{length, length}, length * (1 - percentage)));
            canvas.drawPath(path, paint);
        }
    }
}
