/*
 * Holds the picture in a single Matrix that only ever scales uniformly and translates.
 * setImageBitmap fits the picture to the frame, a pinch scales it around the fingers, and a
 * one-finger drag moves it. After each pinch or drag, keepFrameCovered pushes it back over the
 * frame, and clip() renders the view and cuts out the frame square. The frame comes from the view
 * size and mHorizontalPadding, so the padding has to be set before the bitmap for the first fit to
 * use it.
 */
package com.garneno.setting.ui.personalInfo.clipimg;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;

/**
 * The picture under the crop frame: it first fills the frame (the centred square as wide as the view less
 * the horizontal padding), can be pinched larger and dragged, never leaving a gap inside the frame; clip()
 * gives what the frame shows.
 */
public class ClipZoomImageView extends ImageView implements ScaleGestureDetector.OnScaleGestureListener {
    /**
     * Upper zoom limit, as a multiple of minScale rather than an absolute scale.
     */
    private static final float MAX_SCALE = 4f;
    private final Matrix matrix = new Matrix();
    private final ScaleGestureDetector scaleDetector;
    /**
     * The scale at which the picture just covers the frame; it is the lower zoom limit and is
     * recomputed by each fitFrame.
     */
    private float minScale = 1f;
    private float lastX, lastY;
    private int mHorizontalPadding;

    public ClipZoomImageView(Context context) {
        super(context);
        setScaleType(ScaleType.MATRIX);
        scaleDetector = new ScaleGestureDetector(context, this);
    }

    public void setmHorizontalPadding(int mHorizontalPadding) {
        this.mHorizontalPadding = mHorizontalPadding;
    }

    @Override
    public void setImageBitmap(Bitmap bm) {
        super.setImageBitmap(bm);
        fitFrame();
    }

    /** Scales the picture so that it just covers the frame, centred. */
    private void fitFrame() {
        Drawable d = getDrawable();
        // Skips the fit while the view has no width yet, or when the drawable has no intrinsic
        // size; the matrix is then left as it was.
        if (d == null || getWidth() == 0 || d.getIntrinsicWidth() <= 0 || d.getIntrinsicHeight() <= 0) return;
        float side = getWidth() - 2 * mHorizontalPadding;
        // The larger ratio makes the picture's shorter side fill the frame. Example: a frame side
        // of 1000 and a 2000×1500 picture give max(0.5, 0.667) = 0.667, so the picture shows at
        // 1333×1000 and overflows only sideways.
        minScale = Math.max(side / d.getIntrinsicWidth(), side / d.getIntrinsicHeight());
        matrix.reset();
        matrix.postScale(minScale, minScale);
        // Centres the scaled picture in the whole view; the frame is centred as well, so the
        // picture covers it.
        matrix.postTranslate((getWidth() - d.getIntrinsicWidth() * minScale) / 2, (getHeight() - d.getIntrinsicHeight() * minScale) / 2);
        setImageMatrix(matrix);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Every event goes to the scale detector first; a move then pans only when one finger is
        // down and no pinch is in progress.
        scaleDetector.onTouchEvent(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastX = event.getX();
                lastY = event.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                if (!scaleDetector.isInProgress() && event.getPointerCount() == 1) {
                    matrix.postTranslate(event.getX() - lastX, event.getY() - lastY);
                    keepFrameCovered();
                }
                // The last point is updated on every move, pinch or not, so a drag that follows a
                // pinch does not jump.
                lastX = event.getX();
                lastY = event.getY();
                break;
            default:
                break;
        }
        // Consuming every event, ACTION_DOWN included, keeps the rest of the gesture coming to
        // this view.
        return true;
    }

    @Override
    public boolean onScale(ScaleGestureDetector detector) {
        float current = currentScale();
        float factor = detector.getScaleFactor();
        // Clamps the factor so the result stays between minScale and 4×minScale. Example: minScale
        // 0.667, current 2.5 and factor 1.2 would give 3.0, above 2.667, so the factor becomes
        // 2.667 / 2.5 ≈ 1.067.
        if (current * factor < minScale) factor = minScale / current;
        if (current * factor > MAX_SCALE * minScale) factor = MAX_SCALE * minScale / current;
        matrix.postScale(factor, factor, detector.getFocusX(), detector.getFocusY());
        keepFrameCovered();
        return true;
    }

    @Override
    public boolean onScaleBegin(ScaleGestureDetector detector) {
        return true;
    }

    @Override
    public void onScaleEnd(ScaleGestureDetector detector) {
    }

    private float currentScale() {
        float[] values = new float[9];
        matrix.getValues(values);
        // MSCALE_X alone gives the scale because the matrix is never rotated or skewed.
        return values[Matrix.MSCALE_X];
    }

    /** Moves the picture back so that no part of the frame is left uncovered. */
    private void keepFrameCovered() {
        Drawable d = getDrawable();
        if (d == null) return;
        RectF rect = new RectF(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
        matrix.mapRect(rect);
        float side = getWidth() - 2 * mHorizontalPadding;
        float left = mHorizontalPadding, top = (getHeight() - side) / 2, right = left + side, bottom = top + side;
        float dx = 0, dy = 0;
        // Edges are measured against the frame, not the view. The scale never drops below
        // minScale, so the picture is at least as large as the frame and at most one side per axis
        // can show a gap. For example, a left edge at 60 with the frame edge at 40 gives dx = −20.
        if (rect.left > left) dx = left - rect.left;
        if (rect.right < right) dx = right - rect.right;
        if (rect.top > top) dy = top - rect.top;
        if (rect.bottom < bottom) dy = bottom - rect.bottom;
        matrix.postTranslate(dx, dy);
        setImageMatrix(matrix);
    }

    /** What the frame shows, as a bitmap of the frame's size. */
    public Bitmap clip() {
        // Draws the whole view into a view-sized ARGB_8888 bitmap and cuts the frame square from
        // it, so the result is side×side pixels at screen resolution rather than at the picture's
        // own resolution.
        Bitmap whole = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_8888);
        draw(new Canvas(whole));
        int side = getWidth() - 2 * mHorizontalPadding;
        return Bitmap.createBitmap(whole, mHorizontalPadding, (getHeight() - side) / 2, side, side);
    }
}
