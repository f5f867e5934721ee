// Stand-in for ExpandableLayout's ExpandableLinearLayout (com.github.aakira.expandablelayout): a LinearLayout
// that is open (ael_expanded) or closed (no height) and closes with a height animation.
package com.github.aakira.expandablelayout;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.LinearLayout;

public class ExpandableLinearLayout extends LinearLayout {
    private boolean expanded, isAnimating;
    private final int duration;

    public ExpandableLinearLayout(Context context) { this(context, null); }

    public ExpandableLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, com.garneno.kingpharmacist.R.styleable.ExpandableLayout);
        expanded = a.getBoolean(com.garneno.kingpharmacist.R.styleable.ExpandableLayout_ael_expanded, false);
        duration = a.getInt(com.garneno.kingpharmacist.R.styleable.ExpandableLayout_ael_duration, 300);
        a.recycle();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (!expanded && !isAnimating) {
            setMeasuredDimension(getMeasuredWidth(), 0);
        }
    }

    public boolean isExpanded() { return expanded; }

    /**
     * This stub can only close, while the library's layout also opens again through expand and
     * toggle and reports each step to an ExpandableLayoutListener.
     */
    public void collapse() {
        if (!expanded) return;
        expanded = false;
        final ViewGroup.LayoutParams lp = getLayoutParams();
        ValueAnimator animator = ValueAnimator.ofInt(getHeight(), 0).setDuration(duration);
        animator.addUpdateListener(a -> {
            lp.height = (int) a.getAnimatedValue();
            setLayoutParams(lp);
        });
        isAnimating = true;
        animator.addListener(new android.animation.AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(android.animation.Animator animation) { isAnimating = false; }
        });
        animator.start();
    }
}
