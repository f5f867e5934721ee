/*
 * Colours the line from its selected state, so selecting it in a tab row restyles it with no extra
 * call.
 */
package com.jk.libbase.weiget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;

/**
 * The underline of a tab: coloured when selected, light grey otherwise.
 */
public class CheckLineView extends View {

    public CheckLineView(Context context) {
        this(context, null);
    }

    public CheckLineView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Runs the override once, so a new line starts in the unselected colour.
        setSelected(false);
    }

    @Override
    public void setSelected(boolean selected) {
        super.setSelected(selected);
        setBackgroundColor(selected ? Color.parseColor("#FF2F7CF6") : Color.parseColor("#FFEEEEEE"));
    }
}
