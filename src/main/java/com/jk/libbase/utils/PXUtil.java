package com.jk.libbase.utils;

import android.content.res.Resources;

public class PXUtil {

    public static int dpToPx(int dp) {
        return Math.round(dp * Resources.getSystem().getDisplayMetrics().density);
    }
}
