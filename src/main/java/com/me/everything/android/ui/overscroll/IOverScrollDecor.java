package com.me.everything.android.ui.overscroll;

import android.view.View;

/**
 * An interface representing an OverScroll decoration effect. Every decoration will hold a view,
 * which is the returned view of this interface, and has listeners to report on over scroll state
 * and progress updates.
 */
public interface IOverScrollDecor {

    /**
     * @return the view this decorator act upon.
     */
    View getView();

    /**
     * Sets a listener to receive events about the over scroll state changes of this view.
     *
     * @param listener the listener to receive over scroll state callbacks for this view.
     */
    void setOverScrollStateListener(IOverScrollStateListener listener);

    /**
     * Sets a listener to receive updates about the over scroll progress state of this view.
     *
     * @param listener the listener to receive over scroll progress callbacks for this view.
     */
    void setOverScrollUpdateListener(IOverScrollUpdateListener listener);
}
