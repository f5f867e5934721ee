/*
 * A ScrollView that blocks parent interception while it is scrolled away from the top and gives
 * the gesture back to the parent when the user pulls down from the top. ACTION_DOWN snapshots
 * isAtTop, stores the raw touch position and resets scrollMode. ACTION_MOVE compares the current
 * raw Y with the stored downY.
 */
package com.garneno.pharmacyandgoodsmodule.goodsdetail;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ScrollView;

//顶部自定义scrollView，滑到顶部后继续下拉时交由父控件处理事件
public class CustTopScrollView extends ScrollView {
    // 滚动模式
    private static final int MODE_IDLE = 0;
    private static final int MODE_HORIZONTAL = 1;
    private static final int MODE_VERTICAL = 2;

    /**
     * Starts true and is overwritten with isAtTop() on every ACTION_DOWN, so move handling uses
     * the position from the start of the gesture. The field and the method may share a name
     * because Java keeps them apart.
     */
    boolean isAtTop = true;
    private float downX, downY;
    private boolean isMoveLeftAndRight = true;

    public CustTopScrollView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        ViewConfiguration configuration = ViewConfiguration.get(getContext());

    }

    public CustTopScrollView(Context context) {
        // Passes through to the three-argument constructor with a defStyle of 0.
        this(context, null);
    }

    public CustTopScrollView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public void setMoveLeftAndRight(boolean moveLeftAndRight) {
        isMoveLeftAndRight = moveLeftAndRight;
    }

    private int mTouchSlop = 0; // 判断是否滑动的最小距离

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        View firstChild = getChildAt(0);
        firstChild.setClickable(true); // 使其可以接受点击事件


    }

    private int scrollMode;
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if(ev.getAction() == MotionEvent.ACTION_DOWN){
            downX = ev.getRawX();
            downY = ev.getRawY();
            isAtTop = isAtTop();
            scrollMode = MODE_IDLE;
            // Not at the top means the content can still scroll up, so the parent is kept out.
            if(!isAtTop){
                getParent().requestDisallowInterceptTouchEvent(true);
            }
        }
        else if(ev.getAction() == MotionEvent.ACTION_MOVE){
            if (scrollMode == MODE_IDLE) {
                float absDy = Math.abs(downY - ev.getRawY());// 滑动距离Y
                // The finger moved down when downY is below the current raw Y. For example, down
                // at 300 and a move at 340 while at the top let the parent intercept.
                if (downY < ev.getRawY() && isAtTop) {// 在顶部下拉时允许父控件拦截
                    getParent().requestDisallowInterceptTouchEvent(false);
                }
            }
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return super.onTouchEvent(ev);
    }



    public boolean isAtTop() {
        // Up to 10 px of scroll still counts as the top.
        return getScrollY() <= 10;
    }


}
