/*
 * Opens the eye screen from the intent the router returns for the eyesTestVC link. A first tap
 * asks to cover the right eye, and a second starts the left eye's test for a result. Handing back
 * that test's result code 111 makes the screen ask to cover the left eye, and one more tap starts
 * the right eye's test. The right test starts the result screen directly, and both of its labels
 * are checked word for word.
 */
package com.garneno.a998game;

import android.app.Application;
import android.content.Intent;
import android.widget.TextView;

import com.garneno.support.ModularTestSupport;
import com.garneno.support.router.Router;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.LooperMode;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The eyesight game (link eyesTestVC): each eye answers seven rounds; all right gives 5.2 on both eyes on the result screen. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
@Config(application = Application.class) // the modular layer is started by ModularTestSupport.start
public class HealthEyeTest {

    @Test
    public void bothEyesAreTestedAndShown() throws Exception {
        ModularTestSupport.start();
        Application app = RuntimeEnvironment.getApplication();
        ActivityController<HealthEyeActivity> start = Robolectric.buildActivity(HealthEyeActivity.class,
                (Intent) Router.invoke(app, "melralia://jzt.jump.com/eyesTestVC")).setup();
        HealthEyeActivity eye = start.get();

        // first tap: cover the right eye; second tap: the left eye's test
        eye.findViewById(R.id.tv_start_test).performClick();
        assertEquals(eye.getString(R.string.close_right_eye), ((TextView) eye.findViewById(R.id.tv_description)).getText().toString());
        eye.findViewById(R.id.tv_start_test).performClick();
        Intent left = shadowOf(eye).getNextStartedActivityForResult().intent;
        // The default true would make assertFalse fail, so the extra must be present and false;
        // the right-eye check below mirrors this.
        assertFalse(left.getBooleanExtra("LEFT_EYE", true));
        HealthEyeNextActivity leftTest = answerAllRight(left);
        assertEquals(111, shadowOf(leftTest).getResultCode());

        // Delivers the left test's outcome to the eye screen as startActivityForResult would, with
        // code 111 and no data.
        shadowOf(eye).receiveResult(left, 111, null);
        assertEquals(eye.getString(R.string.close_left_eye), ((TextView) eye.findViewById(R.id.tv_description)).getText().toString());
        eye.findViewById(R.id.tv_start_test).performClick();
        Intent right = shadowOf(eye).getNextStartedActivityForResult().intent;
        assertTrue(right.getBooleanExtra("LEFT_EYE", false));
        HealthEyeNextActivity rightTest = answerAllRight(right);

        // Unlike the left test, the right test is not read for a result code; the result screen
        // comes from the activity it starts.
        Intent result = shadowOf(rightTest).getNextStartedActivity();
        HealthEyesightResultActivity shown = Robolectric.buildActivity(HealthEyesightResultActivity.class, result).setup().get();
        assertEquals("左眼视力\n\n5.2\n\n远视", ((TextView) shown.findViewById(R.id.tv_eyeTest_left)).getText().toString());
        assertEquals("右眼视力\n\n5.2\n\n远视", ((TextView) shown.findViewById(R.id.tv_eyeTest_right)).getText().toString());
    }

    /** Seven rounds, each time tapping the choice that matches the big letter; the seventh answer ends the test. */
    private static HealthEyeNextActivity answerAllRight(Intent intent) {
        HealthEyeNextActivity test = Robolectric.buildActivity(HealthEyeNextActivity.class, intent).setup().get();
        int[] choices = {R.id.tv_1, R.id.tv_2, R.id.tv_3};
        for (int round = 0; round < 7; round++) {
            String big = ((TextView) test.findViewById(R.id.tv_guess_num)).getText().toString();
            for (int id : choices) {
                // contentEquals compares the String with the TextView's CharSequence by content.
                // If no choice matches, that round passes without a tap and the final isFinishing
                // check fails.
                if (big.contentEquals(((TextView) test.findViewById(id)).getText())) {
                    test.findViewById(id).performClick();
                    break;
                }
            }
        }
        assertTrue(test.isFinishing());
        return test;
    }
}
