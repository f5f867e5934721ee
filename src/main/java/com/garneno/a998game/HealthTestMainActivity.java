/*
 * Entry menu for the health tests: each row in activity_health_test is wired to onClick, which
 * opens the eye, flexibility or shake-hand screen according to the clicked view's id.
 */
package com.garneno.a998game;

import android.content.Intent;
import android.view.View;

import com.garneno.basemodule.BaseActivity;

public class HealthTestMainActivity extends BaseActivity implements View.OnClickListener {


    @Override
    protected void initData() throws NullPointerException {

    }

    @Override
    protected int setContentLayout() {
        return R.layout.activity_health_test;
    }

    @Override
    protected void initView() {
        initTitle(2,R.string.default_title);

    }

    @Override
    protected void initListener() {
        // All four rows share this activity as their listener; rl_shcs is registered, but its
        // branch in onClick starts nothing.
        findViewById(R.id.rl_shcs).setOnClickListener(this);
        findViewById(R.id.rl_eye).setOnClickListener(this);
        findViewById(R.id.rl_flexibility).setOnClickListener(this);
        findViewById(R.id.rl_shakehand).setOnClickListener(this);
    }

    @Override
    protected void initPresenter() {

    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.rl_eye) {
            startActivity(new Intent(this, HealthEyeActivity.class));
        } else if (id == R.id.rl_shcs) {
            // 暂无对应页面
        } else if (id == R.id.rl_flexibility) {
            startActivity(new Intent(this, HealthFlexActivity.class));
        } else if (id == R.id.rl_shakehand) {
            // The rl_shakehand row opens HealthFistActivity.
            startActivity(new Intent(this, HealthFistActivity.class));
        }
    }
}
