// Stand-in for FlycoDialog's CornerUtils (com.flyco.dialog.utils): a filled rounded-rectangle drawable.
package com.flyco.dialog.utils;

import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;

public class CornerUtils {
    public static Drawable cornerDrawable(int bgColor, float radius) {
        GradientDrawable d = new GradientDrawable();
        d.setCornerRadius(radius);
        d.setColor(bgColor);
        return d;
    }
}
