/*
 * Registers a fake accelerometer, opens the punch screen from the router's punchTestVC intent and
 * presses start. The main looper is paused, so idling five seconds covers the count-in. Seventy
 * punch-and-rest pairs follow, and twelve more seconds pass before the report intent is read. The
 * report screen built from that intent must state the count, 70, in its exact sentence.
 */
package com.garneno.a998game;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Looper;
import android.widget.TextView;

import com.garneno.support.ModularTestSupport;
import com.garneno.support.router.Router;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowSensorManager;
import org.robolectric.shadows.SensorEventBuilder;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The punch game (link punchTestVC): after the count-in, each punch the accelerometer feels in ten seconds counts; the report shows the count. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
@Config(application = Application.class) // the modular layer is started by ModularTestSupport.start
public class HealthFistTest {

    @Test
    public void punchesAreCountedAndReported() throws Exception {
        ModularTestSupport.start();
        Application app = RuntimeEnvironment.getApplication();
        SensorManager sensors = (SensorManager) app.getSystemService(Context.SENSOR_SERVICE);
        ShadowSensorManager shadowSensors = shadowOf(sensors);
        Sensor accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
        // Added before the screen is created, so the sensor is already registered when the screen
        // sets up.
        shadowSensors.addSensor(accelerometer);

        HealthFistActivity fist = Robolectric.buildActivity(HealthFistActivity.class,
                (Intent) Router.invoke(app, "melralia://jzt.jump.com/punchTestVC")).setup().get();
        fist.findViewById(R.id.tv_start_test).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5)); // 3, 2, 1, go

        // Each pair is a spike to 30 on x followed by a return to rest, with z near gravity in
        // both; the test expects one count per pair.
        for (int punch = 0; punch < 70; punch++) {
            shadowSensors.sendSensorEventToListeners(SensorEventBuilder.newBuilder().setSensor(accelerometer)
                    .setValues(new float[]{30f, 0f, 9.8f}).build());   // a punch
            shadowSensors.sendSensorEventToListeners(SensorEventBuilder.newBuilder().setSensor(accelerometer)
                    .setValues(new float[]{0f, 0f, 9.8f}).build());    // at rest
        }
        // Twelve seconds take the clock past the ten-second window, so the screen has moved on to
        // the report.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(12));

        Intent report = shadowOf(fist).getNextStartedActivity();
        assertEquals(HealthTestResultActivity.class.getName(), report.getComponent().getClassName());
        HealthTestResultActivity result = Robolectric.buildActivity(HealthTestResultActivity.class, report).setup().get();
        // The whole sentence must match, including the count 70 and the full-width punctuation.
        assertEquals("您挥拳70次，爆发力不错。", ((TextView) result.findViewById(R.id.tv_2)).getText().toString());
    }
}
