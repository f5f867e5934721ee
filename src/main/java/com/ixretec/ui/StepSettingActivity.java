/*
 * Settings screen for the step feature, with a switch that turns the step notification on or off
 * by broadcasting an intent and a link into the personal data flow. The switch starts from the
 * stored "sp_noti_switch" preference, which defaults to on. The personal data screen is started
 * for a result, and a STEP_SETTING_CLOSE result is passed back up so the whole chain of screens
 * closes.
 */
package com.ixretec.ui;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.Switch;

import com.ixretec.config.Constant;
import com.ixretec.mvpbase.BaseActivity;
import com.ixretec.utils.MLSPUtil;
import com.garneno.kingpharmacist.R;

import java.lang.ref.WeakReference;

public class StepSettingActivity extends BaseActivity implements View.OnClickListener {


    @Override
    protected void initPresenter() {
    }

    @Override
    protected int setContentLayout() {
        return R.layout.act_step_setting;
    }

    @Override
    protected void initLisenter() {
        Switch viewById = (Switch) findViewById(R.id.btn_stepSetting_notify);
        viewById.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Each toggle sends one of two broadcast actions with no extras; the switch state
                // is not written to preferences here.
                if (isChecked) {
                    sendBroadcast(new Intent("broadaction_step_donoti"));
                } else {
                    sendBroadcast(new Intent("broadaction_step_stop_noti"));
                }
            }
        });
        findViewById(R.id.tv_stepSetting_toPerson).setOnClickListener(this);
    }

    @Override
    protected void initView() {
        boolean switchStatus = (boolean) MLSPUtil.get(this, "sp_noti_switch", true);
        Switch viewById = (Switch) findViewById(R.id.btn_stepSetting_notify);
        viewById.setChecked(switchStatus);
        setTitle("活动设置");
    }

    @Override
    public WeakReference<Activity> getViewAct() {
        return null;
    }

    @Override
    public void onRelease() {
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_stepSetting_toPerson:
                Intent intent = new Intent(this, StepSexActivity.class);
                startActivityForResult(intent, 873);
                break;
            default:
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 个人资料设置成功，退出当前页面
        if (resultCode == Constant.STEP_SETTING_CLOSE) {
            setResult(Constant.STEP_SETTING_CLOSE);
            finish();
        }
    }
}
