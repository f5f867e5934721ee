/*
 * Builds a rebound scroll view in code and lays it out at 1000 by 1000 px around a 2000 px tall
 * child. It then feeds the view a touch down and a move, and checks the child's vertical
 * translation.
 */
package com.garneno.widgetmodule.widget.viewpager;

import android.app.Activity;
import android.app.Application;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.LooperMode;

import static org.junit.Assert.assertEquals;

/** The rebound scroll view's content follows a drag past its edge at half the finger's travel. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
@Config(application = Application.class)
public class ReboundScrollViewPushTest {

    @Test
    public void contentFollowsADownwardDragAtTheTop() {
        Activity screen = Robolectric.buildActivity(Activity.class).setup().get();
        ReboundScrollViewPush scroll = new ReboundScrollViewPush(screen, Robolectric.buildAttributeSet().build());
        View content = new View(screen);
        scroll.addView(content, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 2000));
        // Called directly because the view is built in code, not inflated, so nothing else would
        // call this hook.
        scroll.onFinishInflate();
        scroll.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY));
        scroll.layout(0, 0, 1000, 1000);

        // The down at y 100 and the move to y 300 make a 200 px downward drag while the content is
        // still at its top, so the drag goes past the edge.
        scroll.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 100, 100, 0));
        scroll.dispatchTouchEvent(MotionEvent.obtain(0, 50, MotionEvent.ACTION_MOVE, 100, 300, 0));
        assertEquals(100f, content.getTranslationY(), 0f); // a 200 px drag moves the content 100 px
    }
}
