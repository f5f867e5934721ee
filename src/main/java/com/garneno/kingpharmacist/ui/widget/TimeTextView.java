package com.garneno.kingpharmacist.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * Count-down of the time left to receive a coupon: days, hours, minutes and seconds, shown in the four given views
 * and lowered once a second while running; at zero it stops and tells its callback.
 */
public class TimeTextView extends TextView implements Runnable {

    public interface CountdownOverCallBack {
        void enableReceive();
    }

    private long day, hour, minute, second;
    private TextView dayView, hourView, minuteView, secondView;
    private boolean run;
    private CountdownOverCallBack callBack;

    public TimeTextView(Context context) {
        super(context);
    }

    public TimeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setCountdownOverCallBack(CountdownOverCallBack callBack) {
        this.callBack = callBack;
    }

    /** times: days, hours, minutes, seconds left. */
    public void setTimes(int[] times, TextView dayView, TextView hourView, TextView minuteView, TextView secondView) {
        day = times[0];
        hour = times[1];
        minute = times[2];
        second = times[3];
        this.dayView = dayView;
        this.hourView = hourView;
        this.minuteView = minuteView;
        this.secondView = secondView;
        show();
    }

    public boolean isRun() {
        return run;
    }

    /** Starts the count-down (and, posted again each second, lowers it by one second). */
    @Override
    public void run() {
        removeCallbacks(this);
        if (day == 0 && hour == 0 && minute == 0 && second == 0) {
            run = false;
            if (callBack != null) {
                callBack.enableReceive();
            }
            return;
        }
        if (run) {
            if (--second < 0) {
                second = 59;
                if (--minute < 0) {
                    minute = 59;
                    if (--hour < 0) {
                        hour = 23;
                        day--;
                    }
                }
            }
            show();
        }
        run = true;
        postDelayed(this, 1000);
    }

    private void show() {
        if (dayView != null) dayView.setText(String.valueOf(day));
        if (hourView != null) hourView.setText(String.format("%02d", hour));
        if (minuteView != null) minuteView.setText(String.format("%02d", minute));
        if (secondView != null) secondView.setText(String.format("%02d", second));
    }
}
