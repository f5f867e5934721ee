/*
 * Vertical ticker that cycles views from an Adapter by sliding the shown one up and out while the
 * next slides in from below. Two full-size FrameLayouts take turns: index 1 holds the visible view
 * and index 0 receives the next one; when the in-animation ends, child 0 is brought to front,
 * which makes it index 1, and the old one, now index 0, is emptied. Each cycle reposts itself on
 * the Handler after the interval plus the animation time, so pause, detach and adapter changes
 * cancel the posted callbacks and reset the containers. Views are cached per position through
 * SoftReferences and requested again from the adapter once cleared or still attached.
 */
package com.garneno.widgetmodule.widget;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;

import java.lang.ref.SoftReference;
import java.util.ArrayList;

public class VerticalLoopView extends FrameLayout {

    //切换间隔时间与动画持续时间
    private long intervalTime = 3 * 1000, animTime = 1 * 1000;

    private Animation anim_in, anim_out;

    private int size;

    private Adapter adapter;

    private Runnable runnable = new Runnable() {
        @Override
        public void run() {
            updateTipAndPlayAnimation();
        }
    };

    private Handler handler;
    /**
     * Set by pause and cleared when playback starts again; onAttachedToWindow checks it to resume.
     */
    private volatile boolean isPause;
    /**
     * Next adapter position to show; it keeps counting up and is folded back with % size.
     */
    private int currentPostion;

    /**
     * Entry i caches the view for position i, appended the first time each position is shown.
     */
    private ArrayList<SoftReference<View>> views = new ArrayList<>();

    public VerticalLoopView(Context context) {
        super(context);
        initView(context);
        initAnimation();
        // A no-argument Handler is bound to the looper of the thread that builds the view.
        handler = new Handler();
    }

