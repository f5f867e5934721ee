/*
 * Eyesight-test prompt screen: the LEFT_EYE extra chooses which eye the prompt asks the user to
 * cover, and the start button opens the next test screen with the same flag.
 */
package com.example.fanjiamei.a998_mds_project;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

/**
 * 视力测试：提示遮住一只眼，点开始后测另一只眼（LEFT_EYE 原样传给下一页）。
 */
public class HealthEyesight2MainActivity extends BaseActivity implements View.OnClickListener {

    private boolean left_eye;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_health_eyesight2);
        setTitle("视力测试");
        showEye(getIntent());
        findViewById(R.id.tv_start_test).setOnClickListener(this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent keeps getIntent() in step with the new extra, and showEye runs again because a
        // reused instance gets no new onCreate.
        setIntent(intent);
        showEye(intent);
    }

    private void showEye(Intent intent) {
        // A missing extra reads as false.
        left_eye = intent.getBooleanExtra("LEFT_EYE", false);
        // false 先测左眼（遮住右眼），true 再测右眼（遮住左眼）
        ((TextView) findViewById(R.id.tv_close_eye)).setText(left_eye ? R.string.eye_close_left : R.string.eye_close_right);
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(this, HealthEyesight3MainActivity.class);
        intent.putExtra("LEFT_EYE", left_eye);
        startActivity(intent);
    }
}
