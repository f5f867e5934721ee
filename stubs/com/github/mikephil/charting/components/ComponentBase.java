// Stand-in for MPAndroidChart's ComponentBase (com.github.mikephil.charting.components): what every chart
// component has: shown or not, text colour, size and typeface, offsets.
package com.github.mikephil.charting.components;

import android.graphics.Color;
import android.graphics.Typeface;

public abstract class ComponentBase {
    protected boolean mEnabled = true;
    protected int mTextColor = Color.BLACK;
    protected float mTextSize = 10f; // dp
    protected Typeface mTypeface;
    protected float mXOffset = 5f, mYOffset = 5f; // dp

    public void setEnabled(boolean enabled) { mEnabled = enabled; }

    public boolean isEnabled() { return mEnabled; }

    public void setTextColor(int color) { mTextColor = color; }

    public int getTextColor() { return mTextColor; }

    /**
     * Stores the size as given; MPAndroidChart clamps it to 6–24 and converts it from dp to
     * pixels.
     */
    public void setTextSize(float size) { mTextSize = size; }

    public float getTextSize() { return mTextSize; }

    public void setTypeface(Typeface tf) { mTypeface = tf; }

    public Typeface getTypeface() { return mTypeface; }

    public void setXOffset(float xOffset) { mXOffset = xOffset; }

    public float getXOffset() { return mXOffset; }

    public void setYOffset(float yOffset) { mYOffset = yOffset; }

    public float getYOffset() { return mYOffset; }
}
