/*
 * Main timed phase of the shake-hand test: onTick shows the seconds left and then decrements, so
 * with time 10 the first tick shows 10. onFinish shows the start text again, hides the countdown,
 * resets time and hands the context and ShakeListener to HealthShakeHandListener, which scores the
 * run and opens the result screen.
 */
package com.garneno.a998game;

import com.example.fanjiamei.a998_mds_project.ShakeListener;

import android.content.Context;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.TextView;

/**
 * 10秒倒计时
 */
public class HealthTestTimeCount extends CountDownTimer {

    private int time;
    private int startTime;
    private HealthShakeHandListener healthShakeHandListener;
    private Context context;
    private TextView textView;
    private TextView textViewT;
    private ShakeListener mShakeListener;

    //millisInFuture    总时长，计时的时间
    //countDownInterval 间隔时间，每隔多久走一次
    public HealthTestTimeCount(Context context, long millisInFuture, long countDownInterval, TextView textView, TextView textViewT, int time, HealthShakeHandListener healthShakeHandListener, ShakeListener mShakeListener) {
        super(millisInFuture, countDownInterval);
        this.context = context;
        this.textView = textView;
        this.textViewT = textViewT;
        this.time = time;
        startTime = time;
        this.healthShakeHandListener = healthShakeHandListener;
        this.mShakeListener = mShakeListener;
    }

    @Override
    public void onFinish() {
        //如果计时器正常结束，则执行此代码
        textView.setVisibility(View.VISIBLE);
        textViewT.setVisibility(View.INVISIBLE);
        textViewT.setText("");
        // Reset so a restart of this instance counts from the start value again.
        time = startTime;
        healthShakeHandListener.onFinishTimeListener(context, mShakeListener);
    }

    @Override
    public void onTick(long millisUntilFinished) {
        //在计时过程中，每个间隔执行一次
        textViewT.setText("还剩" + time + "s");
        // Decrements after displaying, the opposite order to HealthTestTime3Count.
        time = time - 1;
    }
}
