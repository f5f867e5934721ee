/*
 * A ScrollView whose first child can be dragged past its top or bottom edge and then springs back.
 * Touch down decides which edges may be pulled, and moves retry that while neither can. Each move
 * translates the child by half the finger distance. Release animates the translation back to 0
 * over 300 ms and scrolls so the first |startCoordinateOffsetY| pixels sit above the viewport. It
 * then polls the child every 200 ms and repeats that scroll once movement stops. At construction
 * the same offset is also added to a fixed layout height.
 */
package com.garneno.widgetmodule.widget.viewpager;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Rect;
import android.os.Handler;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ScrollView;

import com.garneno.widgetmodule.R;
import com.garneno.widgetmodule.widget.DensityUtil;

public class ReboundScrollViewPush extends ScrollView {

    /**
     * 移动因子, 是一个percent, 拖动到百分之多少
     */
    private static final float MOVE_FACTOR = 0.5f;

    /**
     * 恢复动画的时间
     */
    private static final int ANIM_TIME = 300;

    /**
     * ScrollView 的子View, 也就是容器View
     */
    private View contentView;


    /**
     * Its top edge shifts both pull-edge tests and bounds the downward drag and the pull-down
     * percentage.
     */
    private Rect originalRect = new Rect();

    /**
     * 是否可以下拉, 当ScrollView 滑到顶部时才允许下拉
     */
    private boolean canPullDown = false;
    /**
     * 是否可以上拉, 当ScrollView 滑到底部时才允许上拉
     */
    private boolean canPullUp = false;
    /**
     * 是否已经移动, 当没有移动的时候ScrollView仍然disPatch 行为, 在某些拖动的View中可能会表现不同
     */
    private boolean isMoved = false;

    /**
     * Finger Y that the drag distance is measured from; it is reset on down and on every move
     * where no edge is pullable.
     */
    private float startY;
    /**
     * Passed through DensityUtil.dip2px once at construction; the result adjusts the fixed height
     * and sets the release scroll target.
     */
    private int startCoordinateOffsetY = -307;//起始移动坐标的偏移量坐标
    private PullDownCallBack pullDownCallBack;