    public VerticalLoopView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
        initAnimation();
        handler = new Handler();
    }

    public VerticalLoopView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
        initAnimation();
        handler = new Handler();
    }

    public long getIntervalTime() {
        return intervalTime;
    }

    /**
     * @param intervalTime 每次动画的间隔时间（毫秒）
     */
    public void setIntervalTime(long intervalTime) {
        this.intervalTime = intervalTime;
        // The interval is read when the next cycle is posted; the animations are rebuilt with a
        // fresh end listener.
        initAnimation();
    }

    public long getAnimTime() {
        return animTime;
    }

    /**
     * @param animTime 动画时间（毫秒）
     */
    public void setAnimTime(long animTime) {
        this.animTime = animTime;
        // Rebuilt animations take the new duration from the next cycle on.
        initAnimation();
    }

    public Adapter getAdapter() {
        return adapter;
    }

    private void initView(Context context) {
        // Later code relies on exactly these two children at indexes 0 and 1.
        addView(new FrameLayout(context), new LayoutParams(LayoutParams.MATCH_PARENT,
                LayoutParams.MATCH_PARENT));
        addView(new FrameLayout(context), new LayoutParams(LayoutParams.MATCH_PARENT,
                LayoutParams.MATCH_PARENT));
    }

    public void setAdapter(Adapter adapter, Context context) {
        // Replacing an adapter stops the cycle and rebuilds the two containers, so no view or
        // cache entry from the old adapter remains.
        if(this.adapter != null) {
            pause();
            removeAllViews();
            views.clear();
            System.gc();
            currentPostion = 0;
            initView(context);
            initAnimation();
        }
        this.adapter = adapter;
        // The count is read once here; 0 shows nothing and 1 shows one view with no cycling.
        size = adapter.totalData();
        if (size > 0) {
            toStart();
        }
    }

    private void toStart() {
        // Position 0 goes straight into the front container, child 1.
        View v = adapter.getView(currentPostion++);
        views.add(new SoftReference<>(v));
        ((FrameLayout) getChildAt(1)).addView(v);
        if (size > 1) {
            updateTipAndPlayAnimation();
        }
        isPause = false;
    }

    private View getCacheView(int postion) {
        View v;
        // Returns null when no entry exists at the position; a cleared reference or a view still
        // in a parent makes the adapter build a new one, which replaces the entry.
        if (views == null || views.isEmpty() || views.size() <= postion) {
            v = null;
        } else if (views.get(postion).get() != null && views.get(postion).get().getParent() == null) {
            v = views.get(postion).get();
        } else {
            v = adapter.getView(postion);
            views.set(postion, new SoftReference<>(v));
        }
        return v;
    }

    private void updateTipAndPlayAnimation() {
        // Wraps the count: with size 3 the positions shown are 0, 1, 2 and at 3 it starts over at
        // 0.
        if (currentPostion % size == 0) {
            currentPostion = 0;
        }
        if (views.size() > currentPostion % size) {
            // Child 0 still holds views when the end listener did not run, as after pause, so the
            // same swap and clear is done here first.
            if (((FrameLayout) getChildAt(0)).getChildCount() != 0) {
                bringChildToFront(getChildAt(0));
                ((FrameLayout) getChildAt(0)).removeAllViews();
            }
            View cacheView = getCacheView(currentPostion++ % size);
            if (cacheView != null) {
                ((FrameLayout) getChildAt(0)).addView(cacheView);
            }
        } else {
            // Positions are first reached in order from 0, so appending keeps list index equal to
            // position.
            View v = adapter.getView(currentPostion++ % size);
            views.add(new SoftReference<>(v));
            ((FrameLayout) getChildAt(0)).addView(v);
        }
        // Each container slides by its own height: child 1 from 0 to -1, out the top, and child 0
        // from 1 to 0, in from below.
        getChildAt(1).startAnimation(anim_out);
        getChildAt(0).startAnimation(anim_in);
        // With the defaults this reposts every 1000 + 3000 = 4000 ms.
        handler.postDelayed(runnable, intervalTime + animTime);
    }

    public void pause() {
        if (adapter != null) {
            // Dropping the listeners keeps an in-flight slide from swapping containers after the
            // pause.
            anim_in.setAnimationListener(null);
            anim_out.setAnimationListener(null);
            handler.removeCallbacksAndMessages(null);
            isPause = true;
        }
    }

    public void reStrat() {
        if (adapter != null) {
            // Children are gone after onDetachedFromWindow, so the two containers are recreated.
            if (getChildCount() <= 0) {
                initView(getContext());
            }
            // New animations bring back the end listener that pause removed.
            initAnimation();
            if (size > 1) {
                updateTipAndPlayAnimation();
            } else if (size == 1 && ((FrameLayout) getChildAt(1)).getChildCount() == 0) {
                View v = adapter.getView(currentPostion++);
                views.add(new SoftReference<>(v));
                ((FrameLayout) getChildAt(1)).addView(v);
            }
            isPause = false;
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
                // After this, the view that slid in is child 1 and the emptied container is child
                // 0, ready for the next item.
                bringChildToFront(getChildAt(0));
                ((FrameLayout) getChildAt(0)).removeAllViews();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }

    private Animation newAnimation(float fromYValue, float toYValue) {
        // Y values are fractions of the view's own height; X stays 0.
        Animation anim = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, fromYValue,
                Animation.RELATIVE_TO_SELF, toYValue);
        anim.setDuration(animTime);
        anim.setInterpolator(new DecelerateInterpolator());
        return anim;
    }

    public abstract static class Adapter {

        /**
         * Number of items, read once when the adapter is set.
         */
        public abstract int totalData();

        /**
         * Builds the view for a 0-based position; may be called again for a position whose cached
         * view was cleared or is still attached.
         */
        public abstract View getView(int postion);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Clears containers and cache and rewinds to position 0; because pause sets isPause, a
        // later attach calls reStrat.
        if (adapter != null) {
            pause();
            removeAllViews();
            views.clear();
            System.gc();
            currentPostion = 0;
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if(adapter != null) {
            if(isPause) {
                reStrat();
            }
        }
    }
}
