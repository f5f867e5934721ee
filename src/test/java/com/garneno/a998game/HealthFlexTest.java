/*
 * Drives the flexibility game screen end to end under a paused main looper. The test starts the
 * modular layer and builds the screen from the intent the router returns for the flexibility
 * route. It then taps start, presses two fingers, waits until the screen's own timer field reaches
 * 2, and lifts the second finger. Finally it checks the report intent that the screen starts. The
 * touch helper builds every event the test dispatches, and all of them share one timestamp, so
 * only the screen's timer measures the hold.
 */
package com.garneno.a998game;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;

import com.garneno.support.ModularTestSupport;
import com.garneno.support.router.Router;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.LooperMode;

import java.util.ArrayList;

import static com.garneno.support.ModularTestSupport.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The flexibility game (link flexibilityTestVC): two fingers held on the screen; lifting one ends it and the report gives the seconds held. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
@Config(application = Application.class) // the modular layer is started by ModularTestSupport.start
public class HealthFlexTest {

    @Test
    public void secondsHeldAreReported() throws Exception {
        // Runs before the router and activity are used, since both go through the modular layer
        // this call brings up.
        ModularTestSupport.start();
        Application app = RuntimeEnvironment.getApplication();
        HealthFlexActivity flex = Robolectric.buildActivity(HealthFlexActivity.class,
                (Intent) Router.invoke(app, "melralia://jzt.jump.com/flexibilityTestVC")).setup().get();
        // Nothing is timed until start is tapped, so the finger events below come after it.
        flex.findViewById(R.id.tv_start_test).performClick();

        long t = SystemClock.uptimeMillis();
        flex.dispatchTouchEvent(touch(t, MotionEvent.ACTION_DOWN, 1));
        // The second finger's action puts pointer index 1 into the index bits: ACTION_POINTER_DOWN
        // is 5 and the shift is 8, so the action is 5 | 256 = 261, on an event that reports both
        // pointers.
        flex.dispatchTouchEvent(touch(t, MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 2));
        // both fingers held until the test's own clock (a thread of its own) has counted 2 seconds
        await(() -> org.robolectric.util.ReflectionHelpers.<Integer>getField(flex, "timer") >= 2);
        // Pointer index 1 is lifted (6 | 256 = 262) while the event still lists both pointers; the
        // first finger never gets an ACTION_UP, so lifting one finger alone has to end the game.
        flex.dispatchTouchEvent(touch(t, MotionEvent.ACTION_POINTER_UP | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 2));
        // In PAUSED mode, posted work runs only when the looper is idled, so the report start is
        // flushed here before it is read.
        shadowOf(Looper.getMainLooper()).idle();

        // getNextStartedActivity removes the intent it returns, so it can be read only once.
        Intent report = shadowOf(flex).getNextStartedActivity();
        assertEquals(HealthTestResultActivity.class.getName(), report.getComponent().getClassName());
        ArrayList<String> result = report.getStringArrayListExtra("HEALTH_RESULT");
        // The first result entry is the held time as a decimal string; parseInt throws if the
        // screen writes anything else there.
        int seconds = Integer.parseInt(result.get(0));
        // The range 1 to 3 leaves room for the timer thread running slightly ahead of or behind
        // the awaited 2; the list is the failure message.
        assertTrue(result.toString(), seconds >= 1 && seconds <= 3);
        // The second entry is the flexibility text, then the seconds, then the flexibility_bad
        // text; for 2 seconds this is the two resource strings with "2" between them.
        assertEquals(flex.getString(R.string.flexibility) + seconds + flex.getString(R.string.flexibility_bad), result.get(1));
    }

    /** A touch with the given number of fingers, at two places on the screen. */
    private static MotionEvent touch(long time, int action, int fingers) {
        // The arrays are sized by the finger count. Pointer i gets id i and x = 100 + 200·i, so
        // two fingers sit at (100, 400) and (300, 400).
        MotionEvent.PointerProperties[] props = new MotionEvent.PointerProperties[fingers];
        MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[fingers];
        for (int i = 0; i < fingers; i++) {
            props[i] = new MotionEvent.PointerProperties();
            props[i].id = i;
            props[i].toolType = MotionEvent.TOOL_TYPE_FINGER;
            coords[i] = new MotionEvent.PointerCoords();
            coords[i].x = 100 + 200 * i;
            coords[i].y = 400;
        }
        // Arguments after the coordinates: metaState 0, buttonState 0, x and y precision 1,
        // deviceId 0, edgeFlags 0, source 0, flags 0; downTime and eventTime are both the given
        // time.
        return MotionEvent.obtain(time, time, action, fingers, props, coords, 0, 0, 1, 1, 0, 0, 0, 0);
    }
}
