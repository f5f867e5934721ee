/*
 * Counts down the seconds left as "还剩Ns" text. When the timer ends, it shows the other TextView,
 * hides and clears the countdown text, resets the counter and hands the context and shake listener
 * to the finish callback.
 */
package com.example.fanjiamei.a998_mds_project;

import android.content.Context;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.TextView;

public class HealthTestTimeCount extends CountDownTimer{

    private Context context;
    private TextView textView;
    private TextView textViewT;
    private int time;
    private int initialTime;
    private HealthShakeHandListener healthShakeHandListener;
    private ShakeListener mShakeListener;

    public HealthTestTimeCount(Context context, long millisInFuture, long countDownInterval, TextView textView, TextView textViewT,
                               int time, HealthShakeHandListener healthShakeHandListener, ShakeListener mShakeListener) {
        super(millisInFuture, countDownInterval);
        this.context = context;
        this.textView = textView;
        this.textViewT = textViewT;
        this.time = time;
        initialTime = time;
        this.healthShakeHandListener=healthShakeHandListener;
        this.mShakeListener=mShakeListener;
    }

    @Override
    public void onFinish() {//计时完毕时触发
        textView.setVisibility(View.VISIBLE);

        textViewT.setVisibility(View.INVISIBLE);
        textViewT.setText("");
        time = initialTime;
        // The context and mShakeListener are kept only so they can be passed on here.
        healthShakeHandListener.onFinishTimeListener(context,mShakeListener);
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // The text is shown before the counter is decremented, so a starting time of 10 first
        // shows "还剩10s", unlike HealthTestTime3Count.
        textViewT.setText("还剩"+ time + "s");
        time--;
    }
}
