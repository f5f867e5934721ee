/*
 * A FrameLayout with three children, in which the second child, a content panel, is dragged
 * vertically over the first child, a background, by ViewDragHelper, while the third child stays
 * pinned to the background's bottom-right corner. The panel moves between mMinTop when pulled up,
 * mDefaultTop when resting and the background height when collapsed, and on release it snaps to
 * one of these. Each position change updates mCurrentTop, resizes the panel and reports two ratios
 * through OnContentTopListener. onLayout reuses mCurrentTop, so a relayout keeps the panel where
 * it was dragged. Drag interception can be switched off for each list region inside the panel.
 */
package com.garneno.pharmacyandgoodsmodule.pharmacygoods;

import android.content.Context;
import android.support.v4.view.ViewCompat;
import android.support.v4.widget.ViewDragHelper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.garneno.pharmacyandgoodsmodule.R;
import com.garneno.widgetmodule.widget.DensityUtil;

public class PharmacyGoodsDragLayout extends FrameLayout {
    /**
     * Top limit in pixels for the panel; a smaller value lets it rise closer to the top edge.
     */
    private int mMinTop = 200;
    public ViewDragHelper mViewDragHelper;
    private View mBackView;
    private View mContentView;
    private View mFloatView;
    private int mDefaultTop;
    /**
     * Follows the panel top by adding each drag's dy instead of reading the child, so it must
     * start equal to the panel's real top; it starts at mDefaultTop.
     */
    private int mCurrentTop;
    private boolean isTop = false;
    public PharmacyGoodsDragLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public PharmacyGoodsDragLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        mDefaultTop = getResources().getDimensionPixelSize(R.dimen.pharmacy_category_to_top);
        mCurrentTop = mDefaultTop;
        // A sensitivity of 10 divides the helper's touch slop by 10, so a drag starts after only a
        // short movement.
        mViewDragHelper = ViewDragHelper.create(this, 10, new ViewDragHelperCallBack());
    }

    @Override
    public void computeScroll() {
        // Advances the animation started by settleCapturedViewAt or smoothSlideViewTo;
        // invalidating keeps computeScroll called each frame until the helper reports it is done.
        if (mViewDragHelper.continueSettling(true)) {
            invalidate();
        }
    }

    private OnContentTopListener onContentTopListener;

    public void setOnContentTopListener(OnContentTopListener onContentTopListener) {
        this.onContentTopListener = onContentTopListener;
    }

    public boolean isOpen() {
        return isOpen;
    }

    private boolean isOpen;

    public void setmMinTop(int mMinTop) {
        this.mMinTop = mMinTop;
    }

    public boolean isTop() {
        return isTop;
    }

    private class ViewDragHelperCallBack extends ViewDragHelper.Callback {

        @Override
        public boolean tryCaptureView(View child, int pointerId) {
            return child == mContentView && mContentView.getVisibility() == VISIBLE;
        }

        @Override
        public void onEdgeDragStarted(int edgeFlags, int pointerId) {
            //捕获边界拖动
        }

        @Override
        public int clampViewPositionHorizontal(View child, int left, int dx) {
            return super.clampViewPositionHorizontal(child, left, dx);
        }

        /**
         * With mMinTop 200 and a background 1200 tall, a proposed top of 100 becomes 200 and 1500
         * becomes 1200.
         */
        @Override
        public int clampViewPositionVertical(View child, int top, int dy) {
            //限制在 mMinTop 与背景高度之间
            return Math.max(Math.min(top, mBackView.getHeight()), mMinTop);
        }

        /**
         * Upward or zero velocity snaps to mMinTop when the top is above the midpoint of mMinTop
         * and mDefaultTop, and otherwise to mDefaultTop. For example, min 200 and default 600 give
         * a midpoint of 400, so a top of 350 goes to 200 and sets isTop, while 450 returns to 600.
         * Downward velocity returns to mDefaultTop above half the background height and collapses
         * to that height below it.
         */
        @Override
        public void onViewReleased(View releasedChild, float xvel, float yvel) {
            int finalTop;
            isTop = false;
            if (yvel <= 0) {//往上拉

                if (releasedChild.getTop() < (mDefaultTop + mMinTop) / 2) {
                    isTop = true;
                    finalTop = mMinTop;
                } else {
                    finalTop = mDefaultTop;
                }

            } else {//往下拉
                if (releasedChild.getTop() < mBackView.getHeight() / 2) {
                    finalTop = mDefaultTop;
                } else {
                    finalTop = mBackView.getHeight();
                }

            }

            // The listener is called with no null check here and in onViewPositionChanged, so it
            // must be set before the first drag.
            if (releasedChild.getTop() <= mMinTop) {
                onContentTopListener.DragViewScroller(0);
            }

            mViewDragHelper.settleCapturedViewAt(releasedChild.getLeft(), finalTop);
            invalidate();
        }

        @Override
        public void onViewPositionChanged(View changedView, int left, int top, int dx, int dy) {
            //根据拖动距离通知监听
            mCurrentTop = mCurrentTop + dy;
            // The ratio is 0 at mMinTop, 1 at mDefaultTop and above 1 further down; with min 200
            // and default 600, a top of 400 gives 0.5.
            onContentTopListener.DragViewScroller(((mCurrentTop - mMinTop) * 1.0f) / (mDefaultTop - mMinTop) * 1.0f);

            float currentForCategory;
            // The second ratio stays 1 down to mDefaultTop and then falls linearly to 0 at twice
            // mDefaultTop; with default 600, a top of 900 gives (1200 - 900) / 600 = 0.5.
            if (mCurrentTop <= mDefaultTop) {
                currentForCategory = 1;
            } else {
                if (mCurrentTop <= mDefaultTop * 2) {
                    currentForCategory = (mDefaultTop * 2 - mCurrentTop) * 1.0f / mDefaultTop;
                } else {
                    currentForCategory = 0;
                }
            }

            onContentTopListener.ScrollToMiddlePosition(currentForCategory);
            ViewGroup.LayoutParams params = mContentView.getLayoutParams();
            // The panel grows as it rises above mDefaultTop and keeps a fixed height below it.
            // With a background 1200 tall, a top of 400 gives 800 and any top past 600 gives 600,
            // so the lower part of the panel slides past the background.
            params.height = mBackView.getHeight() - Math.min(mCurrentTop, mDefaultTop);
            mContentView.setLayoutParams(params);
            invalidate();
        }

        @Override
        public int getViewVerticalDragRange(View child) {
            //设置大小，但是要 > 0
            return (mBackView != null && mContentView == child) ? mBackView.getHeight() + mCurrentTop - mDefaultTop : 0;
        }

        @Override
        public void onViewDragStateChanged(int state) {
            super.onViewDragStateChanged(state);
            if (state == ViewDragHelper.STATE_IDLE) {
                // Once the panel settles, it counts as open in every position except fully
                // collapsed at the background height.
                isOpen = (mContentView.getTop() != mBackView.getHeight());
            }
        }
    }

    /**
     * Switches read by onInterceptTouchEvent: false stops this layout from taking drags that start
     * inside that list.
     */
    private boolean leftCanScroll = true;
    private boolean rightCanScroll = true;
    private boolean categoryCanScroll = true;
    public void setLeftCanScroll(boolean can){
        leftCanScroll = can;
    }
    public void setRightCanScroll(boolean can){
        rightCanScroll = can;
    }
    public void setCategoryCanScroll (boolean can){
        categoryCanScroll = can;
    }

    /**
     * Changes only the stored top, so the panel moves to the collapsed position at the next
     * layout; the background must already be measured.
     */
    public void setCurrentTopMax(){
        mCurrentTop = mBackView.getMeasuredHeight();
    }
    /**
     * smoothSlideViewTo returns true when movement is needed, and the posted invalidate then
     * drives computeScroll through the slide; reset works the same way toward mDefaultTop.
     */
    public void close() {
        //平滑的移动
        if (mViewDragHelper.smoothSlideViewTo(mContentView, mContentView.getLeft(), mBackView.getMeasuredHeight())) {
            ViewCompat.postInvalidateOnAnimation(this);
        }
    }

    public void reset() {
        //平滑的移动
        if (mViewDragHelper.smoothSlideViewTo(mContentView, mContentView.getLeft(), mDefaultTop)) {
            ViewCompat.postInvalidateOnAnimation(this);
        }
    }

    private boolean inRangeOfView(View view, MotionEvent ev) {
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        int x = location[0];
        int y = location[1];
        // Compares raw screen coordinates with the view's on-screen bounds, with edges counted as
        // inside.
        if (ev.getRawX() < x || ev.getRawX() > (x + view.getWidth()) || ev.getRawY() < y || ev.getRawY() > (y + view.getHeight())) {
            return false;
        }
        return true;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // The first region that holds the touch decides through its flag, checked in order left
        // list, category list, right list; touches outside all three always go to ViewDragHelper.
        return (inRangeOfView(mContentView.findViewById(R.id.lv_left), ev) ? leftCanScroll : (inRangeOfView(mContentView.findViewById(R.id.rv_category_content), ev) ? categoryCanScroll : (inRangeOfView(mContentView.findViewById(R.id.rv_right), ev) ? rightCanScroll :true)))
                ? mViewDragHelper.shouldInterceptTouchEvent(ev) : false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        mViewDragHelper.processTouchEvent(event);
        // Returning true keeps the rest of the gesture coming here for the helper to process.
        return true;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Uses the spec sizes as they are, whatever the mode, and measures the children with the
        // same specs.
        int measureWidth = MeasureSpec.getSize(widthMeasureSpec);
        int measureHeight = MeasureSpec.getSize(heightMeasureSpec);
        setMeasuredDimension(measureWidth, measureHeight);
        measureChildren(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Child order is fixed as background, content panel, floating view, and onLayout and the
        // drag callbacks depend on these three references.
        mBackView = getChildAt(0);
        mContentView = getChildAt(1);
        mFloatView = getChildAt(2);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        mBackView.layout(0, 0, mBackView.getMeasuredWidth(), mBackView.getMeasuredHeight());
        // Below mDefaultTop the panel keeps the height it had at mDefaultTop, so its bottom
        // reaches past the background by mCurrentTop minus mDefaultTop; above that, its bottom
        // stays at the background's bottom.
        if (mCurrentTop > mDefaultTop) {
            mContentView.layout(0, mCurrentTop, mContentView.getMeasuredWidth(), mBackView.getMeasuredHeight() + mCurrentTop - mDefaultTop);
        } else {
            mContentView.layout(0, mCurrentTop, mContentView.getMeasuredWidth(), mBackView.getMeasuredHeight());
        }
        mFloatView.layout(mBackView.getMeasuredWidth() - mFloatView.getMeasuredWidth(),
                mBackView.getMeasuredHeight() - mFloatView.getMeasuredHeight(),
                mBackView.getMeasuredWidth(),
                mBackView.getMeasuredHeight());

    }

    /**
     * Receives the two ratios from onViewPositionChanged: DragViewScroller gets the progress from
     * mMinTop to mDefaultTop, and 0 on release at the top limit, while ScrollToMiddlePosition gets
     * the fade from 1 to 0 below mDefaultTop.
     */
    public static abstract class OnContentTopListener {
        public abstract void DragViewScroller(float scale);
        public abstract void ScrollToMiddlePosition(float scale);
    }

}
