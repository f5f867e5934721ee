package com.garneno.support.utils;

import android.content.Context;

/** dp to px on the screen of a context. */
public final class AbDensityUtils {
    private AbDensityUtils() {
    }

    public static int dip2px(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
