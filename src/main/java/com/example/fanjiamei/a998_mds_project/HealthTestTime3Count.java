/*
 * Counts down a number shown in a TextView. When the timer ends, it hides the layout and the text,
 * resets the counter and notifies the listener.
 */
package com.example.fanjiamei.a998_mds_project;

import android.content.Context;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.TextView;

public class HealthTestTime3Count extends CountDownTimer{


    private Context context;
    private TextView textViewT;
    private View fr_time;
    private int time;
    private int initialTime;
    private HealthTestListener3Interface healthTestListener3Interface;

    public HealthTestTime3Count(Context context, long millisInFuture, long countDownInterval, View layout, TextView textViewT,
                                int time, HealthTestListener3Interface healthTestListener3Interface) {
        super(millisInFuture, countDownInterval);
        this.context = context;
        this.fr_time = layout;
        this.textViewT = textViewT;
        this.time = time;
        initialTime = time;
        this.healthTestListener3Interface=healthTestListener3Interface;
    }

    @Override
    public void onFinish() {//计时完毕时触发

        fr_time.setVisibility(View.GONE);
        textViewT.setVisibility(View.INVISIBLE);
        textViewT.setText("");
        // Resetting the count lets the same instance be started again from the original value.
        time = initialTime;
        healthTestListener3Interface.onFinishTime3Listener();
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // The counter is decremented before it is shown, so a starting time of 3 first shows "2".
        time--;
        textViewT.setText(String.valueOf(time));
    }
}
