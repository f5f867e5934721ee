/*
 * Swipe-to-refresh layout whose header steps through 40 frame drawables as the user pulls, then
 * plays a looping animation while refreshing. It handles its own pull callbacks and forwards the
 * refresh to an optional VerticalOnPullRefreshListener. It also gives up clearly horizontal drags
 * so that children such as a horizontal pager keep them.
 */
package com.garneno.kingpharmacist.ui.widget;

import android.content.Context;
import com.garneno.widgetmodule.widget.SuperSwipeRefreshLayout;
import android.graphics.drawable.AnimationDrawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ImageView;

import com.garneno.kingpharmacist.R;

/**
 * 带动画的下拉刷新控件
 */
public class VerticalSwipeRefreshLayout extends SuperSwipeRefreshLayout implements SuperSwipeRefreshLayout.OnPullRefreshListener {
    private int mTouchSlop;
    private float mPrevX;
    private Context context;
    /**
     * Pull frames, indexed by pull distance in onPullDistance.
     */
    private int[] resIds = {R.drawable.open01, R.drawable.open02, R.drawable .open03
            , R.drawable.open04, R.drawable.open05, R.drawable.open06, R.drawable.open07, R.drawable.open08
            , R.drawable.open09, R.drawable.open10, R.drawable .open11, R.drawable.open12
            , R.drawable.open13, R.drawable.open14, R.drawable.open15, R.drawable.open16, R.drawable.open17
            , R.drawable.open18, R.drawable.open19, R.drawable .open20, R.drawable.open21
            , R.drawable.open22, R.drawable.open23, R.drawable.open24, R.drawable.open25, R.drawable.open26
            , R.drawable.open27, R.drawable.open28, R.drawable .open29, R.drawable.open30
            , R.drawable.open31, R.drawable.open32, R.drawable.open33, R.drawable.open34, R.drawable.open35
            , R.drawable.open36, R.drawable.open37, R.drawable .open38, R.drawable.open39
            , R.drawable.open40};


    private ImageView ivOpen;
    private AnimationDrawable runAnim;


    public VerticalSwipeRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        this.setHeaderView(createAnimHeaderView());
        setTargetScrollWithLayout(true);
        // Registers this layout for its own pull events.
        setOnPullRefreshListener(this);
        final ViewConfiguration configuration = ViewConfiguration.get(context);
        mTouchSlop = configuration.getScaledTouchSlop();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mPrevX = ev.getX();
                break;
            case MotionEvent.ACTION_MOVE:
                float eventX = ev.getX();
                float xDiff = Math.abs(eventX - mPrevX);
                // A drag that has moved horizontally more than the touch slop plus 60 px since the
                // down event is left to the children. For example, a slop of 16 gives a 76 px
                // threshold.
                if (xDiff > mTouchSlop + 60) {
                    return false;

                }
                break;
            default:
                break;
        }

        return super.onInterceptTouchEvent(ev);
    }

    public VerticalOnPullRefreshListener getVerticalOnPullRefreshListener() {
        return verticalOnPullRefreshListener;
    }

    public void setVerticalOnPullRefreshListener(VerticalOnPullRefreshListener verticalOnPullRefreshListener) {
        this.verticalOnPullRefreshListener = verticalOnPullRefreshListener;
    }

    private VerticalOnPullRefreshListener verticalOnPullRefreshListener;

    /**
     * 用户刷新监听
     */
    public interface VerticalOnPullRefreshListener {
        void onRefresh();
    }

    private View createAnimHeaderView() {
        // Keeps the header's image view so that the pull and refresh callbacks can change its
        // drawable.
        View headerView = LayoutInflater.from(context).inflate(R.layout.anim_head, null);
        ivOpen = (ImageView) headerView.findViewById(R.id.iv_open);
        return headerView;
    }

    /**
     * Last value seen by onPullEnable. It stays null until the first call, so that call always
     * runs.
     */
    private volatile Boolean oldEnable = null;

    @Override
    public void onRefresh() {
        // Switches to the running drawable, which must be an AnimationDrawable for the cast to
        // succeed.
        ivOpen.setImageResource(R.drawable.pull_down_refresh_run);
        runAnim = (AnimationDrawable) ivOpen.getDrawable();
        runAnim.start();
        if (verticalOnPullRefreshListener != null) {
            // Outside listener is optional; without one the header only animates.
            verticalOnPullRefreshListener.onRefresh();
        }
    }

    @Override
    public void onPullDistance(int distance) {
        // Frames step only while pulling, not refreshing, and with no run animation held. Distance
        // 64 gives 64 / 3.2 = 20, so frame open21 is shown; distances of 124.8 and more clamp to
        // the last frame.
        if (!isRefreshing() && distance > 0 && runAnim == null) {
            int index = (int) (distance / 3.2f);
            if (index >= resIds.length)
                index = resIds.length - 1;
            ivOpen.setImageResource(resIds[index]);
        }
    }

    @Override
    public void onPullEnable(boolean enable) {
        if (oldEnable == null || enable != oldEnable) {
            oldEnable = enable;
            // Acts only when the value changes; a change to false stops the running animation.
            // Clearing runAnim lets onPullDistance draw frames again.
            if (!enable && runAnim != null && runAnim.isRunning()) {
                runAnim.stop();
                runAnim = null;
            }
        }

    }
}
