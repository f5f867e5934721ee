/*
 * Drives the shake test in two stages. A click starts a 4000 ms countdown that ticks every 1000
 * ms, passing this object as its finish callback. When it finishes, onFinishTime3Listener starts a
 * ShakeListener and an 11000 ms timer that is handed the HealthShakeHandListener to report the
 * result. The getters expose these objects so the owning activity can stop them.
 */
package com.example.fanjiamei.a998_mds_project;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

public class HealthTestOnclickListener implements View.OnClickListener, HealthTestListener3Interface {
    private TextView textView;
    private TextView textViewT;
    private TextView tv_num;
    private FrameLayout fr_time;
    private Context context;
    private HealthTestTime3Count healthTestTime3Count;
    private HealthTestTimeCount healthTestTimeCount;
    private ShakeListener mShakeListener;
    private HealthShakeHandListener healthShakeHandListener;
    public HealthTestOnclickListener(Context context, FrameLayout fr_time, TextView textView, TextView textViewT, TextView tv_num, HealthShakeHandListener healthShakeHandListener) {
        this.context = context;
        this.textView = textView;
        this.textViewT = textViewT;
        this.tv_num = tv_num;
        this.fr_time = fr_time;
        this.healthShakeHandListener = healthShakeHandListener;

    }


    @Override
    public void onClick(View v) {
        // Shows the countdown number and hides the start button and time text while the countdown
        // runs.
        tv_num.setVisibility(View.VISIBLE);
        textView.setVisibility(View.INVISIBLE);
        textViewT.setVisibility(View.INVISIBLE);
        fr_time.setVisibility(View.VISIBLE);
        // The 4000 ms span with a 1000 ms step and count 4 gives one on-screen tick per second.
        healthTestTime3Count = new HealthTestTime3Count(context, 4000, 1000, fr_time, tv_num, 4, this);
        healthTestTime3Count.start();//开始计时
    }

    @Override
    public void onFinishTime3Listener() {
        textViewT.setVisibility(View.VISIBLE);
        fr_time.setVisibility(View.GONE);
        tv_num.setVisibility(View.GONE);
         // A fresh ShakeListener is made for each run, so the count starts from its own initial
         // state. The getter returns the latest one.
         mShakeListener = new ShakeListener(context);
        mShakeListener.start();
        // 11000 ms with count 10 matches the countdown's one-extra-second pattern. The timer also
        // receives mShakeListener so the result callback can read and stop it.
        healthTestTimeCount = new HealthTestTimeCount(context, 11000, 1000, textView, textViewT, 10,healthShakeHandListener,mShakeListener);
        healthTestTimeCount.start();//开始计时
    }

    /**
     * Returns null until onFinishTime3Listener has run once.
     */
    public HealthTestTimeCount getHealthTestTimeCount(){
        return  healthTestTimeCount;
    }
    public HealthTestTime3Count getHealthTestTime3Count(){
        return  healthTestTime3Count;
    }
    public ShakeListener getmShakeListener(){
        return  mShakeListener;
    }
}
