package com.jk.libbase.weiget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The prescription list's countdown: the same as DsCountDownView.
 */
public class CountDownView extends DsCountDownView {

    public CountDownView(Context context) {
        super(context);
    }

    public CountDownView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
