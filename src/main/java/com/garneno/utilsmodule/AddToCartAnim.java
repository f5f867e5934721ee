/*
 * Provides the flight itself, while the subclass supplies animationEnd. The base constructor
 * builds the full-window layer and then calls setAnim. This runs before the subclass's own fields
 * are assigned, although animationEnd only runs later. setAnim puts a 40 dp copy of the image at
 * the start point and slides it to the button's window position over 600 ms. It then removes the
 * copy and the layer before calling animationEnd.
 */
package com.garneno.utilsmodule;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;

/**
 * The add-to-cart animation: a small copy of the goods image flies from where it was tapped into the cart
 * button (the button passed in), then animationEnd() runs (to update the cart badge).
 */
public abstract class AddToCartAnim extends AddShoppingCartAnims {

    /**
     * Width and height of the flying copy in dp; addViewToAnimLayout turns this into pixels.
     */
    private static final int SIZE_DP = 40;

    public AddToCartAnim(Activity activity, View button, Drawable drawable, int[] start_location) {
        super(activity, button, drawable, start_location);
    }

    /** Runs when the image has reached the cart. */
    public abstract void animationEnd();

    @Override
    protected void setAnim(Drawable drawable, int[] start_location) {
        ImageView copy = new ImageView(activity);
        copy.setImageDrawable(drawable);
        final View flying = addViewToAnimLayout(animation_viewGroup, copy, start_location, new int[]{SIZE_DP, SIZE_DP});
        int[] end = new int[2];
        button.getLocationInWindow(end);
        // This is the offset from the start point to the button's top-left corner. For a start at
        // (100, 800) and a button at (900, 120), dx = 800 and dy = -680.
        float dx = end[0] - start_location[0];
        float dy = end[1] - start_location[1];
        ObjectAnimator x = ObjectAnimator.ofFloat(flying, "translationX", 0, dx);
        x.setInterpolator(new LinearInterpolator());
        ObjectAnimator y = ObjectAnimator.ofFloat(flying, "translationY", 0, dy);
        // Linear X with accelerating Y makes the copy follow a curve rather than a straight line.
        y.setInterpolator(new AccelerateInterpolator());
        AnimatorSet set = new AnimatorSet();
        set.playTogether(x, y);
        set.setDuration(600);
        set.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // Both the copy and the layer this instance added to the decor view are taken off,
                // so nothing stays on the window after the flight.
                animation_viewGroup.removeView(flying);
                ViewGroup root = (ViewGroup) activity.getWindow().getDecorView();
                root.removeView(animation_viewGroup);
                animationEnd();
            }
        });
        set.start();
    }
}
