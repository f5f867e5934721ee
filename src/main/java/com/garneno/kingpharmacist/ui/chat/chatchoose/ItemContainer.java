package com.garneno.kingpharmacist.ui.chat.chatchoose;

import android.content.Context;
import android.util.AttributeSet;

import com.garneno.kingpharmacist.FlowLayout;

/**
 * A doctor's or pharmacist's label tags, laid out in wrapping rows (a FlowLayout).
 */
public class ItemContainer extends FlowLayout {

    public ItemContainer(Context context) {
        super(context);
    }

    public ItemContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
