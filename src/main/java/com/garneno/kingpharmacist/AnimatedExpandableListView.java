/*
 * Expands or collapses a group while every visible row fades in from transparent over DURATION
 * milliseconds. Both WithAnimation methods set up a new layout animation and then call the plain
 * expandGroup or collapseGroup, and the relayout that follows plays it. The nested adapter makes
 * subclasses supply rows through the getReal methods, and the final list callbacks forward to
 * them.
 */
package com.garneno.kingpharmacist;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.LayoutAnimationController;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;

/**
 * An expandable list whose groups open and close with a short fade of their rows. Its adapter
 * gives the rows through getRealChildView/getRealChildrenCount.
 */
public class AnimatedExpandableListView extends ExpandableListView {

    private static final long DURATION = 200;

    public AnimatedExpandableListView(Context context) {
        super(context);
    }

    public AnimatedExpandableListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AnimatedExpandableListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * The controller's delay of 0 starts all rows together rather than one after another;
     * scheduleLayoutAnimation only marks the animation to run on the next layout pass.
     */
    private void fade() {
        Animation a = new AlphaAnimation(0f, 1f);
        a.setDuration(DURATION);
        setLayoutAnimation(new LayoutAnimationController(a, 0));
        scheduleLayoutAnimation();
    }

    /**
     * fade() comes first so the relayout caused by expanding already has the animation set; the
     * return value is expandGroup's own result.
     */
    public boolean expandGroupWithAnimation(int groupPos) {
        fade();
        return expandGroup(groupPos);
    }

    public boolean collapseGroupWithAnimation(int groupPos) {
        fade();
        return collapseGroup(groupPos);
    }

    /**
     * The adapter of an AnimatedExpandableListView.
     */
    public static abstract class AnimatedExpandableListAdapter extends BaseExpandableListAdapter {

        public abstract View getRealChildView(int groupPosition, int childPosition, boolean isLastChild,
                                              View convertView, ViewGroup parent);

        public abstract int getRealChildrenCount(int groupPosition);

        /**
         * Final, so a subclass cannot bypass getRealChildView; the list always gets its rows from
         * it.
         */
        @Override
        public final View getChildView(int groupPosition, int childPosition, boolean isLastChild,
                                       View convertView, ViewGroup parent) {
            return getRealChildView(groupPosition, childPosition, isLastChild, convertView, parent);
        }

        @Override
        public final int getChildrenCount(int groupPosition) {
            return getRealChildrenCount(groupPosition);
        }
    }
}
