package com.me.everything.android.ui.overscroll;

/**
 * Listener to be invoked when an overscroll decorator changes its state. When a state change
 * occurs, the listener is invoked with the user supplied source View of this over scroll
 * decorator, as well as the current and previous states.
 *
 * @see IOverScrollDecor#setOverScrollStateListener(IOverScrollStateListener)
 */
public interface IOverScrollStateListener {

    /**
     * When an over scroll state change occurs, this method is invoked to notify on different
     * state changes.
     *
     * @param decor    this over scroll decorator.
     * @param oldState state of the view before the change
     * @param newState the view's new state
     */
    void onOverScrollStateChange(IOverScrollDecor decor, int oldState, int newState);
}
