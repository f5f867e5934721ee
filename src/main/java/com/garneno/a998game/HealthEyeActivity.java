/*
 * Runs a two-click start screen for an eye test, one eye at a time. The first click switches the
 * picture and prompt to the eye to cover and sets canJump; the next click opens
 * HealthEyeNextActivity with LEFT_EYE and request code 111. A result code of 111 marks the first
 * eye done by setting leftEye, so the next round tests the other eye. Any other result restores
 * the starting screen and clears both flags.
 */
package com.garneno.a998game;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.garneno.basemodule.BaseActivity;

/**
 * 视力测试
 */

public class HealthEyeActivity extends BaseActivity {
    private TextView tvStartTest;// 开始测试按钮
    private TextView desc;// 提示文本
    private ImageView ivBg;// 背景缩略图
    private boolean leftEye;// 当前为标识是否测试完左边眼睛
    private boolean canJump;// 再次点击时是否进入测试页

    @Override
    protected void initData() throws NullPointerException {
        // 统计需要的标签
        tag = "200060";
    }

    @Override
    protected int setContentLayout() {
        return R.layout.activity_health_eyesight;
    }

    @Override
    protected void initView() {
        initTitle(2, R.string.default_title);
        setTitleText("视力测试");

        tvStartTest = (TextView) findViewById(R.id.tv_start_test);
        desc = (TextView) findViewById(R.id.tv_description);
        ivBg = (ImageView) findViewById(R.id.iv_someone);

        // 监听
        tvStartTest.setOnClickListener(this);
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void initPresenter() {

    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void onClick(View v) {
        // With leftEye false the round asks to close the right eye; after the first result it asks
        // to close the left eye.
        ivBg.setImageResource(leftEye ? R.drawable.sl_yy_03 : R.drawable.sl_zy_03);
        desc.setText(leftEye ? getString(R.string.close_left_eye) : getString(R.string.close_right_eye));
        tvStartTest.setText("继续");

        // The first click only shows instructions; once canJump is set, later clicks launch the
        // test.
        if (canJump) {
            Intent intent = new Intent(HealthEyeActivity.this, HealthEyeNextActivity.class);
            intent.putExtra("LEFT_EYE", leftEye);
            startActivityForResult(intent, 111);
        } else {
            canJump = true;
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // resultCode, not requestCode, is compared with 111, the value HealthEyeNextActivity sets
        // after the first eye; a result without that code, such as from back navigation, resets
        // everything.
        if (resultCode == 111) {
            ivBg.setImageResource(R.drawable.sl_yy_03);
            desc.setText(getString(R.string.close_left_eye));
            leftEye = true;
        } else {
            ivBg.setImageResource(R.drawable.sl_rw_03);
            desc.setText(R.string.health_eyesight);
            canJump = false;
            leftEye= false;
            tvStartTest.setText("开始测试");
        }
    }
}
