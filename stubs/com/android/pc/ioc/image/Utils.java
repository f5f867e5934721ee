// Stand-in for AndroidIOC's image-cache version helper.
package com.android.pc.ioc.image;

import android.os.Build;

public class Utils {
    public static boolean hasHoneycomb() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB;
    }
}
