/*
 * Pre-test countdown: onTick lowers time and shows it in the number view, and onFinish hides the
 * countdown views, restores time to its start value and notifies the HealthTestListener3Interface.
 * With 4000 ms and time 4, the first tick shows 3.
 */
package com.garneno.a998game;

import android.os.CountDownTimer;
import android.view.View;
import android.widget.TextView;

/**
 * 3秒倒计时
 */
public class HealthTestTime3Count extends CountDownTimer {

    private int time;
    private int startTime;
    private HealthTestListener3Interface healthTestListener3Interface;
    private View frTime;
    private TextView textViewT;

    //millisInFuture    总时长，计时的时间
    //countDownInterval 间隔时间，每隔多久走一次
    public HealthTestTime3Count(long millisInFuture, long countDownInterval, View frTime, TextView textViewT, int time, HealthTestListener3Interface healthTestListener3Interface) {
        super(millisInFuture, countDownInterval);
        this.frTime = frTime;
        this.textViewT = textViewT;
        this.time = time;
        startTime = time;
        this.healthTestListener3Interface = healthTestListener3Interface;
    }

    @Override
    public void onFinish() {
        //如果计时器正常结束，则执行此代码
        frTime.setVisibility(View.GONE);
        textViewT.setVisibility(View.INVISIBLE);
        textViewT.setText("");
        // Resetting lets this instance count from its original number if started again.
        time = startTime;
        healthTestListener3Interface.onFinishTime3Listener();
    }

    @Override
    public void onTick(long millisUntilFinished) {
        //在计时过程中，每个间隔执行一次
        time = time - 1;
        textViewT.setText(String.valueOf(time));
    }
}
