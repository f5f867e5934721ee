/*
 * Each tick recomputes the remaining time from the wall clock, shows it and tells the listener
 * whether time is up. It then schedules the next tick a second later on the main thread until the
 * end is reached. setData restarts the chain; detaching from the window stops it, and only setData
 * starts it again.
 */
package com.jk.libbase.weiget;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.jk.libbase.listener.AddTimeChangeListener;

import java.util.Locale;

/**
 * A text counting down to setData(endMillis) as HH:mm:ss, once a second; 00:00:00 when over.
 */
public class DsCountDownView extends AppCompatTextView {

    private final Handler handler = new Handler(Looper.getMainLooper());
    private long endMillis;
    private AddTimeChangeListener listener;
    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            long left = endMillis - System.currentTimeMillis();
            // Reaching zero shows 00:00:00, reports true and schedules no further tick.
            boolean finished = left <= 0;
            setText(format(Math.max(left, 0)));
            if (listener != null) {
                listener.addTimeChange(finished);
            }
            if (!finished) {
                handler.postAtTime(this, SystemClock.uptimeMillis() + 1000);
            }
        }
    };

    public DsCountDownView(Context context) {
        super(context);
    }

    public DsCountDownView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setData(long endMillis) {
        this.endMillis = endMillis;
        handler.removeCallbacks(tick);
        // Cancels any pending tick first so that two chains never run, then shows the value at
        // once.
        tick.run();
    }

    public void addTimeChange(AddTimeChangeListener listener) {
        this.listener = listener;
    }

    protected String format(long millis) {
        long seconds = millis / 1000;
        // 3725000 ms gives 3725 s, shown as 01:02:05; hours don't wrap, so 90000 s shows as
        // 25:00:00.
        return String.format(Locale.CHINA, "%02d:%02d:%02d", seconds / 3600, seconds % 3600 / 60, seconds % 60);
    }

    @Override
    protected void onDetachedFromWindow() {
        handler.removeCallbacks(tick);
        super.onDetachedFromWindow();
    }
}
