package com.jk.libbase.view;

import android.content.Context;
import android.util.AttributeSet;

import com.jk.libbase.weiget.AutoImageView;

/**
 * A loading/empty picture that keeps its proportions at the width it is given.
 */
public class Resizable2ImageView extends AutoImageView {

    public Resizable2ImageView(Context context) {
        super(context);
    }

    public Resizable2ImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
