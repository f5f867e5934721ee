package com.garneno.kingpharmacist.ui.chat;

import android.content.Context;

/**
 * Glide transformation to a circle, for the older screens (widgetmodule's GlideCircleTransform).
 */
public class GlideCircleTransform extends com.garneno.widgetmodule.widget.GlideCircleTransform {

    public GlideCircleTransform(Context context) {
        super(context);
    }
}
