/*
 * Counts arm swings from the accelerometer: start() resets the count and registers for readings,
 * each reading may raise the count, and stop() unregisters. getShakeCount() reads the current
 * total at any point.
 */
package com.example.fanjiamei.a998_mds_project;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

/**
 * 挥拳测试的计数器：监听加速度传感器，每次加速度超过阈值（离开静止后再回落）记一次挥动。
 */
public class ShakeListener implements SensorEventListener {

    /** 合加速度超出重力这么多（m/s²）算一次挥动 */
    private static final float SHAKE_THRESHOLD = 8f;

    private final SensorManager sensorManager;
    private int shakeCount;
    private boolean shaking;

    public ShakeListener(Context context) {
        sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
    }

    public void start() {
        shakeCount = 0;
        shaking = false;
        // Without a sensor service or an accelerometer nothing is registered and the count stays
        // 0.
        if (sensorManager != null) {
            Sensor sensor = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
            if (sensor != null) {
                sensorManager.registerListener(this, sensor, SensorManager.SENSOR_DELAY_GAME);
            }
        }
    }

    public void stop() {
        if (sensorManager != null) {
            sensorManager.unregisterListener(this);
        }
    }

    public int getShakeCount() {
        return shakeCount;
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        float x = event.values[0], y = event.values[1], z = event.values[2];
        // Acceleration magnitude minus gravity, so a still phone reads near 0; e.g. a magnitude of
        // 19 m/s² gives about 9.2, above the threshold.
        float force = Math.abs((float) Math.sqrt(x * x + y * y + z * z) - SensorManager.GRAVITY_EARTH);
        // Hysteresis: a swing counts once on crossing 8, and the next counts only after force has
        // dropped below 4, so one long swing is not counted on every reading.
        if (force > SHAKE_THRESHOLD) {
            if (!shaking) {
                shaking = true;
                shakeCount++;
            }
        } else if (force < SHAKE_THRESHOLD / 2) {
            shaking = false;
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }
}
