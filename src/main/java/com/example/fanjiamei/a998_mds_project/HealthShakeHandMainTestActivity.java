/*
 * Screen for the punching (shake) test. Tapping start hands control to HealthTestOnclickListener,
 * which runs a short countdown, then a timed shake session reported through
 * HealthShakeHandListener. onPause restores the idle layout and stops whichever stage is live.
 */
package com.example.fanjiamei.a998_mds_project;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

public class HealthShakeHandMainTestActivity extends BaseActivity {
    private TextView tv_start_test;
    private TextView tv_time;
    private FrameLayout fr_time;
    private HealthTestOnclickListener healthTestOnclickListener;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_health_shake_hand);
        setTitle("挥拳测试");
        TextView tv_num= (TextView) findViewById(R.id.tv_num);
        tv_start_test = (TextView) findViewById(R.id.tv_start_test);
        tv_time = (TextView) findViewById(R.id.tv_time);
        fr_time = (FrameLayout) findViewById(R.id.fr_time);
        tv_num.getPaint().setFakeBoldText(true);

        tv_num.setVisibility(View.GONE);
        tv_start_test.setVisibility(View.VISIBLE);
        tv_time.setVisibility(View.INVISIBLE);
        // The listener receives the views it toggles between the countdown, running and idle
        // states.
        healthTestOnclickListener  =new HealthTestOnclickListener(HealthShakeHandMainTestActivity.this,fr_time,tv_start_test,tv_time,tv_num,new HealthShakeHandListener());
        tv_start_test.setOnClickListener( healthTestOnclickListener);
    }

    @Override
    protected void onPause() {
        super.onPause();
        tv_start_test.setVisibility(View.VISIBLE);
        fr_time.setVisibility(View.GONE);
        tv_time.setVisibility(View.INVISIBLE);
        tv_time.setText("");
        // Both timers and the shake listener are null until their stage has started, so each is
        // checked before it is stopped. Otherwise a later tick or shake could act on a screen the
        // user has left.
        com.example.fanjiamei.a998_mds_project.HealthTestTime3Count healthTestTime3Count = healthTestOnclickListener.getHealthTestTime3Count();
        if (healthTestTime3Count != null) {
            healthTestTime3Count.cancel();
        }
        HealthTestTimeCount healthTestTimeCount = healthTestOnclickListener.getHealthTestTimeCount();
        if (healthTestTimeCount != null) {
            healthTestTimeCount.cancel();
        }
        ShakeListener shakeListener = healthTestOnclickListener.getmShakeListener();
        if (shakeListener!=null){
            shakeListener.stop();
        }
    }
}
