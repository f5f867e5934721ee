/*
 * Registers a fake accelerometer, runs the punch screen on a paused main looper, and feeds it
 * seven rise-and-rest pairs after the countdown. It then checks the report intent. Time passes
 * only through idleMainLooper, so the countdown and the counting end when the test lets them.
 */
package com.example.fanjiamei.a998_mds_project;

import android.content.Context;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorManager;

import com.garneno.kingpharmacist.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowSensorManager;

import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Gen B health tools: the punch ("挥拳") test counts the shakes after its countdown and reports them. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class ShakeHandTestFlowTest {

    /**
     * Static so that the accel helper can build events; it must be set before accel is first
     * called.
     */
    private static Sensor accelerometer;

    @Test
    public void shakesAreCountedIntoTheReport() {
        SensorManager sm = (SensorManager) RuntimeEnvironment.getApplication().getSystemService(Context.SENSOR_SERVICE);
        ShadowSensorManager shadowSm = shadowOf(sm);
        accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
        // The sensor is added before the activity is created, so it is registered before the
        // screen is set up.
        shadowSm.addSensor(accelerometer);

        HealthShakeHandMainTestActivity screen = Robolectric.buildActivity(HealthShakeHandMainTestActivity.class).setup().get();
        screen.findViewById(R.id.tv_start_test).performClick();
        ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS); // the 4 s countdown, then counting starts
        for (int i = 0; i < 7; i++) {
            shadowSm.sendSensorEventToListeners(accel(30f));  // a punch
            shadowSm.sendSensorEventToListeners(accel(9.8f)); // back to rest
        }
        // Twelve more seconds let the screen finish counting and start the report that the checks
        // below read.
        ShadowLooper.idleMainLooper(12, TimeUnit.SECONDS);

        Intent report = shadowOf(screen).getNextStartedActivity();
        assertEquals(HealthTestResultActivity.class.getName(), report.getComponent().getClassName());
        assertEquals(1, report.getIntExtra("TEST_TYPE", 0));
        // Seven pairs must give exactly "7" as the first entry of HEALTH_RESULT, and TEST_TYPE
        // must be 1 for this screen.
        assertEquals("7", report.getStringArrayListExtra("HEALTH_RESULT").get(0));
    }

    private static SensorEvent accel(float z) {
        // Only the z value changes; x and y stay 0.
        return SensorEventBuilder.newBuilder(accelerometer, new float[]{0f, 0f, z}).setTimestamp(System.nanoTime()).build();
    }
}
