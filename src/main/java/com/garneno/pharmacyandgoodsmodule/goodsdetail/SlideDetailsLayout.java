package com.garneno.pharmacyandgoodsmodule.goodsdetail;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * Holds the goods page in two parts, the front (first child) and the details behind it (second
 * child). Open shows the details, close shows the front again; the listener hears each change.
 */
public class SlideDetailsLayout extends LinearLayout {

    public interface OnSlideDetailsListener {
        void onStatusChanged(boolean open);
    }

    private OnSlideDetailsListener listener;
    private boolean open;

    public SlideDetailsLayout(Context context) {
        super(context);
        setOrientation(VERTICAL);
    }

    public SlideDetailsLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        show(false);
    }

    public void setOnSlideDetailsListener(OnSlideDetailsListener listener) {
        this.listener = listener;
    }

    /** Shows the details. */
    public void smoothOpen(boolean smooth) {
        if (!open) show(true);
    }

    /** Shows the front again. */
    public void smoothClose(boolean smooth) {
        if (open) show(false);
    }

    private void show(boolean open) {
        if (getChildCount() < 2) return;
        this.open = open;
        getChildAt(0).setVisibility(open ? GONE : VISIBLE);
        getChildAt(1).setVisibility(open ? VISIBLE : GONE);
        if (listener != null) listener.onStatusChanged(open);
    }

    /** Lets go of the listener (the page is going away). */
    public void clear() {
        listener = null;
    }
}
