/*
 * Health test menu: each tile click opens the matching test screen, eyesight, flexibility or
 * shake.
 */
package com.example.fanjiamei.a998_mds_project;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

public class HealthTestMainActivity extends Activity implements View.OnClickListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_health_test);
        findViewById(R.id.rl_shcs).setOnClickListener(this);
        findViewById(R.id.rl_eye).setOnClickListener(this);
        findViewById(R.id.rl_flexibility).setOnClickListener(this);
        findViewById(R.id.rl_shakehand).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Any view id with no matching case, including rl_shcs, starts nothing.
        switch (v.getId()){
            case R.id.rl_eye:
                startActivity(new Intent(HealthTestMainActivity.this, HealthEyesightMainActivity.class));
                break;
            case R.id.rl_flexibility:
                startActivity(new Intent(HealthTestMainActivity.this, HealthFlexibilityMainActivity.class));
                break;
            case R.id.rl_shakehand:
                startActivity(new Intent(HealthTestMainActivity.this, HealthShakeHandMainTestActivity.class));
                break;
        }
    }
}
