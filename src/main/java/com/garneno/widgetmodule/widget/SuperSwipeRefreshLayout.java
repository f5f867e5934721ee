/*
 * Lets the content be pulled down to reveal a header while the content is scrolled to its top.
 * onInterceptTouchEvent takes over a gesture once the finger moves down past the touch slop, and
 * onTouchEvent then turns the finger's travel into currentOffset through setOffset. setOffset
 * stores the offset, requests layout and reports it. onMeasure and onLayout then size and place
 * the header and content from that offset, and getChildDrawingOrder draws the header last.
 */
package com.garneno.widgetmodule.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * Pull-to-refresh container: the first child (the target) can be pulled down while it is scrolled to its
 * top; a header view shows above it. Pulled past mTotalDragDistance and let go, it refreshes (the header
 * stays open) until setRefreshing(false). The listener hears every pull distance, whether letting go
 * would refresh (onPullEnable) and the refresh itself.
 */
public class SuperSwipeRefreshLayout extends ViewGroup {

    public interface OnPullRefreshListener {
        void onRefresh();

        void onPullDistance(int distance);

        void onPullEnable(boolean enable);
    }

    /**
     * The content follows the finger at half speed: a 300 px drag gives a 150 px offset.
     */
    private static final float DRAG_RATE = 0.5f;
    /**
     * Default refresh threshold in dp; at density 3 this makes mTotalDragDistance 192 px.
     */
    private static final int DEFAULT_DRAG_DP = 64;

    /** How far (px) the content must be pulled for a refresh. */
    protected float mTotalDragDistance;

    private final FrameLayout headerContainer;
    private final int touchSlop;
    private View target;
    private OnPullRefreshListener listener;
    private boolean targetScrollWithLayout = true;
    private boolean refreshing;
    private boolean beingDragged;
    private float initialDownY;
    /**
     * Pixels the header is pulled down. The header's bottom edge sits here, and so does the
     * content's top when the content moves with the layout.
     */
    private int currentOffset;

    public SuperSwipeRefreshLayout(Context context) {
        this(context, null);
    }

    public SuperSwipeRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        mTotalDragDistance = DEFAULT_DRAG_DP * context.getResources().getDisplayMetrics().density;
        headerContainer = new FrameLayout(context);
        // The header container is added in the constructor, so it comes before any inflated child,
        // and target() takes the first other child as the content.
        addView(headerContainer);
        // Without this, getChildDrawingOrder is not consulted and the header would not be drawn
        // over the content.
        setChildrenDrawingOrderEnabled(true);
    }

    public void setHeaderView(View header) {
        if (header == null) {
            return;
        }
        headerContainer.removeAllViews();
        headerContainer.addView(header, new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    /** Whether the content moves down with the header (else the header slides over it). */
    public void setTargetScrollWithLayout(boolean targetScrollWithLayout) {
        this.targetScrollWithLayout = targetScrollWithLayout;
    }

    public void setOnPullRefreshListener(OnPullRefreshListener listener) {
        this.listener = listener;
    }

    public boolean isRefreshing() {
        return refreshing;
    }

    /** Opens the header and keeps it open (true), or closes it (false). */
    public void setRefreshing(boolean refreshing) {
        this.refreshing = refreshing;
        // Opening the header this way does not call onRefresh; only a release past the threshold
        // does.
        setOffset(refreshing ? (int) mTotalDragDistance : 0);
    }

    private View target() {
        if (target == null) {
            for (int i = 0; i < getChildCount(); i++) {
                if (getChildAt(i) != headerContainer) {
                    target = getChildAt(i);
                    break;
                }
            }
        }
        return target;
    }

    private boolean canChildScrollUp() {
        View t = target();
        return t != null && t.canScrollVertically(-1);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // While refreshing, or while the content can still scroll up, the gesture stays with the
        // content, so a pull only starts at its top.
        if (!isEnabled() || refreshing || canChildScrollUp()) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                initialDownY = ev.getY();
                beingDragged = false;
                break;
            case MotionEvent.ACTION_MOVE:
                // Only downward travel beyond the touch slop counts as a drag; upward moves never
                // take the gesture.
                if (ev.getY() - initialDownY > touchSlop) {
                    beingDragged = true;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                beingDragged = false;
                break;
            default:
                break;
        }
        return beingDragged;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!isEnabled() || refreshing || canChildScrollUp()) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                initialDownY = ev.getY();
                return true;
            case MotionEvent.ACTION_MOVE: {
                // Upward travel clamps to zero, so the header closes rather than being pushed
                // above the top.
                int distance = (int) Math.max(0, (ev.getY() - initialDownY) * DRAG_RATE);
                setOffset(distance);
                if (listener != null) {
                    listener.onPullEnable(distance >= mTotalDragDistance);
                }
                return true;
            }
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                beingDragged = false;
                // Example with a 192 px threshold: released at 200 px it snaps to 192 and
                // refreshes, and released at 150 px it closes to 0. Because refreshing is set
                // first, touches are ignored until setRefreshing(false).
                if (currentOffset >= mTotalDragDistance) {
                    refreshing = true;
                    setOffset((int) mTotalDragDistance);
                    if (listener != null) {
                        listener.onRefresh();
                    }
                } else {
                    setOffset(0);
                }
                return true;
            default:
                return false;
        }
    }

    private void setOffset(int offset) {
        currentOffset = offset;
        // The new layout pass repositions the header and content. The listener hears every offset,
        // including 0 when the header closes.
        requestLayout();
        if (listener != null) {
            listener.onPullDistance(offset);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int w = getMeasuredWidth() - getPaddingLeft() - getPaddingRight();
        int h = getMeasuredHeight() - getPaddingTop() - getPaddingBottom();
        View t = target();
        if (t != null) {
            t.measure(MeasureSpec.makeMeasureSpec(w, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(h, MeasureSpec.EXACTLY));
        }
        // The header is at least the threshold tall and grows with a longer pull. With offset 250
        // and threshold 192 it is 250 px tall and still reaches the top edge.
        headerContainer.measure(MeasureSpec.makeMeasureSpec(w, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec((int) Math.max(mTotalDragDistance, currentOffset), MeasureSpec.EXACTLY));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int left = getPaddingLeft();
        int top = getPaddingTop();
        int width = r - l - getPaddingLeft() - getPaddingRight();
        int height = b - t - getPaddingTop() - getPaddingBottom();
        int headerHeight = headerContainer.getMeasuredHeight();
        // The header's bottom edge is at the offset, so at offset 0 the header lies wholly above
        // the content's top edge.
        headerContainer.layout(left, top + currentOffset - headerHeight, left + width, top + currentOffset);
        View child = target();
        if (child != null) {
            // When the content doesn't move with the layout, it stays at the top and the header
            // slides over it.
            int shift = targetScrollWithLayout ? currentOffset : 0;
            child.layout(left, top + shift, left + width, top + shift + height);
        }
    }

    /** The header is drawn over the content. */
    @Override
    protected int getChildDrawingOrder(int childCount, int i) {
        int headerIndex = indexOfChild(headerContainer);
        if (headerIndex < 0) {
            return i;
        }
        // Example with the header at index 0 of two children: i=0 draws child 1 (the content) and
        // i=1 draws the header, so the header is on top.
        if (i == childCount - 1) {
            return headerIndex;
        }
        return i >= headerIndex ? i + 1 : i;
    }
}
