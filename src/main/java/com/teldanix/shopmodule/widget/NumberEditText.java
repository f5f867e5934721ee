/*
 * Adds nothing to AppCompatEditText: each of its three constructors passes its arguments straight
 * to the matching superclass constructor, so it behaves as a plain AppCompat text field.
 */
package com.teldanix.shopmodule.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * A text field of the order forms (the cancel reason).
 */
public class NumberEditText extends AppCompatEditText {
    public NumberEditText(Context context) {
        super(context);
    }

    public NumberEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NumberEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
