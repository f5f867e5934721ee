/*
 * Replays one loaded animation on a view in a loop until stopped. Each run clears the view's
 * animation, restarts it and reposts itself after the animation's duration on a shared Handler.
 * stopAnimation only clears the flag, so the next posted run clears the animation and does not
 * repost.
 */
package com.garneno.utilsmodule;

import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;

/**
 * 控制动画播放的工具类
 */

public class AnimUtil {
    /**
     * Static and created when the class loads, so every instance posts to the Looper of the thread
     * that first used the class.
     */
    private static Handler handler = new Handler();
    private boolean isAnimRunning = false;
    private Animation operatingAnim;
    private View view;
    private Runnable animRunnable = new Runnable() {
        @Override
        public void run() {
            view.clearAnimation();
            if ( isAnimRunning ) {
                view.startAnimation(operatingAnim);
                handler.postDelayed(this, operatingAnim.getDuration());
            }
        }
    };
    
    public void startAnimation(Context context, View view, int type) {
        this.view = view;
        // Loaded only once per instance, so later calls with a different type reuse the first
        // animation.
        if ( operatingAnim == null ) {
            operatingAnim = AnimationUtils.loadAnimation(context, type);
            LinearInterpolator lin = new LinearInterpolator();
            operatingAnim.setInterpolator(lin);
        }
        
        // Drops any pending run so that repeated starts do not run two loops side by side.
        handler.removeCallbacks(animRunnable);
        isAnimRunning = true;
        animRunnable.run();
    }
    public void stopAnimation() {
        isAnimRunning = false;
    }
    public boolean isAnimRunning() {
        return isAnimRunning;
    }
}
