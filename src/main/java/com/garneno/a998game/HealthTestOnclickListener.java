/*
 * Drives the shake-hand test from its start button: onClick shows the countdown area and starts
 * HealthTestTime3Count, which calls back onFinishTime3Listener when it ends. That callback starts
 * a fresh ShakeListener and a HealthTestTimeCount, whose finish hands the listener to
 * HealthShakeHandListener for scoring. The getters expose the running timers and listener, each of
 * which stays null until its phase has started.
 */
package com.garneno.a998game;

import com.example.fanjiamei.a998_mds_project.ShakeListener;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * 开始测试按钮事件
 */
public class HealthTestOnclickListener implements View.OnClickListener, HealthTestListener3Interface {
    private Context context;
    private TextView textViewT;
    private HealthShakeHandListener healthShakeHandListener;
    private TextView textView;
    private FrameLayout frTime;//3秒定时器显示区域
    private TextView tvNum;//3秒定时器数字显示区域
    private HealthTestTimeCount healthTestTimeCount;
    private HealthTestTime3Count healthTestTime3Count;
    private ShakeListener mShakeListener;

    public HealthTestOnclickListener(Context context, FrameLayout frTime, TextView textView, TextView textViewT, TextView tvNum, HealthShakeHandListener shakeHandListener) {
        this.context = context;
        this.textView = textView;
        this.textViewT = textViewT;
        this.tvNum = tvNum;
        this.frTime = frTime;
        healthShakeHandListener = shakeHandListener;
    }

    @Override
    public void onClick(View view) {
        tvNum.setVisibility(View.VISIBLE);
        textView.setVisibility(View.INVISIBLE);
        textViewT.setVisibility(View.INVISIBLE);
        frTime.setVisibility(View.VISIBLE);
        // 4000 ms with one tick per second and a shown number starting at 4; onTick decrements
        // before displaying, so the first number shown is 3.
        healthTestTime3Count = new HealthTestTime3Count(4000, 1000, frTime, tvNum, 4, this);
        healthTestTime3Count.start();
    }

    @Override
    public void onFinishTime3Listener() {
        textViewT.setVisibility(View.VISIBLE);
        frTime.setVisibility(View.GONE);
        tvNum.setVisibility(View.GONE);
        // A new ShakeListener is created for each run, so shakes are only counted once the
        // countdown is over.
        mShakeListener = new ShakeListener(context);
        mShakeListener.start();
        // 11000 ms with a tick each second, counting down from 10; when it ends,
        // HealthShakeHandListener receives this run's ShakeListener.
        healthTestTimeCount = new HealthTestTimeCount(context, 11000, 1000, textView, textViewT, 10, healthShakeHandListener, mShakeListener);
        healthTestTimeCount.start();
    }
    public HealthTestTimeCount getHealthTestTimeCount() {
        return healthTestTimeCount;
    }

    public HealthTestTime3Count getHealthTestTime3Count() {
        return healthTestTime3Count;
    }

    public ShakeListener getmShakeListener() {
        return mShakeListener;
    }
}
