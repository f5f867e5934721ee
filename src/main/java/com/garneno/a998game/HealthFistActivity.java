/*
 * Sets up a fist-swing test screen whose start button is handled by HealthTestOnclickListener.
 * That listener receives the countdown views, the number view and a HealthShakeHandListener.
 * onPause returns the views to their start state, cancels the two countdown timers and stops the
 * shake listener held by the click listener.
 */
package com.garneno.a998game;

import com.example.fanjiamei.a998_mds_project.ShakeListener;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.garneno.basemodule.BaseActivity;

/**
 * 挥拳测试
 */

public class HealthFistActivity extends BaseActivity {
    private TextView tvStartTest;// 开始测试
    private TextView tvTime;// 进入3 2 1倒计时
    private FrameLayout frTime;// 当前为tvTime的背景布局
    private HealthTestOnclickListener healthTestOnclickListener;

    @Override
    protected void initData() throws NullPointerException {
        // 统计需要的标签
        tag = "200061";
    }

    @Override
    protected int setContentLayout() {
        return R.layout.activity_health_shake_hand;
    }

    @Override
    protected void initView() {

        initTitle(2, R.string.default_title);
        setTitleText("挥拳测试");

        TextView tv_num = (TextView) findViewById(R.id.tv_num);
        tvStartTest = (TextView) findViewById(R.id.tv_start_test);
        tvTime = (TextView) findViewById(R.id.tv_time);
        frTime = (FrameLayout) findViewById(R.id.fr_time);

        tv_num.getPaint().setFakeBoldText(true);

        // The number is hidden and the start button shown; INVISIBLE hides the countdown text but
        // keeps its layout space.
        tv_num.setVisibility(View.GONE);
        tvStartTest.setVisibility(View.VISIBLE);
        tvTime.setVisibility(View.INVISIBLE);

        healthTestOnclickListener = new HealthTestOnclickListener(HealthFistActivity.this, frTime, tvStartTest, tvTime,
                tv_num, new HealthShakeHandListener());
        tvStartTest.setOnClickListener(healthTestOnclickListener);
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void initPresenter() {

    }

    @Override
    protected void onPause() {
        super.onPause();
        // 重置界面内容并释放资源
        tvStartTest.setVisibility(View.VISIBLE);
        frTime.setVisibility(View.GONE);
        tvTime.setVisibility(View.INVISIBLE);
        tvTime.setText("");
        // Each getter may return null, so each result is checked before it is cancelled or
        // stopped.
        HealthTestTime3Count healthTestTime3Count = healthTestOnclickListener.getHealthTestTime3Count();
        if (healthTestTime3Count != null) {
            healthTestTime3Count.cancel();
        }
        HealthTestTimeCount healthTestTimeCount = healthTestOnclickListener.getHealthTestTimeCount();
        if (healthTestTimeCount != null) {
            healthTestTimeCount.cancel();
        }
        ShakeListener shakeListener = healthTestOnclickListener.getmShakeListener();
        if (shakeListener != null) {
            shakeListener.stop();
        }
    }
}
