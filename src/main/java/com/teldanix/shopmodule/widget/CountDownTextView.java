/*
 * An AppCompatTextView with the three standard constructors, so it can be built in code or
 * inflated from XML with attributes and a default style. It adds no behaviour of its own.
 */
package com.teldanix.shopmodule.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * The countdown text of the home and order screens.
 */
public class CountDownTextView extends AppCompatTextView {
    public CountDownTextView(Context context) {
        super(context);
    }

    public CountDownTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CountDownTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
