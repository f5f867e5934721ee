/*
 * Finds each peak as the point where the magnitude stops rising and starts falling. The count is a
 * static field, so every instance shares it and it lasts as long as the process.
 */
package com.ixretec.service;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;

/**
 * 计步检测：从加速度传感器的合加速度中找波峰，每个够高、间隔合理的波峰记一步，
 * 累加到 CURRENT_SETP 并通知 StepService 刷新通知栏。
 */
public class StepDcretor implements SensorEventListener {

    /** 今日步数，StepService 读写 */
    public static int CURRENT_SETP = 0;

    /** 波峰与前一个波谷之差至少这么多（m/s²）才算一步 */
    private static final float MIN_RISE = 2.0f;
    /** 两步之间的最短间隔（毫秒） */
    private static final long MIN_INTERVAL = 250;

    /**
     * May be null; steps are still counted, just not reported.
     */
    private final StepService.RefreshNotiWhenAppDead refresh;
    private float lastValue;
    private float lastValley;
    private boolean rising;
    private long lastStepTime;
    /**
     * False until the first reading, which only seeds lastValue since there is nothing to compare
     * it with.
     */
    private boolean started;

    public StepDcretor(Context context, StepService.RefreshNotiWhenAppDead refresh) {
        this.refresh = refresh;
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        // Events with no sensor are still processed; only a known non-accelerometer sensor is
        // skipped.
        if (event.sensor != null && event.sensor.getType() != Sensor.TYPE_ACCELEROMETER) {
            return;
        }
        float x = event.values[0], y = event.values[1], z = event.values[2];
        float value = (float) Math.sqrt(x * x + y * y + z * z);
        // Event timestamps are nanoseconds; dividing by 1,000,000 gives milliseconds to match
        // MIN_INTERVAL.
        long now = event.timestamp > 0 ? event.timestamp / 1000000L : System.currentTimeMillis();
        if (!started) {
            started = true;
            lastValue = value;
            return;
        }
        if (value > lastValue) {
            if (!rising) {
                // Only the first rise after a fall records the valley, so the valley is the low
                // point before the climb.
                lastValley = lastValue;
            }
            rising = true;
        } else if (value < lastValue && rising) {
            // lastValue 是一个波峰
            rising = false;
            long interval = now - lastStepTime;
            // Example: a valley of 9.0, a peak of 11.5 and 300 ms since the last step give 2.5 ≥
            // 2.0 and 300 ≥ 250, so a step counts; a peak of 10.5 would not.
            if (lastValue - lastValley >= MIN_RISE && interval >= MIN_INTERVAL) {
                lastStepTime = now;
                CURRENT_SETP++;
                if (refresh != null) {
                    refresh.refresh(CURRENT_SETP);
                }
            }
        }
        // Equal readings change neither branch, so a flat top still ends as one peak when the
        // value finally drops.
        lastValue = value;
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }
}
