/*
 * Scroll listener that slides an ad view most of the way sideways and dims it while a RecyclerView
 * scrolls, then slides it back once scrolling stops. Scroll states map to shrink or stretch;
 * stratAdScrollAnimator ignores a repeat of the last direction, clears pending posts when the
 * direction changes, and posts the matching runnable to the handler's looper. Both runnables share
 * animatorSet, and the ad's children are disabled while it is moved away and enabled again when it
 * is back or an animation is cancelled.
 */
package com.garneno.kingpharmacist.mainhomepage.utils;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.os.Handler;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.garneno.widgetmodule.widget.DensityUtil;

public class SlideSAdManager extends RecyclerView.OnScrollListener {
    /**
     * Runs the animations on the looper given to the constructor; removeCallbacksAndMessages(null)
     * empties its whole queue.
     */
    Handler handler;
    private AnimatorSet animatorSet;
    private View adView;
    /**
     * Last requested direction; null until the first scroll event, so that event always posts an
     * animation.
     */
    private volatile Boolean oldIsShrink;

    public SlideSAdManager(View adView, Looper looper) {
        handler = new Handler(looper);
        this.adView = adView;
    }

    private Runnable animatorShrink = new Runnable() {
        @Override
        public void run() {
            // Cancelling first fires the running set's cancel listener, which re-enables the
            // children before this shrink disables them again.
            if (animatorSet != null) {
                animatorSet.cancel();
            }
            // Travel distance is the view width less dip2px(20); for a 300 px wide view where
            // dip2px(20) returns 40, the ad moves to 260 px and a 40 px strip stays in place.
            float v = adView.getWidth() - DensityUtil.dip2px(20);
            ObjectAnimator animatorTX = ObjectAnimator.ofFloat(adView, "translationX", 0, v);
            ObjectAnimator alphaAr = ObjectAnimator.ofFloat(adView, "alpha", 1, 0.3f);

            animatorSet = new AnimatorSet();
            animatorSet.play(animatorTX).with(alphaAr);
            animatorSet.setDuration(200);
            animatorSet.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animator) {
                    // Children are disabled as soon as the slide starts, so taps on the moving ad
                    // are ignored.
                    setViewChileEndle((ViewGroup) adView, false);
                }

                @Override
                public void onAnimationEnd(Animator animator) {

                }

                @Override
                public void onAnimationCancel(Animator animator) {
                    setViewChileEndle((ViewGroup) adView, true);
                }

                @Override
                public void onAnimationRepeat(Animator animator) {
                    setViewChileEndle((ViewGroup) adView, false);
                }
            });
            animatorSet.start();
        }
    };

    private Runnable animatorStretch = new Runnable() {
        @Override
        public void run() {

            // Unlike the shrink, the previous set is not cancelled; the slide back always starts
            // from the fully moved, 0.3-alpha state.
            float v = adView.getWidth() - DensityUtil.dip2px(20);
            ObjectAnimator animatorTX = ObjectAnimator.ofFloat(adView, "translationX", v, 0);
            ObjectAnimator alphaAr = ObjectAnimator.ofFloat(adView, "alpha", 0.3f, 1);

            animatorSet = new AnimatorSet();
            animatorSet.play(animatorTX).with(alphaAr);
            animatorSet.setDuration(300);
            animatorSet.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animator) {

                }

                @Override
                public void onAnimationEnd(Animator animator) {
                    // Children are enabled again only once the ad is fully back.
                    setViewChileEndle((ViewGroup) adView, true);
                }

                @Override
                public void onAnimationCancel(Animator animator) {
                    setViewChileEndle((ViewGroup) adView, true);
                }

                @Override
                public void onAnimationRepeat(Animator animator) {

                }
            });
            animatorSet.start();
        }
    };


    synchronized private void stratAdScrollAnimator(boolean isShrink) {
        if (oldIsShrink != null) {
            // A repeat of the last direction queues nothing, so a string of DRAGGING and SETTLING
            // events does not restart the slide.
            if (oldIsShrink == isShrink) {
                oldIsShrink = isShrink;
                return;
            }
            // On a change of direction, anything still queued is dropped, such as a stretch still
            // waiting out its delay.
            handler.removeCallbacksAndMessages(null);
            oldIsShrink = isShrink;
        } else {
            oldIsShrink = isShrink;
        }

        if (isShrink) {
            handler.post(animatorShrink);
        } else {
            // Shrink runs at once, but stretch waits 600 ms; if scrolling resumes within that time
            // the stretch is removed above and the ad stays aside.
            handler.postDelayed(animatorStretch, 600);
        }

    }


    /**
     * Only direct children change their enabled state; the ad view itself is left as is.
     */
    synchronized private void setViewChileEndle(ViewGroup viewGroup, boolean isEndle) {
        for (int i = 0; i < viewGroup.getChildCount(); i++) {
            viewGroup.getChildAt(i).setEnabled(isEndle);
        }
    }


    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
        // A GONE ad gets no animation and oldIsShrink is left unchanged.
        if (adView.getVisibility() == View.GONE) {
            return;
        }
        switch (newState) {
            case RecyclerView.SCROLL_STATE_IDLE:
                stratAdScrollAnimator(false);
                break;
            case RecyclerView.SCROLL_STATE_DRAGGING:
            case RecyclerView.SCROLL_STATE_SETTLING:
                stratAdScrollAnimator(true);
                break;
        }
    }
}
