/*
 * Scroll container whose single child is moved by translation instead of by normal scrolling, then
 * animated back when released. dispatchTouchEvent tracks each gesture: on move it sets the child's
 * translationY to the saved translation plus half the finger travel, and on release it checks
 * where the child sits in the window and plays either a rebound to the top or a snap to the end.
 * ScrollView's own touch handling and fling are switched off, so all motion comes from this path.
 * onLayout pushes the child down by the configured offset and records its bounds, which the move
 * logic compares against, and an optional PullDownCallBack receives pull progress and can add its
 * own animator to the rebound.
 */
package com.garneno.widgetmodule.widget;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ScrollView;

import com.garneno.widgetmodule.R;

public class ReboundScrollView extends ScrollView {

    private static final String TAG = "ElasticScrollView";

    /**
     * Duration in milliseconds shared by both rebound animator sets.
     */
    private static final int ANIM_TIME = 300;

    private static final float MOVE_FACTOR = .5f; // 阻力因子，拖动距离为实际手势距离的0.5倍

    private View contentView; // 唯一子容器

    private float startY;// 手指起始Y坐标

    private boolean moveUp = false;

    /**
     * Refreshed on every layout after the offset shift, so its top already includes
     * startCoordinateOffsetY.
     */
    private Rect originalRect = new Rect(); // 容器原始位置

    private boolean canPullDown = false; // 是否能够下拉

    private boolean canPullUp = false; // 是否能够上拉

    private boolean isMoved = false; // 容器是否移动过

    private long startYTime;

    private int startCoordinateOffsetY;// 开始Y坐标偏移量

    /**
     * Translation the child kept at the end of the last gesture; each move adds the new offset to
     * it, and both rebound methods reset it to 0 as soon as they start.
     */
    private int lastTY = 0;

    /**
     * Scroll given to the child by the last rebound, subtracted from its window Y when a release
     * is judged.
     */
    private int lastSY = 0;

    private PullDownCallBack pullDownCallBack;

    /**
     * Y distance from pointer 0 to pointer 1, saved when pointer 0 lifts so the remaining finger's
     * Y can be shifted back onto the first finger's track; cleared on release.
     */
    private float lastGetYGap;

    private int mLastMontionY;

    /**
     * This constructor skips init, so startCoordinateOffsetY stays 0.
     */
    public ReboundScrollView(Context context) {
        super(context);
    }

    public ReboundScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public ReboundScrollView(Context context, AttributeSet attrs,
                             int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    /**
     * 初始化
     *
     * @param context 上下文
     * @param attrs   控件属性
     */
    private void init(Context context, AttributeSet attrs) {
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.ReboundScrollView);
        // layout_offset_y is read in dp with a default of 0, passed through DensityUtil.dip2px,
        // and the TypedArray is recycled right after.
        float layoutOffsetY = ta.getFloat(R.styleable.ReboundScrollView_layout_offset_y, 0f);
        startCoordinateOffsetY = DensityUtil.dip2px(layoutOffsetY);
        ta.recycle();
    }

