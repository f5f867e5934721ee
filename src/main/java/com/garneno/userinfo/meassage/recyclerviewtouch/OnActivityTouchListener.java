/*
 * Callback contract through which an Activity hands raw MotionEvents to a listener.
 */
package com.garneno.userinfo.meassage.recyclerviewtouch;

import android.view.MotionEvent;

/**
 * 提供的的获取屏幕touch坐标的方法
 */

public interface OnActivityTouchListener {
    void getTouchCoordinates(MotionEvent ev);
}
