/*
 * Wraps one content view, made by the subclass, and lets the user drag it along the scroll axis
 * when the content reports that it is at its start or end. onInterceptTouchEvent records where the
 * touch began and takes over the gesture once the movement passes the touch slop in a direction
 * that is ready. onTouchEvent then moves the content by half the finger's distance, using
 * translation. On release, a move past the threshold calls the listener, and the refreshing flag
 * blocks new drags until onRefreshComplete puts the content back.
 */
package com.jk.libbase.ui.widget.pullrefresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;

/**
 * Pull-to-refresh around one content view (createRefreshableView): when the content says it is
 * at its start (isReadyForPullStart) a pull in the scroll direction drags it; let go past the
 * threshold and OnRefreshListener is told, until onRefreshComplete().
 */
public abstract class PullToRefreshBase<T extends View> extends LinearLayout {

    public enum Orientation {
        VERTICAL, HORIZONTAL
    }

    public interface OnRefreshListener<V extends View> {
        void onRefresh(PullToRefreshBase<V> refreshView);
    }

    private final T refreshableView;
    /**
     * The system's minimum movement, in pixels, before a touch counts as a drag. It keeps taps and
     * small jitters going to the content.
     */
    private final int touchSlop;
    /**
     * Measured on the content's offset, which is half the finger's travel. At density 2 the
     * threshold is 128 px, so the finger must travel 256 px.
     */
    private final int threshold;
    private float startX;
    private float startY;
    private boolean dragging;
    private boolean refreshing;
    private OnRefreshListener<T> listener;

    public PullToRefreshBase(Context context) {
        this(context, null);
    }

    public PullToRefreshBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        // getPullToRefreshScrollDirection and createRefreshableView are called from this
        // constructor, before the subclass's own fields are set, so the subclass implementations
        // must not depend on those fields.
        setOrientation(getPullToRefreshScrollDirection() == Orientation.VERTICAL ? VERTICAL : HORIZONTAL);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        threshold = (int) (64 * context.getResources().getDisplayMetrics().density);
        refreshableView = createRefreshableView(context, attrs);
        addView(refreshableView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public abstract Orientation getPullToRefreshScrollDirection();

    protected abstract T createRefreshableView(Context context, AttributeSet attrs);

    protected abstract boolean isReadyForPullStart();

    protected abstract boolean isReadyForPullEnd();

    public T getRefreshableView() {
        return refreshableView;
    }

    public void setOnRefreshListener(OnRefreshListener<T> listener) {
        this.listener = listener;
    }

    public boolean isRefreshing() {
        return refreshing;
    }

    /**
     * Clears the flag and moves the content back to its place. Until this is called,
     * onInterceptTouchEvent starts no new drag.
     */
    public void onRefreshComplete() {
        refreshing = false;
        offset(0);
    }

    /**
     * Distance from the down point along the scroll axis, positive for a move down or right. For
     * example, a down at y=100 and a move to y=160 give 60.
     */
    private float delta(MotionEvent ev) {
        return getPullToRefreshScrollDirection() == Orientation.VERTICAL ? ev.getY() - startY : ev.getX() - startX;
    }

    private void offset(float distance) {
        if (getPullToRefreshScrollDirection() == Orientation.VERTICAL) {
            refreshableView.setTranslationY(distance);
        } else {
            refreshableView.setTranslationX(distance);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Only DOWN and MOVE change anything here. Once this returns true, the rest of the gesture
        // goes to onTouchEvent instead of the content.
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                startX = ev.getX();
                startY = ev.getY();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float d = delta(ev);
                // A positive move needs the content to be at its start, and a negative one needs
                // it to be at its end. With a slop of 24, a 30 px pull down at the start begins a
                // drag, while a 20 px pull does not.
                if (!refreshing && ((d > touchSlop && isReadyForPullStart()) || (d < -touchSlop && isReadyForPullEnd()))) {
                    dragging = true;
                }
                break;
            default:
                break;
        }
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Without a drag, the event gets LinearLayout's default handling.
        if (!dragging) {
            return super.onTouchEvent(ev);
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                // Halving the distance makes the pull feel resistant: a 200 px finger move shifts
                // the content by 100 px.
                offset(delta(ev) / 2);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                // The absolute value lets a pull from the end count as well. CANCEL is treated
                // like UP. With no listener set, the content springs back and refreshing stays
                // false.
                if (Math.abs(delta(ev) / 2) >= threshold && listener != null) {
                    refreshing = true;
                    listener.onRefresh(this);
                } else {
                    offset(0);
                }
                return true;
            default:
                return true;
        }
    }
}
