/*
 * Draws a chart cursor whose position is kept in axis values and converted to pixels through a
 * ChartAxis on every draw, so it follows the axis' current layout. A value of -1 on either
 * coordinate means hidden, and draw does nothing until setPosition supplies both. The mode picks
 * one drawing routine. In grid mode, flags added with addFlag make either crossing line dashed and
 * add a circle or cross marker. One Paint, set up in the constructor and changed by setColor and
 * setStrokeWidth, serves every routine.
 */
package lorritro.hearing.core.testing.chart;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathEffect;
import android.graphics.RectF;

public class CursorDrawer {

    public static final int MODE_CROSS  = 0;
    public static final int MODE_CIRCLE = 1;
    public static final int MODE_GRID   = 2;
    public static final int MODE_LINE   = 3;

    /**
     * These flags share bits, and each test in drawGrid requires all bits of its flag. Adding 5
     * and 3 gives 7, which passes both line tests. Adding 40 and 24 gives 56, which passes both
     * marker tests, while 40 alone gives 8 against 24 and fails the cross test.
     */
    public static final int FLAG_HORIZONTAL_LINE = 5;
    public static final int FLAG_VERTICAL_LINE   = 3;
    public static final int FLAG_CIRCLE          = 40;
    public static final int FLAG_CROSS_MARK      = 24;

    /**
     * -1 marks no position; clearPosition restores it and draw checks for it.
     */
    private float cursorX   = -1;
    private float cursorY   = -1;
    /**
     * Pixel radius of the circle marker and half-width of the cross marker; it does not change
     * with stroke width.
     */
    private static float CURSOR_RADIUS = 12;

    private int             mode;
    private int             flags;
    protected int             color;
    protected float           strokeWidth;
    private RectF           bounds;
    private ChartAxis       scale;
    private PathEffect      dashEffect;
    protected Paint           paint;

    /**
     * Defaults to grid mode with no flags: solid crossing lines and no marker, drawn with a red, 4
     * pixel, anti-aliased stroke.
     */
    public CursorDrawer(RectF bounds, ChartAxis scale) {
        this.flags = 0;
        this.mode = MODE_GRID;
        this.scale = scale;
        this.bounds = bounds;
        this.color = Color.RED;
        strokeWidth = 4.0f;

        paint = new Paint();
        paint.setColor(color);
        paint.setStrokeWidth(strokeWidth);
        paint.setStyle(Paint.Style.STROKE);
        paint.setAntiAlias(true);

        // Alternating 5 pixel dashes and gaps, starting 1 pixel into the pattern.
        dashEffect = new DashPathEffect(new float[] {5, 5, 5, 5}, 1);
    }

    public void clearFlags() {
        flags = 0;
    }

    public void setStrokeWidth(float width) {
        strokeWidth = width;
        paint.setStrokeWidth(width);
    }

    public void setPosition(float x, float y) {
        cursorX = x;
        cursorY = y;
    }

    public void addFlag(int flag) {
        flags |= flag;
    }

    public void draw(Canvas canvas) {
        // Both coordinates must differ from -1, the hidden state.
        if (cursorY == -1 || cursorX == -1) { return; }

        switch (mode) {
            case MODE_CROSS:
                drawCrossCursor(canvas);
                break;
            case MODE_CIRCLE:
                drawCircleCursor(canvas);
                break;
            case MODE_GRID:
                drawGrid(canvas);
                break;
            case MODE_LINE:
                drawVerticalLine(canvas);
                break;
        }
    }

    private void drawCircleCursor(Canvas canvas) {
        canvas.drawCircle(scale.xToPixel(cursorX),
                scale.yToPixel(cursorY),
                CURSOR_RADIUS, paint);
    }

    private void drawCrossCursor(Canvas canvas) {
        float x = scale.xToPixel(cursorX),
                y = scale.yToPixel(cursorY);

        // Two diagonals through the point, each reaching CURSOR_RADIUS to either side, form an X.
        canvas.drawLines(new float[]{
                x - CURSOR_RADIUS, y + CURSOR_RADIUS,
                x + CURSOR_RADIUS, y - CURSOR_RADIUS,
                x - CURSOR_RADIUS, y - CURSOR_RADIUS,
                x + CURSOR_RADIUS, y + CURSOR_RADIUS,
        }, paint);
    }

    private void drawGrid(Canvas canvas) {
        Path path = new Path();

        // The effect stays set on the shared paint. The vertical line's choice below therefore
        // carries into the circle and cross markers drawn after it, and into later draws in other
        // modes.
        if ((flags & FLAG_HORIZONTAL_LINE) == FLAG_HORIZONTAL_LINE) {
            paint.setPathEffect(dashEffect);
        } else {
            paint.setPathEffect(null);
        }

        // The horizontal line spans this drawer's bounds, while its height comes from the axis' y
        // pixels.
        path.moveTo(bounds.left, scale.yToPixel(cursorY));
        path.lineTo(bounds.right, scale.yToPixel(cursorY));
        canvas.drawPath(path, paint);
        path.reset();

        if ((flags & FLAG_VERTICAL_LINE) == FLAG_VERTICAL_LINE) {
            paint.setPathEffect(dashEffect);
        } else {
            paint.setPathEffect(null);
        }

        path.moveTo(scale.xToPixel(cursorX), bounds.top);
        path.lineTo(scale.xToPixel(cursorX), bounds.bottom);
        canvas.drawPath(path, paint);
        path.reset();

        if ((flags & FLAG_CIRCLE) == FLAG_CIRCLE) {
            drawCircleCursor(canvas);
        }

        if ((flags & FLAG_CROSS_MARK) == FLAG_CROSS_MARK) {
            drawCrossCursor(canvas);
        }
    }

    /**
     * Draws only at the cursor's x pixel, but cursorY must still be set for draw to get here.
     */
    private void drawVerticalLine(Canvas canvas) {
        Path path = new Path();
        path.moveTo(scale.xToPixel(cursorX), bounds.top);
        path.lineTo(scale.xToPixel(cursorX), bounds.bottom);
        canvas.drawPath(path, paint);
        path.reset();
    }

    public void clearPosition() {
        cursorX = -1;
        cursorY = -1;
    }

    /**
     * Values other than the four MODE constants make draw do nothing.
     */
    public void setMode(int mode) {
        this.mode = mode;
    }

    public float getCursorX() {
        return cursorX;
    }

    public void setColor(int color) {
        this.color = color;
        paint.setColor(color);
    }

    public float getCursorY() {
        return cursorY;
    }

}
