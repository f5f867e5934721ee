package com.teldanix.shopmodule.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The empty state of a list (EmptyView) that hears a tap anywhere on it.
 */
public class EmptyLayout extends EmptyView {

    /** Tap on the empty state. */
    public interface EmptyLayoutClick {
        void emptyLayoutClick();
    }

    public EmptyLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setEmptyLayoutClick(EmptyLayoutClick click) {
        setOnClickListener(v -> click.emptyLayoutClick());
    }
}
