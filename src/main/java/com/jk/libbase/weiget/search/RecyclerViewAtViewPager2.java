/*
 * Works in dispatchTouchEvent, before the list or its ancestors handle the event. It records the
 * down point, and on each move it compares horizontal and vertical distance from that point. It
 * then tells its parent chain whether intercepting is allowed. The decision is made again on every
 * move, so a gesture can hand over partway through.
 */
package com.jk.libbase.weiget.search;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.recyclerview.widget.RecyclerView;

/**
 * A horizontal list inside a ViewPager2 page: while the finger moves sideways the list keeps the
 * gesture, so the pager does not turn the page.
 */
public class RecyclerViewAtViewPager2 extends RecyclerView {

    private float startX;
    private float startY;

    public RecyclerViewAtViewPager2(Context context) {
        super(context);
    }

    public RecyclerViewAtViewPager2(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                startX = ev.getX();
                startY = ev.getY();
                // From the first touch, ancestors are barred from intercepting until a move shows
                // the direction.
                getParent().requestDisallowInterceptTouchEvent(true);
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = Math.abs(ev.getX() - startX);
                float dy = Math.abs(ev.getY() - startY);
                // Distances are measured from the down point, not from the last move. For example,
                // dx 30 and dy 10 keep the ancestors out, while dx 10 and dy 30, or equal
                // distances, let them intercept.
                getParent().requestDisallowInterceptTouchEvent(dx > dy);
                break;
            default:
                // Up, cancel and other actions lift the bar. getAction is not masked, so
                // secondary-finger down and up events also land here.
                getParent().requestDisallowInterceptTouchEvent(false);
                break;
        }
        return super.dispatchTouchEvent(ev);
    }
}
