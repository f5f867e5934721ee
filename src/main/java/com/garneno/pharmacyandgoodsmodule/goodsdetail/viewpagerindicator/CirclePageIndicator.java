package com.garneno.pharmacyandgoodsmodule.goodsdetail.viewpagerindicator;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The dots under the goods pictures: the served ViewPagerIndicator's circle indicator.
 */
public class CirclePageIndicator extends com.viewpagerindicator.CirclePageIndicator {

    public CirclePageIndicator(Context context) {
        super(context);
    }

    public CirclePageIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
