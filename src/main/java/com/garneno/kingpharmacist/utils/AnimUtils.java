package com.garneno.kingpharmacist.utils;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

/**
 * The "fly into the cart" animation: the tapped goods picture moves from where it was tapped to
 * the cart button on a layer over the screen; the layer goes when the last flight ends.
 */
public class AnimUtils {

    protected final Activity activity;
    /** The cart button the picture flies to. */
    protected final View button;
    /** The layer over the screen that holds the flying pictures. */
    protected ViewGroup animation_viewGroup;
    /** Flights still running. */
    protected int number;
    /** The layer may be removed. */
    protected boolean isClean;

    protected final Handler myHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 0 && isClean && animation_viewGroup != null) {
                animation_viewGroup.removeAllViews();
                ViewGroup root = (ViewGroup) activity.getWindow().getDecorView();
                root.removeView(animation_viewGroup);
                animation_viewGroup = null;
                isClean = false;
            }
        }
    };

    public AnimUtils(Activity activity, View button, Drawable drawable, int[] start_location) {
        this.activity = activity;
        this.button = button;
        animation_viewGroup = createAnimLayout();
        setAnim(drawable, start_location);
    }

    private ViewGroup createAnimLayout() {
        ViewGroup root = (ViewGroup) activity.getWindow().getDecorView();
        FrameLayout layer = new FrameLayout(activity);
        layer.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        root.addView(layer);
        return layer;
    }

    /** Puts the view on the layer at the screen position. */
    protected View addViewToAnimLayout(ViewGroup layout, View view, int[] location) {
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        lp.leftMargin = location[0];
        lp.topMargin = location[1];
        view.setLayoutParams(lp);
        layout.addView(view);
        return view;
    }

    /** Puts the view on the layer at the screen position, sized width by height pixels. */
    protected View addViewToAnimLayout(ViewGroup layout, View view, int[] location, int[] size) {
        View added = addViewToAnimLayout(layout, view, location);
        ViewGroup.LayoutParams lp = added.getLayoutParams();
        lp.width = size[0];
        lp.height = size[1];
        added.setLayoutParams(lp);
        return added;
    }

    /** A straight flight to the cart button. */
    protected void setAnim(Drawable drawable, int[] start_location) {
        ImageView iview = new ImageView(activity);
        iview.setImageDrawable(drawable);
        final View view = addViewToAnimLayout(animation_viewGroup, iview, start_location);
        int[] end_location = new int[2];
        button.getLocationOnScreen(end_location);
        number++;
        view.animate().translationX(end_location[0] - start_location[0])
                .translationY(end_location[1] - start_location[1])
                .scaleX(0.2f).scaleY(0.2f).setDuration(800)
                .withEndAction(new Runnable() {
                    @Override
                    public void run() {
                        view.setVisibility(View.GONE);
                        number--;
                        if (number == 0) {
                            isClean = true;
                            myHandler.sendEmptyMessage(0);
                        }
                    }
                }).start();
    }

    /** Drops the layer at once. */
    public void onLowMemory() {
        isClean = true;
        myHandler.sendEmptyMessage(0);
    }
}
