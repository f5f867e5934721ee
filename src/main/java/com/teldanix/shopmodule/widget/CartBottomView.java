package com.teldanix.shopmodule.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * The cart bar at the bottom of a product's page (its views are the layout's children).
 */
public class CartBottomView extends LinearLayout {

    public CartBottomView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