    @Override
    protected void onFinishInflate() {
        // Only the first child is used; with no children contentView stays null and touches go
        // straight to ScrollView.
        if (getChildCount() > 0) {
            contentView = getChildAt(0);
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        if (null != contentView) {
            // super.onLayout has just placed the child, so the shift is applied once per pass
            // rather than piling up; for example top 0 with offset 60 lays the child at 60.
            contentView.layout(contentView.getLeft(), contentView.getTop() + startCoordinateOffsetY, contentView.getRight(),
                    contentView.getBottom() + startCoordinateOffsetY);
            originalRect
                    .set(contentView.getLeft(), contentView.getTop(), contentView.getRight(), contentView.getBottom());
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (null == contentView) {
            return super.dispatchTouchEvent(ev);
        }

        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                startY = ev.getY();
                break;
            // getAction is not masked, so this matches only when the pointer at index 0 lifts; the
            // gap to pointer 1 is kept because that finger becomes index 0 afterwards.
            case MotionEvent.ACTION_POINTER_UP:
                lastGetYGap = ev.getY() - ev.getY(1);
                break;
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                // Keeping the current translation lets a gesture that ends with no animation start
                // the next drag from where it stopped.
                lastTY = (int) contentView.getTranslationY();
                int[] wh = new int[2];
                contentView.getLocationInWindow(wh);
                // A child top, less the last rebound scroll, below the offset means it was pulled
                // down past its rest spot, so it springs back. Above getHeight() minus the child
                // height means it was pushed up past the bottom edge: a child taller than the view
                // plus offset is scrolled to its end, a shorter one goes back to the top. Between
                // both limits nothing is animated.
                if (wh[1] - lastSY > startCoordinateOffsetY) {
                    playReboundAnimator();
                } else if (wh[1] - lastSY < getHeight() - contentView.getHeight()) {
                    if (contentView.getHeight() + startCoordinateOffsetY > getHeight()) {
                        playReboundEndAnimator();
                    } else {
                        playReboundAnimator();
                    }
                }
                // 将标志位设为false
                canPullDown = false;
                canPullUp = false;
                isMoved = false;
                lastGetYGap = 0;
                break;
            case MotionEvent.ACTION_MOVE:
                // 滑动距离
                float nowY = ev.getY();
                nowY += lastGetYGap;
                // Example: finger down at 200 and now at 400 gives deltaY 200, and the 0.5 factor
                // makes the offset 100.
                int deltaY = (int) (nowY - startY);
                // 计算偏移量
                int offset = (int) (deltaY * MOVE_FACTOR);
                moveUp = false;
                if (offset > 0) {
                    moveUp = true;
                    // A recorded top above zero caps a downward pull so the top stops at 0, for
                    // example top -40 with offset 100 becomes offset 40.
                    if (originalRect.top < 0 && originalRect.top + offset > 0) {
                        offset = -originalRect.top;
                    }
                    // Progress is offset over the recorded top, e.g. top -80 and offset 20 gives
                    // 0.25, and reaching top 0 reports 1; a recorded top of 0 skips the callback,
                    // so there is no division by zero.
                    if (pullDownCallBack != null && originalRect.top != 0) {
                        if (originalRect.top + offset != 0) {
                            pullDownCallBack.onPullDown(Math.abs(1f * offset / originalRect.top));
                        } else {
                            pullDownCallBack.onPullDown(1);
                        }
                    }
                }
                // The offset is measured from the DOWN point, not the previous move, so it is
                // added to lastTY rather than to the current translation; upward drags give
                // negative offsets with no cap.
                contentView.setTranslationY(lastTY + offset);
                isMoved = true;
                break;
            default:
                break;
        }
        // Events still go through ScrollView so children receive them.
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public void fling(int velocityY) {
        // Flings are ignored, so content never keeps scrolling after the finger lifts.
        return;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Consumes every touch without calling ScrollView, so its scrolling never runs and only
        // translation moves the child.
        return true;
    }

    /**
     * 检测是否可以下拉
     *
     * @return
     */
    private boolean isCanPullDown() {
        // True at scroll 0, or when the child is shorter than the room below its recorded top plus
        // the current scroll.
        return getScrollY() == 0 || contentView.getHeight() < getHeight() - originalRect.top + getScrollY();
    }

    /**
     * 检测是否可以上拉
     *
     * @return
     */
    private boolean isCanPullUp() {
        // True when the child fits in the room below its recorded top plus the current scroll.
        return contentView.getHeight() <= getHeight() - originalRect.top + getScrollY();
    }

    /**
     * 开启动画移动
     */
    private void playReboundAnimator() {
        lastSY = 0;
        // A single-value ofInt animates the child's scrollY from its current value to lastSY, here
        // 0.
        ObjectAnimator yTranslate = ObjectAnimator.ofInt(contentView, "scrollY", lastSY);
        ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(contentView, "translationY",
                contentView.getTranslationY(), 0f);
        AnimatorSet animatorSet = new AnimatorSet();
        AnimatorSet.Builder anBuilder = animatorSet.play(objectAnimator);

        // getRestoreAmimator is called twice, and the second result is the one played with the
        // translation, only when the child is pulled down.
        if (contentView.getTranslationY() > 0 && pullDownCallBack != null && pullDownCallBack.getRestoreAmimator() != null){
            anBuilder.with(pullDownCallBack.getRestoreAmimator());
        }
        // 将动画加入AnmatorSet
        anBuilder.with(yTranslate);
        animatorSet.setDuration(ANIM_TIME);
        animatorSet.start();
        // Reset at once, not when the animation ends, because the animation itself carries
        // translation to 0.
        lastTY = 0;
    }

    private void playReboundEndAnimator() {
        // Scroll that brings the child's end to the bottom: child 2000, view 800 and offset 100
        // give 1300, which is also kept in lastSY.
        lastSY = contentView.getHeight() - getHeight() + startCoordinateOffsetY;
        ObjectAnimator yTranslate = ObjectAnimator.ofInt(contentView, "scrollY",
                contentView.getHeight() - getHeight() + startCoordinateOffsetY);
        ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(contentView, "translationY",
                contentView.getTranslationY(), 0f);
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playTogether(objectAnimator, yTranslate);
        animatorSet.setDuration(ANIM_TIME);
        animatorSet.start();
        lastTY = 0;
    }

    public interface PullDownCallBack {

        /**
         * Receives pull progress from dispatchTouchEvent; getRestoreAmimator may return null to
         * add nothing.
         */
        void onPullDown(float reduce);

        Animator getRestoreAmimator();
    }

    /**
     * Offset as returned by dip2px and applied in onLayout.
     */
    public int getStartCoordinateOffsetY() {
        return this.startCoordinateOffsetY;
    }

    public PullDownCallBack getPullDownCallBack() {
        return pullDownCallBack;
    }

    public void setPullDownCallBack(PullDownCallBack pullDownCallBack) {
        this.pullDownCallBack = pullDownCallBack;
    }
}
