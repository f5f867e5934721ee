/*
 * Checks the step counter two ways. The first test adds an accelerometer to the shadow sensor
 * manager, starts StepService and waits for it to register a listener. It then feeds six swings,
 * binds, and sends message what 0 with a replyTo Messenger; the service must answer with what 1
 * carrying step 6. The second test feeds gravity-only readings straight to two StepDcretor
 * detectors and requires their static CURRENT_SETP counts to stay unchanged.
 */
package com.garneno.steptowinmodule.service;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;
import android.os.Messenger;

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

import static com.garneno.support.ModularTestSupport.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

/** Step counter: the step service counts the accelerometer's steps and tells its client the count. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class StepServiceTest {

    @Test
    public void walkingIsCountedAndReported() throws Exception {
        SensorManager sm = (SensorManager) RuntimeEnvironment.getApplication().getSystemService(Context.SENSOR_SERVICE);
        ShadowSensorManager shadowSm = shadowOf(sm);
        Sensor accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
        shadowSm.addSensor(accelerometer);

        // startCommand(0, 1) passes flags 0 and start id 1, so onStartCommand runs after onCreate.
        StepService service = Robolectric.buildService(StepService.class).create().startCommand(0, 1).get();
        await(() -> !shadowSm.getListeners().isEmpty()); // the service registers its detector from a thread of its own
        assertFalse(shadowSm.getListeners().isEmpty());

        // Timestamps are in nanoseconds. Starting at 1 s, a step's three readings are 0.1 s apart,
        // and the loop adds 0.6 s after each step. Steps therefore begin 0.9 s apart: 1.1, 1.2,
        // 1.3 s, then 2.0, 2.1, 2.2 s.
        long t = 1_000_000_000L;
        for (int step = 0; step < 6; step++, t += 600_000_000L) { // one step every 0.6 s: rest, swing, rest
            // Each step is rest at 9.8 on z, a swing to 14 on z with 3 on y, then rest again,
            // giving one peak per step.
            for (float[] v : new float[][]{{0, 0, 9.8f}, {0, 3f, 14f}, {0, 0, 9.8f}}) {
                shadowSm.sendSensorEventToListeners(SensorEventBuilder.newBuilder(accelerometer, v).setTimestamp(t += 100_000_000L).build());
            }
        }

        // A one-element array lets the anonymous handler write the reply; -1 stands for no reply
        // yet.
        final int[] reported = {-1};
        Messenger client = new Messenger(new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                if (msg.what == 1) reported[0] = msg.getData().getInt("step");
            }
        });
        // onBind is called directly with a null intent, so the binding never goes through the
        // framework.
        IBinder binder = service.onBind(null);
        Message ask = Message.obtain(null, 0);
        ask.replyTo = client;
        new Messenger(binder).send(ask);
        // The reply is sent to a handler on the paused main looper, so idling it is what delivers
        // the count; otherwise reported stays -1.
        ShadowLooper.idleMainLooper();
        assertEquals(6, reported[0]);
    }

    @Test
    public void aPhoneLyingStillCountsNoStep() {
        Sensor accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
        // CURRENT_SETP is static and shared across the process, so the counts are captured before
        // and compared, rather than assumed to be 0.
        int before = StepDcretor.CURRENT_SETP, beforeGenB = com.ixretec.service.StepDcretor.CURRENT_SETP;
        StepDcretor detector = new StepDcretor(RuntimeEnvironment.getApplication(), null);
        com.ixretec.service.StepDcretor genBDetector = new com.ixretec.service.StepDcretor(RuntimeEnvironment.getApplication(), null);
        long t = 1_000_000_000L;
        // z stays between 9.7 and 9.8, far under the 14 peaks of the walking test, so no step
        // should register in either detector.
        for (float z : new float[]{9.8f, 9.7f, 9.8f, 9.7f}) { // gravity alone, with a little noise
            android.hardware.SensorEvent event = SensorEventBuilder.newBuilder(accelerometer, new float[]{0, 0, z}).setTimestamp(t += 100_000_000L).build();
            detector.onSensorChanged(event);
            genBDetector.onSensorChanged(event);
        }
        assertEquals(before, StepDcretor.CURRENT_SETP);
        assertEquals(beforeGenB, com.ixretec.service.StepDcretor.CURRENT_SETP);
    }
}
