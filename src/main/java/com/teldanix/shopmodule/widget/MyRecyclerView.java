/*
 * RecyclerView that reports taps, meaning gestures with no move between down and up, to an
 * OnMyTouchListener and leaves scrolling unchanged.
 */
package com.teldanix.shopmodule.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.recyclerview.widget.RecyclerView;

/**
 * 处理Recyclerview和滑动listview冲突
 */


public class MyRecyclerView extends RecyclerView {

    private OnMyTouchListener listener;

    /**
     * True once any move event arrives after the last down or cancel; even a one-pixel drift
     * counts.
     */
    private boolean moved = false;

    public MyRecyclerView(Context context) {
        super(context);
    }

    public MyRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {

        // Only events routed through interception reach this method; once the list takes over a
        // gesture itself, the rest of it goes to onTouchEvent and no up is seen here.
        if (e.getAction() == MotionEvent.ACTION_DOWN || e.getAction() == MotionEvent.ACTION_CANCEL) {
            moved = false;
        }

        if (e.getAction() == MotionEvent.ACTION_MOVE) {
            moved = true;
        }

        if (e.getAction() == MotionEvent.ACTION_UP) {
            if (!moved) {
                if (listener != null) {
                    listener.onTouch();
                }
            }
        }

        // Always returns the superclass result, so tap detection never takes or changes the
        // gesture.
        return super.onInterceptTouchEvent(e);
    }

    public void setListener(OnMyTouchListener listener) {
        this.listener = listener;
    }

    public interface OnMyTouchListener {
        void onTouch();
    }
}
