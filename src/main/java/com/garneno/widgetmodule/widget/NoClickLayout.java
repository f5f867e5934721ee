/*
 * A FrameLayout that intercepts every touch event, so its children receive none, until
 * setCanClick(true) is called.
 */
package com.garneno.widgetmodule.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

public class NoClickLayout extends FrameLayout {
    /**
     * Starts false, so a new layout blocks touches to its children.
     */
    private boolean isCanClick;

    public NoClickLayout(Context context) {
        super(context);
    }

    public NoClickLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * 不可点击时拦截所有触摸事件，子控件不再响应
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return !isCanClick;
    }

    /**
     * 设置true代表可以响应事件，false代表不能响应事件
     *
     * @param isCanClick
     */
    public void setCanClick(boolean isCanClick) {
        this.isCanClick = isCanClick;
    }
}
