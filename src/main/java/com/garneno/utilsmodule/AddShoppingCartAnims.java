package com.garneno.utilsmodule;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * Base of the "fly into place" animations: a full-window layer over the screen (animation_viewGroup)
 * on which the subclass's setAnim moves a copy of the tapped image from where it was.
 */
public abstract class AddShoppingCartAnims {

    protected Activity activity;
    protected View button;
    protected ViewGroup animation_viewGroup;
    /** Set by the subclass while the layer is to be removed. */
    protected boolean isClean = false;

    public AddShoppingCartAnims(Activity activity, View button, Drawable drawable, int[] start_location) {
        this.activity = activity;
        this.button = button;
        animation_viewGroup = createAnimLayout();
        setAnim(drawable, start_location);
    }

    /** Moves a copy of the drawable from start_location (screen x, y). */
    protected abstract void setAnim(Drawable drawable, int[] start_location);

    private ViewGroup createAnimLayout() {
        ViewGroup rootView = (ViewGroup) activity.getWindow().getDecorView();
        FrameLayout layer = new FrameLayout(activity);
        layer.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        rootView.addView(layer);
        return layer;
    }

    /** Puts view on the layer at location (screen x, y), sized size (dp). */
    protected View addViewToAnimLayout(ViewGroup vg, View view, int[] location, int[] size) {
        float density = activity.getResources().getDisplayMetrics().density;
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams((int) (size[0] * density + 0.5f), (int) (size[1] * density + 0.5f));
        lp.leftMargin = location[0];
        lp.topMargin = location[1];
        view.setLayoutParams(lp);
        vg.addView(view);
        return view;
    }
}
