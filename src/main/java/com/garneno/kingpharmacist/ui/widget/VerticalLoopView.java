/*
 * Cycles adapter-supplied views vertically in one spot. The outgoing view slides up while the next
 * one rises from below, then both hold for a set interval. Two stacked FrameLayout slots take
 * turns: child 1 shows the current view and child 0 receives the incoming one. After each slide
 * the slots swap through bringChildToFront and the old slot is emptied. Views are fetched from the
 * adapter once per position and then reused from a cache. A Handler re-posts each step, and
 * pause/reStrat stop and resume the cycle.
 */
package com.garneno.kingpharmacist.ui.widget;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;

import java.util.ArrayList;

public class VerticalLoopView extends FrameLayout {
    /**
     * Milliseconds a view stays still; each step is posted intervalTime plus animTime after the
     * last one starts.
     */
    private long intervalTime = 3000;
    private long animTime = 1000;
    private Adapter adapter;
    private Animation anim_in;
    private Animation anim_out;
    private int currentPostion;
    private int size;
    private Runnable runnable = new Runnable() {
        @Override
        public void run() {
            updateTipAndPlayAnimation();
        }
    };
    private ArrayList<View> views = new ArrayList<>();
    private Handler handler = new Handler();

    public VerticalLoopView(Context context) {
        super(context);
        initView(context);
        initAnimation();
    }

    public VerticalLoopView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
        initAnimation();
    }

    public VerticalLoopView(Context context, AttributeSet attrs,
            int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
        initAnimation();
    }

    public long getIntervalTime() {
        return intervalTime;
    }

    /**
     * @param intervalTime 显示的间隔时间
     */
    public void setIntervalTime(long intervalTime) {
        this.intervalTime = intervalTime;
        // Rebuilds the animations, which also reinstalls the end listener.
        initAnimation();
    }

    public long getAnimTime() {
        return animTime;
    }

    /**
     * @param animTime 动画时间
     */
    public void setAnimTime(long animTime) {
        this.animTime = animTime;
        // The new duration applies to the rebuilt animations.
        initAnimation();
    }

    public Adapter getAdapter() {
        return adapter;
    }

    /**
     * Child 1 holds the visible view and child 0 the incoming one; the order swaps after every
     * transition.
     */
    private void initView(Context context) {
        addView(new FrameLayout(context), new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        addView(new FrameLayout(context), new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setAdapter(Adapter adapter, Context context) {
        // Replacing an adapter stops the loop and resets the slots, cache and position before the
        // new adapter is used.
        if (this.adapter != null) {
            pause();
            removeAllViews();
            views.clear();
            currentPostion = 0;
            initView(context);
            initAnimation();
        }
        this.adapter = adapter;
        size = adapter.totalData();
        // An empty adapter shows nothing; a single item is shown without looping.
        if (size > 0) {
            toStart();
        }
    }

    private void toStart() {
        // Puts position 0 in the visible slot and moves the position on to 1.
        View v = adapter.getView(currentPostion++);
        views.add(v);
        ((FrameLayout) getChildAt(1)).addView(v);
        if (size > 1)
            updateTipAndPlayAnimation();
    }

    /**
     * 变更、播放动画
     */
    private void updateTipAndPlayAnimation() {
        // Wraps the position. With 3 items, after position 2 it is 3, and 3 % 3 = 0, so it resets
        // to 0.
        if (currentPostion % size == 0) {
            currentPostion = 0;
        }
        // Normally the end listener has already emptied child 0. If it has not, for example after
        // pause removed the listener, the same swap and clear happen here, so a cached view is
        // detached before it is added again.
        if(((FrameLayout) getChildAt(0)).getChildCount() != 0){
            bringChildToFront(getChildAt(0));
            ((FrameLayout) getChildAt(0)).removeAllViews();
        }
        //从缓存中获取
        if (views.size() > currentPostion % size) {
            ((FrameLayout) getChildAt(0)).addView(views.get(currentPostion++ % size));
        } else {//新获取布局
            // The first pass fills the cache in order; later passes take views from it.
            View v = adapter.getView(currentPostion++ % size);
            views.add(v);
            ((FrameLayout) getChildAt(0)).addView(v);
        }
        // The outgoing view slides up by its own height while the incoming view rises from below.
        getChildAt(1).startAnimation(anim_out);
        getChildAt(0).startAnimation(anim_in);
        // Self-scheduling: each step posts the next one.
        handler.postDelayed(runnable, intervalTime + animTime);
    }

    public void pause() {
        if (adapter != null) {
            // Removing the listeners and every pending callback freezes the current view; reStrat
            // rebuilds the animations before resuming.
            anim_in.setAnimationListener(null);
            anim_out.setAnimationListener(null);
            handler.removeCallbacksAndMessages(null);
        }
    }

    public void reStrat() {
        // Resumes with an immediate transition, and only if there is more than one item.
        if (adapter != null && size > 1) {
            handler.removeCallbacks(runnable);
            initAnimation();
            updateTipAndPlayAnimation();
        }
    }

    private void initAnimation() {
        anim_out = newAnimation(0, -1);
        anim_in = newAnimation(1, 0);
        anim_in.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Moves the slot that just slid in to index 1 and empties the other slot, which
                // becomes child 0 for the next step.
                bringChildToFront(getChildAt(0));
                ((FrameLayout) getChildAt(0)).removeAllViews();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
                Log.v("zc", "onAnimationRepeat");
            }
        });
    }

    /**
     * Y values are fractions of the view's own height: 0 to -1 slides it up and out, and 1 to 0
     * slides it in from below.
     */
    private Animation newAnimation(float fromYValue, float toYValue) {
        Animation anim = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, fromYValue, Animation.RELATIVE_TO_SELF, toYValue);
        anim.setDuration(animTime);
        anim.setInterpolator(new DecelerateInterpolator());
        return anim;
    }

    public abstract static class Adapter {
        public abstract int totalData();

        public abstract View getView(int currentPostion);
    }
}
