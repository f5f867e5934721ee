/*
 * Shows a shake-test result with a circular progress bar and a shrinking result image. The bar's
 * sweep is set at once. Its text "470" appears 2000 ms later through a Handler on the main looper,
 * while the image scales from twice to half its size over 1000 ms.
 */
package com.example.fanjiamei.a998_mds_project;

import com.garneno.a998game.CircleRoundBar;
import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.AnimationUtils;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;

public class HealthShakeHandTestResultActivity extends Activity{
    private CircleRoundBar circleBar;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_health_shake_hand_result);
        circleBar = (CircleRoundBar) findViewById(R.id.circle);
        ImageView iv_result = (ImageView) findViewById(R.id.iv_result);
        circleBar.setSweepAngle(90);//设置每次加载的角度

        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {

                circleBar.setText("470");
            }
        }, 2000);
        Animation operatingAnim = AnimationUtils.loadAnimation(this, android.R.anim.fade_in);

                 Animation animation = new ScaleAnimation(2.0f, 0.5f, 2.0f, 0.5f);
                 animation.setRepeatCount(0);//动画的重复次数
                 animation.setDuration(1000);//设置动画的过渡时间

                 //保持动画结束后的状态
                 AnimationSet set=new AnimationSet(true);
                 set.addAnimation(animation);
                 // Keeps the image at half size after the animation instead of snapping back.
                 set.setFillAfter(true);
                 iv_result.setAnimation(set);
    }
}
