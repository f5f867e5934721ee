/*
 * Adds no behaviour, and only passes the context and column count to the parent grid layout
 * manager.
 */
package com.garneno.steptowinmodule.ui.calendar;

import android.content.Context;

/**
 * 月历的网格（模块版）：与 com.ixretec.ui.calendar.CalendarGridLayoutManager 相同。
 */
public class CalendarGridLayoutManager extends com.ixretec.ui.calendar.CalendarGridLayoutManager {

    public CalendarGridLayoutManager(Context context, int spanCount) {
        super(context, spanCount);
    }
}
