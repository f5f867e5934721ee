/*
 * Drives the whole eyesight flow in Robolectric. Each activity is built from the intent the
 * previous one started, so a break in the chain fails at the next class check. The loop runs the
 * cover and letter screens once per eye. The report must then show both eye values, and its
 * summary must contain both.
 */
package com.example.fanjiamei.a998_mds_project;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.garneno.kingpharmacist.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Gen B health tools: the eyesight test runs left eye, then right eye, and reports both. */
@RunWith(RobolectricTestRunner.class)
public class EyesightTestFlowTest {

    @Test
    public void bothEyesEndInTheReport() {
        Activity intro = Robolectric.buildActivity(HealthEyesightMainActivity.class).setup().get();
        intro.findViewById(R.id.tv_start_test).performClick();
        Intent next = shadowOf(intro).getNextStartedActivity();
        for (boolean secondEye : new boolean[]{false, true}) {
            assertEquals(HealthEyesight2MainActivity.class.getName(), next.getComponent().getClassName());
            // The default is the opposite of the expected value, so a missing LEFT_EYE extra also
            // fails.
            assertEquals(secondEye, next.getBooleanExtra("LEFT_EYE", !secondEye));
            Activity cover = Robolectric.buildActivity(HealthEyesight2MainActivity.class, next).setup().get();
            cover.findViewById(R.id.tv_start_test).performClick();
            Activity test = Robolectric.buildActivity(HealthEyesight3MainActivity.class, shadowOf(cover).getNextStartedActivity()).setup().get();
            // "看不清" on every letter ends this eye's run
            for (int i = 0; i < 20 && !test.isFinishing(); i++) {
                test.findViewById(R.id.tv_look_unclear).performClick();
            }
            assertTrue(test.isFinishing());
            // The intent this screen starts becomes the next pass's input: the second eye's cover
            // screen, then the report.
            next = shadowOf(test).getNextStartedActivity();
        }
        assertEquals(HealthEyesightResultActivity.class.getName(), next.getComponent().getClassName());
        Activity report = Robolectric.buildActivity(HealthEyesightResultActivity.class, next).setup().get();
        String left = ((TextView) report.findViewById(R.id.tv_left_eye)).getText().toString();
        String right = ((TextView) report.findViewById(R.id.tv_right_eye)).getText().toString();
        assertFalse(left.isEmpty());
        assertFalse(right.isEmpty());
        String summary = ((TextView) report.findViewById(R.id.tv_2)).getText().toString();
        // Passing summary as the message prints it when the check fails.
        assertTrue(summary, summary.contains(left) && summary.contains(right));
    }
}
