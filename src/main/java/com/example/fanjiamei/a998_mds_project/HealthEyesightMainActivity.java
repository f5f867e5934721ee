/*
 * Start screen of the eyesight test. Tapping the start view opens HealthEyesight2MainActivity with
 * LEFT_EYE false.
 */
package com.example.fanjiamei.a998_mds_project;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

/**
 * 健康 视力 测试
 */
public class HealthEyesightMainActivity extends BaseActivity implements View.OnClickListener{


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_health_eyesight);
        setTitle("视力测试");

        TextView tv_start_test =(TextView) findViewById(R.id.tv_start_test);
        tv_start_test.setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(HealthEyesightMainActivity.this, HealthEyesight2MainActivity.class);
        // False marks the first pass; HealthEyesight3MainActivity stores its result in the
        // left-eye fields when this flag is false.
        intent.putExtra("LEFT_EYE",false);
       startActivity(intent);

    }
}
