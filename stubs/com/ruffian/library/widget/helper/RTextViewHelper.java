// Stand-in for RWidgetHelper's RTextViewHelper (com.ruffian.library.widget.helper): the background of
// RBaseHelper plus text colours for the normal, pressed, selected and disabled states.
package com.ruffian.library.widget.helper;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.TextView;

public class RTextViewHelper extends RBaseHelper<TextView> {
    private int textColorNormal;

    public RTextViewHelper(Context context, TextView view, AttributeSet attributeSet) {
        super(context, view, attributeSet);
        textColorNormal = view.getCurrentTextColor();
        TypedArray a = attributes();
        if (a.hasValue(com.garneno.kingpharmacist.R.styleable.RBaseView_text_color_normal)) {
            int normal = a.getColor(com.garneno.kingpharmacist.R.styleable.RBaseView_text_color_normal, 0);
            textColorNormal = normal;
            int pressed = a.getColor(com.garneno.kingpharmacist.R.styleable.RBaseView_text_color_pressed, normal);
            int selected = a.getColor(com.garneno.kingpharmacist.R.styleable.RBaseView_text_color_selected, normal);
            int unable = a.getColor(com.garneno.kingpharmacist.R.styleable.RBaseView_text_color_unable, normal);
            view.setTextColor(new ColorStateList(
                    new int[][]{{-android.R.attr.state_enabled}, {android.R.attr.state_pressed}, {android.R.attr.state_selected}, {}},
                    new int[]{unable, pressed, selected, normal}));
        }
    }

    public int getTextColorNormal() { return textColorNormal; }

    /** The text colour; the other states' colours follow it. */
    public void setTextColorNormal(int color) {
        textColorNormal = color;
        // This replaces any state list with a single colour, so pressed, selected and disabled
        // text colours from XML are dropped after this call.
        mView.setTextColor(color);
    }
}
