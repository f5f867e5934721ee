package com.garneno.kingpharmacist.mainhomepage.recommendGoods;

import android.content.Context;
import android.support.design.widget.CoordinatorLayout;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * A CoordinatorLayout that tells its listener of every touch that starts, before its children get
 * it (the home page stops a running app-bar fling there).
 */
public class CustomCoordinatorLayout extends CoordinatorLayout {

    public interface OnInterceptTouchListener {
        void onIntercept();
    }

    private OnInterceptTouchListener onInterceptTouchListener;

    public CustomCoordinatorLayout(Context context) {
        super(context);
    }

    public CustomCoordinatorLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomCoordinatorLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setOnInterceptTouchListener(OnInterceptTouchListener listener) {
        this.onInterceptTouchListener = listener;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN && onInterceptTouchListener != null) {
            onInterceptTouchListener.onIntercept();
        }
        return super.onInterceptTouchEvent(ev);
    }
}
