/*
 * Forwards every global layout pass of the observed view tree to
 * BrowserActivity.possiblyResizeChildOfContent, so the activity re-checks its content sizing each
 * time the tree is laid out.
 */
package com.garneno.kingpharmacist;

import android.view.ViewTreeObserver;

class LayoutChangeListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final BrowserActivity activity;

    LayoutChangeListener(BrowserActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onGlobalLayout() {
        this.activity.possiblyResizeChildOfContent();
    }
}
