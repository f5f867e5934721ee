package com.garneno.kingpharmacist.utils;

import android.content.Context;

/**
 * Number helpers of the older screens; the phone and password checks are Utils' own.
 */
public class NumberUtils extends Utils {

    /** dp to pixels. */
    public static int dip(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    /** A number's text without trailing zeros or a trailing dot: "8.50" gives "8.5", "9.0" gives "9". */
    public static String subZeroAndDot(String s) {
        if (s != null && s.indexOf('.') > 0) {
            s = s.replaceAll("0+$", "");
            s = s.replaceAll("[.]$", "");
        }
        return s;
    }
}
