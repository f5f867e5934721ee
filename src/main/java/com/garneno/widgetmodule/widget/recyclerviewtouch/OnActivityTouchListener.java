/*
 * Receives a MotionEvent so a listener can read touch coordinates.
 */
package com.garneno.widgetmodule.widget.recyclerviewtouch;

import android.view.MotionEvent;

/**
 * RecyclerView 使用的时候的活动的滑动监听
 */
public interface OnActivityTouchListener {


    void getTouchCoordinates(MotionEvent ev);
}
