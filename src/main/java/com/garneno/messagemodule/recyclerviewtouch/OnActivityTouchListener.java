/*
 * Callback that receives MotionEvents forwarded from an activity.
 */
package com.garneno.messagemodule.recyclerviewtouch;

import android.view.MotionEvent;

public interface OnActivityTouchListener {
    void getTouchCoordinates(MotionEvent event);
}
