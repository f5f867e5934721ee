package com.garneno.kingpharmacist.healthcare;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.ScrollView;

/**
 * ScrollView that stops stealing gestures from an embedded chart while setInChart(true) is in
 * effect.
 */
public class YScrollView extends ScrollView {

    private boolean isInChart;
    private float y;
    /**
     * 可滚动的最小距离。一般会有一个阀值的范围
     */
    private float mTouchSlop;

    public YScrollView(Context context) {
        super(context);
        init();
    }

    public YScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public YScrollView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        // 获取到一个最小的可滚动的距离。
        mTouchSlop = ViewConfiguration.get(getContext()).getScaledTouchSlop() * 1.5f;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        boolean onIntercept = false;
        onIntercept = super.onInterceptTouchEvent(event);
        // The chart turns chart mode on only after this view has seen the down, so the down point
        // is kept for every gesture. Raw screen coordinates stay stable while this view scrolls
        // under the finger.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            y = event.getRawY();
        }
        // In chart mode the parent's own intercept decision is discarded. Intercept only after the
        // finger moves vertically more than mTouchSlop from the down point.
        if (isInChart) {
            // 在图表中时只在纵向滑动超过阀值后拦截
            onIntercept = false;
            switch (event.getAction()) {
                case MotionEvent.ACTION_MOVE:
                    // Y方向上的移动距离
                    float _Y = y - event.getRawY();
                    if (Math.abs(_Y) > mTouchSlop) {
                        onIntercept = true;
                        // Later events of this gesture go to onTouchEvent, so end chart mode here.
                        isInChart = false;
                    }
                    break;

                // Chart mode lasts for one gesture only. Callers must set it again for every touch
                // that starts inside the chart.
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    isInChart = false;
                    break;
            }
        }
        return onIntercept;
    }

    public void setInChart(boolean isInChart) {
        this.isInChart = isInChart;
    }
}
