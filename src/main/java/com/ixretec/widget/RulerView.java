/*
 * A horizontal RecyclerView ruler. Its custom LinearLayoutManager makes every item one seventh of
 * the view's width, so seven cells fill it. The selected position is the leftmost cell.
 * smoothScrollTo puts a position there, and computeSelectedPosition reads it back, rounding to the
 * nearer cell. When autoAlign is on, onScrollStateChanged nudges the list once it stops so that a
 * cell edge meets the left edge.
 */
package com.ixretec.widget;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.LinearSmoothScroller;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

import com.ixretec.ui.stepweight.StepWightAdapter;

/**
 * 体重刻度尺：横向滑动的 StepWightAdapter 刻度，一屏 7 格；选中的位置是最左一格的序号
 * （中间一格的刻度 = 序号 + 25）。开启自动对齐后，停止滑动时对齐到整格。
 */
public class RulerView extends RecyclerView {

    private static final int VISIBLE_ITEMS = 7;
    private final LinearLayoutManager layoutManager;
    private boolean autoAlign;

    public RulerView(Context context) {
        this(context, null);
    }

    public RulerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // All three layout-params hooks are overridden so every child, new or reused, carries the
        // computed width. checkLayoutParams rejects any other width, which makes the manager
        // regenerate the params.
        layoutManager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false) {
            @Override
            public RecyclerView.LayoutParams generateDefaultLayoutParams() {
                return itemParams(super.generateDefaultLayoutParams());
            }

            @Override
            public boolean checkLayoutParams(RecyclerView.LayoutParams lp) {
                return lp.width == itemWidth();
            }

            @Override
            public RecyclerView.LayoutParams generateLayoutParams(android.view.ViewGroup.LayoutParams lp) {
                return itemParams(super.generateLayoutParams(lp));
            }
        };
        setLayoutManager(layoutManager);
        setAdapter(new StepWightAdapter(context));
    }

    private int itemWidth() {
        // Before the first layout the width is 0, so the screen width is used instead; for example
        // 1080 px gives 1080 / 7 = 154 px per cell (integer division).
        int w = getWidth() > 0 ? getWidth() : getResources().getDisplayMetrics().widthPixels;
        return w / VISIBLE_ITEMS;
    }

    private RecyclerView.LayoutParams itemParams(RecyclerView.LayoutParams lp) {
        lp.width = itemWidth();
        return lp;
    }

    public void setAutoAlign(boolean autoAlign) {
        this.autoAlign = autoAlign;
    }

    /** 滚到指定序号（成为最左一格，即选中的位置） */
    public void smoothScrollTo(int position) {
        LinearSmoothScroller scroller = new LinearSmoothScroller(getContext()) {
            @Override
            protected int getHorizontalSnapPreference() {
                return SNAP_TO_START;
            }
        };
        // A negative target is clamped to 0, and SNAP_TO_START lands the target cell on the left
        // edge, where it counts as selected.
        scroller.setTargetPosition(Math.max(0, position));
        layoutManager.startSmoothScroll(scroller);
    }

    /** 当前选中的序号（最左一格；半格以上滑出时算下一格） */
    public int computeSelectedPosition() {
        int first = layoutManager.findFirstVisibleItemPosition();
        if (first == NO_POSITION) {
            return 0;
        }
        android.view.View v = layoutManager.findViewByPosition(first);
        // If less than half of the first cell still shows, the next cell counts as selected; for
        // example a right edge at 60 of a 154 px cell gives first + 1.
        if (v != null && v.getRight() < v.getWidth() / 2) {
            first++;
        }
        return first;
    }

    @Override
    public void onScrollStateChanged(int state) {
        super.onScrollStateChanged(state);
        if (autoAlign && state == SCROLL_STATE_IDLE) {
            int first = layoutManager.findFirstVisibleItemPosition();
            android.view.View v = layoutManager.findViewByPosition(first);
            if (v != null && v.getLeft() != 0) {
                // If less than half of the first cell shows, it scrolls by its right edge to bring
                // the next cell flush. Otherwise it scrolls by its negative left edge to pull the
                // cell fully back.
                int dx = v.getRight() < v.getWidth() / 2 ? v.getRight() : v.getLeft();
                smoothScrollBy(dx, 0);
            }
        }
    }
}
