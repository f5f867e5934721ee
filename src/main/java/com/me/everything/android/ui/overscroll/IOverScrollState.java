package com.me.everything.android.ui.overscroll;

/**
 * This class holds the available states for an over scrolled view.
 */
public interface IOverScrollState {

    /**
     * No over scroll state, the view is currently in position
     */
    public static final int STATE_IDLE = 0;

    /**
     * The user is currently dragging the α-start side, either using touch, or mouse wheel for
     * example.
     */
    public static final int STATE_DRAG_START_SIDE = 1;

    /**
     * The user is currently dragging the ω-end side, either using touch, or mouse wheel for
     * example.
     */
    public static final int STATE_DRAG_END_SIDE = 2;

    /**
     * The view is currently bouncing back from over scrolling state to its natural position
     * (STATE_IDLE)
     */
    public static final int STATE_BOUNCE_BACK = 3;
}
