/*
 * Intro screen for the flexibility test, whose start button opens HealthFlexibility2MainActivity
 * where the measurement happens.
 */
package com.example.fanjiamei.a998_mds_project;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

public class HealthFlexibilityMainActivity extends BaseActivity implements View.OnClickListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_health_flexibility);
        setTitle("柔韧性测试");
        TextView tv_start_test= (TextView) findViewById(R.id.tv_start_test);
        tv_start_test.setOnClickListener(this);
    }
    @Override
    public void onClick(View v) {
        // Opens a new measuring screen on every click, and this screen stays on the back stack.
        startActivity(new Intent(this, HealthFlexibility2MainActivity.class));
    }
}
