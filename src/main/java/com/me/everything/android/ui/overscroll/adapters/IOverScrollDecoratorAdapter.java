package com.me.everything.android.ui.overscroll.adapters;

import android.view.View;

/**
 * Adapters implementing this interface are responsible of providing data relating to the source view
 * to apply over scroll on, since this is a custom over scroll approach and not as the original
 * android implementation, we must have information about the view in order to apply this kind of
 * overscroll.
 */
public interface IOverScrollDecoratorAdapter {

    /**
     * @return the view this adapter deals with.
     */
    View getView();

    /**
     * Returns true if the view is scrolled to the absolute start of this view, so that it
     * won't be able to scroll any more left or up (depends on the orientation of the view).
     * <p/>
     * This abstraction allows the over scroll decor effect to behave well, even if the content
     * of this view is full.
     * <p/>
     * Note that for views which are not fully scroll-able (or not scroll-able at all) this method
     * must return true.
     */
    boolean isInAbsoluteStart();

    /**
     * Returns true if the view is scrolled to the absolute end of this view, so that it
     * won't be able to scroll any more right or down (depends on the orientation of the view).
     * <p/>
     * This abstraction allows the over scroll decor effect to behave well, even if the content
     * of this view is full.
     * <p/>
     * Note that for views which are not fully scroll-able (or not scroll-able at all) this method
     * must return true.
     */
    boolean isInAbsoluteEnd();
}