    /**
     * construction method
     * <p>
     * 构造方法
     */
    public ReboundScrollViewPush(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs);
    }

    private void initView(Context context, AttributeSet attrs) {
        startCoordinateOffsetY = DensityUtil.dip2px(startCoordinateOffsetY);
        if (startCoordinateOffsetY != 0) {
            // Posted so it runs once the view has layout params; only a non-negative height is
            // changed, because MATCH_PARENT and WRAP_CONTENT are negative constants.
            this.post(new Runnable() {
                @Override
                public void run() {
                    if (getLayoutParams().height >= 0) {
                        getLayoutParams().height += startCoordinateOffsetY;
                        requestLayout();
                    }

                }
            });
        }
        // 处理自定义属性
        TypedArray ta = context.obtainStyledAttributes(attrs,
                R.styleable.ReboundScrollView);
        ta.recycle();
    }

    @Override
    protected void onFinishInflate() {
        if (getChildCount() > 0) {
            contentView = getChildAt(0);
        }
    }

    /**
     * The child's window Y at the previous poll, compared with the next poll to detect that
     * scrolling has stopped.
     */
    private int scrollHeight = 0;
    private long delayMillis = 200;
    private float lastGetYGap;

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        int action = ev.getAction();
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                canPullDown = isCanPullDown();
                canPullUp = isCanPullUp();
                startY = ev.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                // Until an edge becomes pullable the baseline follows the finger, so a drag that
                // scrolls to an edge measures its pull from where it arrived.
                if (!canPullDown && !canPullUp) {
                    startY = ev.getY();
                    canPullDown = isCanPullDown();
                    canPullUp = isCanPullUp();
                    break;
                }
                float nowY = ev.getY();
                nowY += lastGetYGap;
                int deltaY = (int) (nowY - startY);
                // Pulling down needs a downward move and pulling up an upward one; when both are
                // allowed, for example content no taller than the view at scroll 0, either
                // direction moves.
                boolean shouldMove = (canPullDown && deltaY > 0) || (canPullUp && deltaY < 0)
                        || (canPullUp && canPullDown);
                if (shouldMove) {
                    // The child moves half as far as the finger, truncated: a 101 px drag gives
                    // (int) 50.5 = 50.
                    int offset = (int) (deltaY * MOVE_FACTOR);
                    //必须是ScrollView滚动到底部或者顶部
                    if (offset>0){
                        // A downward offset is clamped so that a negative originalRect.top plus
                        // offset never exceeds 0; at top 0 the content follows the finger.
                        if (originalRect.top<0&&originalRect.top+offset>0){
                            offset=-originalRect.top;
                        }
                        // Reports offset divided by |top|, so top -200 and offset 50 give 0.25; an
                        // offset that exactly reaches -top reports 1, and nothing is reported when
                        // top is 0, which also avoids a division by zero.
                        if (pullDownCallBack != null && originalRect.top != 0) {
                            if (originalRect.top+offset!=0)
                                pullDownCallBack.onPullDown(Math.abs((float) offset / originalRect.top));
                            else
                                pullDownCallBack.onPullDown(1);
                        }
                    }
                    // Translation moves the child only visually and leaves the scroll position
                    // unchanged; isMoved tells the release branch to animate it back.
                    contentView.setTranslationY(offset);
                    isMoved = true;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_POINTER_UP:
            /**手指离开, 恢复数据**/
                if (isMoved) {
                    // Snaps the scroll first, then animates the translation away, resets the pull
                    // state and starts polling for the end of any fling.
                    onScrollEnd();
                    // 开启动画
                    playReboundAnimator();
                    // 重置参数
                    canPullDown = false;
                    canPullUp = false;
                    isMoved = false;
                    lastGetYGap = 0;
                    handler.postDelayed(runnable, delayMillis);
                }
                break;
        }
        // Every event still reaches ScrollView, so normal scrolling and flings run alongside the
        // translation.
        return super.dispatchTouchEvent(ev);
    }

    Handler handler = new Handler();

    private void onScrollStart() {
    }

    Runnable runnable = new Runnable() {
        // Reposts itself until two polls 200 ms apart see the same window Y, then applies the
        // release scroll once more and stops.
        @Override
        public void run() {
            int[] wh = new int[2];
            if (contentView == null) {
                contentView = getChildAt(0);
            }
            contentView.getLocationInWindow(wh);
            if (scrollHeight == wh[1]) {
                scrollHeight = -1;
                onScrollEnd();
                Log.d("1111", "5555");
            } else {
                scrollHeight = wh[1];
                handler.postDelayed(this, delayMillis);
            }
            Log.d("1111", "" + wh[1]);
        }
    };

    private void onScrollEnd() {
        scrollEnd();
    }

    private void scrollEnd() {
        int[] wh = new int[2];
        if (contentView == null) {
            contentView = getChildAt(0);
        }
        contentView.getLocationInWindow(wh);
        scrollHeight = wh[1];
        // A window Y at or above the negative offset means the child is already scrolled far
        // enough; otherwise an offset of -900 gives scrollTo(0, 900).
        if (wh[1] > startCoordinateOffsetY)
            scrollTo(0, Math.abs(startCoordinateOffsetY));

    }

    /**
     * 开启动画移动到控件最初的位置
     */
    private void playReboundAnimator() {
        // Animates from the current translation to 0, undoing the drag offset.
        ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(contentView,
                "translationY", contentView.getTranslationY(), 0);
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.play(objectAnimator);
        animatorSet.setDuration(ANIM_TIME);
        animatorSet.start();

    }

    /**
     * 是否可以下拉
     */
    private boolean isCanPullDown() {
        // True at scroll 0, or when the content is shorter than the visible height minus top plus
        // the scroll.
        return getScrollY() == 0
                || contentView.getHeight() < getHeight()
                - originalRect.top
                + getScrollY();

    }

    /**
     * 是否可以上拉
     */
    private boolean isCanPullUp() {
        // True once the bottom is reached: a height of 1000, content of 1500 and scrollY of 500
        // give 1500 <= 1500.
        return contentView.getHeight() <= getHeight()
                - originalRect.top
                + getScrollY();

    }

    public PullDownCallBack getPullDownCallBack() {
        return pullDownCallBack;
    }


    /**
     * 下拉的百分比, 实现下拉过程中的动效
     */
    public void setPullDownCallBack(PullDownCallBack pullDownCallBack) {
        this.pullDownCallBack = pullDownCallBack;
    }

    public interface PullDownCallBack {
        /**
         * 滚动的百分比, 1表示划到最底部了, 0表示没有滑动
         */
        void onPullDown(float percent);

        /**
         * 获取恢复动画, 可以自定义实现各种动画
         */
        Animator getRestoreAmimator();
    }


}
