/*
 * Declares how an item animation supplies the animators to run on a given item view.
 */
package com.garneno.widgetmodule.widget.BaseRecyclerViewAdapterHelper.adapter.base.animation;

import android.animation.Animator;
import android.view.View;

/**
 * Animation Interface
 */
public interface BaseAnimation {
    Animator[] getAnimators(View view);
}
