package com.me.everything.android.ui.overscroll;

/**
 * Listener to be invoked when an overscroll progress updates. Progress is represented by a number
 * in the range of [-1, 1], The positive range represents the ω-end side decorator progress, and the
 * negative range represents the α-start side decorator progress. The actual maximum over scroll
 * is limited by the decorator/bounce back modifier.
 *
 * @see IOverScrollDecor#setOverScrollUpdateListener(IOverScrollUpdateListener)
 */
public interface IOverScrollUpdateListener {

    /**
     * Invoked when an over scroll update occurs.
     *
     * @param decor    this decoration instance.
     * @param state    the current over scroll state. One of {@link IOverScrollState}.STATE_XXX
     * @param progress value representing the current progress of the over scroll effect, using
     *                 the visible view area as a frame. Lists and grids will have the range of
     *                 [-1, 1], where as galleries will have [-2, 2].
     */
    void onOverScrollUpdate(IOverScrollDecor decor, int state, float progress);
}
