package com.garneno.kingpharmacist.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/** An on/off switch of the coupon filter; its listener hears each change. */
public class ToggleButton extends View {

    public interface OnToggleChanged {
        void onToggle(boolean on);
    }

    public ToggleButton(Context context) {
        super(context);
    }

    public ToggleButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
