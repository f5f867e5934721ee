package com.jk.libbase.weiget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.RecyclerView;

/**
 * A RecyclerView that lets its scrolling parent (an app bar layout) scroll with it.
 */
public class ARecycleView extends RecyclerView {

    public ARecycleView(Context context) {
        this(context, null);
    }

    public ARecycleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setNestedScrollingEnabled(true);
    }
}
