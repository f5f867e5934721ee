/*
 * Radio button that swaps its button drawable each time its checked state flips, using the two
 * drawables given through the setters. The swap happens in a listener that each constructor
 * installs.
 */
package com.garneno.kingpharmacist.ui.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.CompoundButton;
import android.widget.RadioButton;

public class BottomRadioButton extends RadioButton {

    private Drawable checkedDra;
    private Drawable unCheckDra;

    public BottomRadioButton(Context context) {
        super(context);
        initListener();
    }

    public BottomRadioButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        initListener();
    }

    private void initListener() {
        setOnCheckedChangeListener(new OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                // If the drawable for the new state is null, the current button drawable stays in
                // place.
                if (b) {
                    if (checkedDra != null) {
                        setButtonDrawable(checkedDra);
                    }
                } else if (unCheckDra != null) {
                    setButtonDrawable(unCheckDra);
                }
            }
        });
    }

    /**
     * Takes effect only at the next check change; the drawable shown now is not replaced here.
     */
    public void setCheckedDra(Drawable checkedDra) {
        this.checkedDra = checkedDra;
    }

    public void setUnCheckDra(Drawable unCheckDra) {
        this.unCheckDra = unCheckDra;
    }

    /**
     * Stops later swaps but leaves the current drawable on screen.
     */
    public void clearDra() {
        checkedDra = null;
        unCheckDra = null;
    }
}
