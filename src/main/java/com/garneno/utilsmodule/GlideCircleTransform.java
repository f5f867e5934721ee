package com.garneno.utilsmodule;

import android.content.Context;

/**
 * Glide transformation to a circle, in the older modules (widgetmodule's GlideCircleTransform).
 */
public class GlideCircleTransform extends com.garneno.widgetmodule.widget.GlideCircleTransform {

    public GlideCircleTransform(Context context) {
        super(context);
    }
}
