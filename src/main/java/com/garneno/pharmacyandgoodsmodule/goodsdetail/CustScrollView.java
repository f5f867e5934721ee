/*
 * A ScrollView that keeps its parent from intercepting touches while it can still scroll. It hands
 * the gesture to the parent once its content is at the bottom and the finger keeps moving up. Each
 * ACTION_DOWN records the raw coordinates, snapshots isAtBottom and resets scrollMode, and
 * ACTION_MOVE reads those values. Scroll changes are passed on to an optional ScrollViewListener.
 */
package com.garneno.pharmacyandgoodsmodule.goodsdetail;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ScrollView;

/**
 * 自定义scrollView监听其与子控件的交互逻辑
 */
public class CustScrollView extends ScrollView {


    // 滚动模式
    private static final int TOUCH_IDLE = 0;
    private static final int TOUCH_INNER_CONSIME = 1;
    private static final int TOUCH_DRAG_LAYOUT = 2;

    /**
     * scrollMode is reset to TOUCH_IDLE on every down event and set to TOUCH_DRAG_LAYOUT by
     * passTouchEvent. isAtBottom is the snapshot from the down event, not a live value.
     */
    private int scrollMode;
    private float downX, downY;
    boolean isAtBottom;

    public CustScrollView(Context context) {
        super(context, null);
        ViewConfiguration configuration = ViewConfiguration.get(getContext());
        mTouchSlop = configuration.getScaledTouchSlop(); //系统可以识别出的被认为是滑动的最小距离
    }

    public CustScrollView(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        ViewConfiguration configuration = ViewConfiguration.get(getContext());
        mTouchSlop = configuration.getScaledTouchSlop();//系统可以识别出的被认为是滑动的最小距离
    }

    public CustScrollView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        ViewConfiguration configuration = ViewConfiguration.get(getContext());
        mTouchSlop = configuration.getScaledTouchSlop();//系统可以识别出的被认为是滑动的最小距离
    }

    /**
     * Field initializers run before the constructor body, so each constructor's scaled touch slop
     * replaces this 0.
     */
    private int mTouchSlop = 0; // 判断是否滑动的最小距离


    private int imageHeight = 0;

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Expects the inflated layout to give this view a child; getChildAt(0) returns null if
        // there is none.
        View firstChild = getChildAt(0);
        firstChild.setClickable(true); // 使其可以接受点击事件

    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            downX = ev.getRawX();
            downY = ev.getRawY();
            isAtBottom = isAtBottom();
            scrollMode = TOUCH_IDLE;
            // The parent is blocked only while the content can still scroll further down. At the
            // bottom it stays free to intercept.
            if (!isAtBottom) {
                getParent().requestDisallowInterceptTouchEvent(true);

            }
        } else if (ev.getAction() == MotionEvent.ACTION_MOVE) {
            if (scrollMode != TOUCH_IDLE) {
                // 非空闲模式下不在此处理
            } else {
                float absDx = Math.abs(downX - ev.getRawX());// 滑动距离X
                float dy = downY - ev.getRawY();
                float absDy = Math.abs(dy);// 滑动距离Y
                // dy is positive when the finger moves up. For example, down at 500 and a move at
                // 480 give dy = 20.
                if (dy > 0 && isAtBottom) {// 已到底部且继续上滑时交给父控件
                    return passTouchEvent();
                }
            }
            int moveY = (int) ev.getRawY();
            // Vertical travel beyond the slop in either direction makes this view take the gesture
            // from its child; for example, 20 px against a slop of 8 intercepts.
            if (Math.abs(moveY - downY) > mTouchSlop) {
                return true;
            }
        }
        return super.onInterceptTouchEvent(ev);
    }

    /**
     * 允许父控件拦截后续事件
     */
    private boolean passTouchEvent() {
        scrollMode = TOUCH_DRAG_LAYOUT;
        // Undoes the request made on ACTION_DOWN, so the parent can intercept the rest of the
        // gesture.
        getParent().requestDisallowInterceptTouchEvent(false);
        return true;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return super.onTouchEvent(ev);
    }

    /**
     * 拿scrollView上此时的滑动距离+控件本身高度和控件内部子控件高度比较（容差10像素），达到则说明此时已经到底。
     */
    private boolean isAtBottom() {
        // Example: scrollY 1200 plus height 800 gives 2000, and a range of 2005 minus 10 gives
        // 1995, so this counts as the bottom.
        return getScrollY() + getMeasuredHeight() >= computeVerticalScrollRange() - 10;
    }

    /**
     * 滚动监听
     */
    public interface ScrollViewListener {
        void onScrollChanged(CustScrollView scrollView, int x, int y, int oldx, int oldy);
    }

    private ScrollViewListener scrollViewListener = null;

    public void setScrollViewListener(ScrollViewListener scrollViewListener) {
        this.scrollViewListener = scrollViewListener;
    }

    @Override
    protected void onScrollChanged(int x, int y, int oldx, int oldy) {
        super.onScrollChanged(x, y, oldx, oldy);
        // The listener is optional; with none set, only the superclass handling runs.
        if (scrollViewListener != null) {
            scrollViewListener.onScrollChanged(this, x, y, oldx, oldy);
        }
    }
}
