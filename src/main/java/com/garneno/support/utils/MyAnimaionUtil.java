package com.garneno.support.utils;

import android.animation.ValueAnimator;
import android.widget.TextView;

/** Number animations of text views. */
public final class MyAnimaionUtil {
    public interface CallbackInterface {
        void callBack();
    }

    private static final MyAnimaionUtil INSTANCE = new MyAnimaionUtil();

    private MyAnimaionUtil() {
    }

    public static MyAnimaionUtil getInstance() {
        return INSTANCE;
    }

    /**
     * Rolls the number shown from oldValue to newValue over duration ms, then shows newValue itself
     * and calls back; a value that is no number is shown at once.
     */
    public void showGundong(final TextView view, String oldValue, final String newValue, int duration, final CallbackInterface callback) {
        float from = Conv.NDFloat(oldValue), to = Conv.NDFloat(newValue);
        if (duration <= 0 || to <= 0) {
            view.setText(newValue);
            if (callback != null) callback.callBack();
            return;
        }
        ValueAnimator animator = ValueAnimator.ofFloat(from, to).setDuration(duration);
        animator.addUpdateListener(a -> view.setText(String.valueOf(Math.round((float) a.getAnimatedValue()))));
        animator.addListener(new android.animation.AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(android.animation.Animator animation) {
                view.setText(newValue);
                if (callback != null) callback.callBack();
            }
        });
        animator.start();
    }
}
