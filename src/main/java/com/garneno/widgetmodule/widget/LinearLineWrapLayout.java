package com.garneno.widgetmodule.widget;

import android.content.Context;
import android.widget.LinearLayout;

/**
 * A linear layout; its LayoutParams are what the profile tab gives the single banner image it
 * puts in its (linear) banner row.
 */
public class LinearLineWrapLayout extends LinearLayout {

    public LinearLineWrapLayout(Context context) {
        super(context);
    }

    public static class LayoutParams extends LinearLayout.LayoutParams {

        public LayoutParams(int width, int height) {
            super(width, height);
        }
    }
}
