/*
 * Lays items out in spanCount columns and refuses vertical scrolling, so drags pass up to the
 * enclosing scroll view.
 */
package com.ixretec.ui.calendar;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;

/**
 * 月历的网格：一行 7 天，随外层 ScrollView 一起滚动，自己不纵向滚动。
 */
public class CalendarGridLayoutManager extends GridLayoutManager {

    public CalendarGridLayoutManager(Context context, int spanCount) {
        super(context, spanCount);
    }

    @Override
    public boolean canScrollVertically() {
        return false;
    }
}
