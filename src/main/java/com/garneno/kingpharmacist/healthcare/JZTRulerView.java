/*
 * Custom view that draws a ruler around a float value and lets horizontal drags step that value.
 * The range and step come from XML attributes. setValue is the single path that snaps, clamps,
 * redraws and notifies, and both callers and onTouchEvent use it. onDraw places every tick
 * relative to the current value, so the ruler seems to slide under a fixed centre line.
 */
package com.garneno.kingpharmacist.healthcare;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.garneno.kingpharmacist.R;

import java.text.DecimalFormat;

/**
 * A horizontal ruler: ticks every perValue from minValue to maxValue, the value under the centre
 * line; dragging moves it and reports each change.
 */
public class JZTRulerView extends View {
    public interface OnValueChangeListener {
        void onValueChange(float value);
    }

    private final float minValue, maxValue, perValue;
    private final float tickGap;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final DecimalFormat decimalFormat;
    private float value;
    private float lastX;
    private OnValueChangeListener listener;

    public JZTRulerView(Context context) {
        this(context, null);
    }

    public JZTRulerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.JZTRulerView);
        minValue = a.getFloat(R.styleable.JZTRulerView_minValue, 0f);
        maxValue = a.getFloat(R.styleable.JZTRulerView_maxValue, 300f);
        perValue = a.getFloat(R.styleable.JZTRulerView_perValue, 1f);
        value = a.getFloat(R.styleable.JZTRulerView_selectorValue, minValue);
        a.recycle();
        // Ticks are 8 dp apart in pixels; at density 2 that is 16 px per step.
        tickGap = 8 * getResources().getDisplayMetrics().density;
        // A step below 1, such as 0.1, needs one decimal; any other step prints whole numbers.
        decimalFormat = new DecimalFormat(perValue < 1 ? "0.0" : "0");
    }

    public DecimalFormat getDecimalFormat() {
        return decimalFormat;
    }

    public void setValueChangeListener(OnValueChangeListener listener) {
        this.listener = listener;
    }

    /** Moves the ruler to value (within its range, on a tick) and reports it. */
    public void setValue(float value) {
        // Snaps to the nearest multiple of perValue, then clamps. With step 0.5, 72.6 is 145.2
        // steps, which rounds to 145 and gives 72.5; 400 with a max of 300 becomes 300.
        float v = Math.max(minValue, Math.min(maxValue, Math.round(value / perValue) * perValue));
        // An unchanged value neither redraws nor notifies, so dragging against a limit stays
        // silent.
        if (v == this.value) return;
        this.value = v;
        invalidate();
        if (listener != null) listener.onValueChange(v);
    }

    public float getValue() {
        return value;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastX = event.getX();
                // Keeps a scrolling parent from taking over the drag.
                getParent().requestDisallowInterceptTouchEvent(true);
                return true;
            case MotionEvent.ACTION_MOVE:
                // Moving the finger left raises the value. A 40 px drag left with 16 px gaps gives
                // 2 ticks, and the cast drops the 8 px remainder.
                int ticks = (int) ((lastX - event.getX()) / tickGap);
                if (ticks != 0) {
                    // lastX advances only by whole ticks, so the leftover distance counts toward
                    // the next step.
                    lastX -= ticks * tickGap;
                    setValue(value + ticks * perValue);
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float centre = getWidth() / 2f, h = getHeight();
        paint.setStrokeWidth(2);
        paint.setColor(Color.LTGRAY);
        // Index of the tick at the left edge. Value 120, min 0, step 1, centre 160 px and gap 16
        // px give 120 − 10 = 110.
        int first = (int) Math.floor((value - minValue) / perValue - centre / tickGap);
        // Starting at 0 keeps ticks below minValue from being drawn.
        for (int i = Math.max(0, first); ; i++) {
            float tick = minValue + i * perValue;
            float x = centre + (tick - value) / perValue * tickGap;
            if (tick > maxValue || x > getWidth()) break;
            // Every tenth step from minValue is drawn to half height, the rest to a quarter.
            canvas.drawLine(x, 0, x, i % 10 == 0 ? h / 2 : h / 4, paint);
        }
        paint.setColor(Color.rgb(0x28, 0xC4, 0xAF));
        paint.setStrokeWidth(4);
        // Drawn last so the centre marker sits on top of the ticks.
        canvas.drawLine(centre, 0, centre, h * 0.6f, paint);
    }
}
