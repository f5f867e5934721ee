/*
 * Settings screen for step counting. A switch turns the step notification on or off by
 * broadcasting an action to BatInfoReceiver, and a profile entry opens StepSexActivity after a
 * login check. The switch starts from the stored "sp_noti_switch" value, which defaults to on.
 * When the profile flow returns result code 873, this screen passes the same code to its caller
 * and closes, so the whole chain unwinds.
 */
package com.garneno.steptowinmodule.ui;

import android.content.ComponentName;
import android.content.Intent;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.Switch;

import com.garneno.basemodule.BaseActivity;
import com.garneno.basemodule.LoginOnResult;
import com.garneno.steptowinmodule.R;
import com.garneno.support.tracker.ZhugeUtils;
import com.garneno.support.utils.MLSPUtil;

import java.util.Arrays;

public class StepSettingActivity extends BaseActivity {

    @Override
    protected void initPresenter() {

    }

    @Override
    protected void initData() throws NullPointerException {

    }

    @Override
    protected int setContentLayout() {
        return R.layout.act_step_setting;
    }

    @Override
    protected void initListener() {
        ((Switch)findViewById(R.id.btn_stepSetting_notify)).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Both branches send an explicit broadcast to BatInfoReceiver, which forwards the
                // action to StepService; only the action string differs.
                Intent donoti;
                if(isChecked){
                    donoti = new Intent();
                    donoti.setComponent(new ComponentName(getPackageName(), "com.garneno.steptowinmodule.service.BatInfoReceiver"));
                    donoti.setAction("broadaction_step_donoti");
                    sendBroadcast(donoti);
                }else{
                    donoti = new Intent();
                    donoti.setComponent(new ComponentName(getPackageName(), "com.garneno.steptowinmodule.service.BatInfoReceiver"));
                    donoti.setAction("com.garneno.steptowinmodule.broadaction_step_stop_noti");
                    sendBroadcast(donoti);
                }
                // Tracking is skipped when there is no ZhugeUtils instance, so the broadcast above
                // is still sent.
                if(ZhugeUtils.getInstance() != null){
                    ZhugeUtils.eventTrack("点击通知栏显示计步状态设置", Arrays.asList("开关状态"), Arrays.asList(isChecked ? "开" : "关"));
                }
            }
        });

        findViewById(R.id.tv_stepSetting_toPerson).setOnClickListener(this);
    }

    @Override
    protected void initView() {
        // The listener never writes this preference, so the saved value only changes elsewhere.
        boolean switchStatus = (boolean) MLSPUtil.get("step_get_gold", "sp_noti_switch", true);
        ((Switch)findViewById(R.id.btn_stepSetting_notify)).setChecked(switchStatus);

        initTitle(2, R.string.step_for_setting);
    }

    @Override
    public void onClick(View v) {
        // R.id values are not constant in a library module, so no switch here
        if (v.getId() == R.id.tv_stepSetting_toPerson) {
            if(ZhugeUtils.getInstance() != null){
                ZhugeUtils.eventTrack("步步为赢设置页-点击个人资料", null, null);
            }

            // The profile page opens only through the login check, with request code 873.
            toDoSomethingWithLogin(new LoginOnResult() {
                @Override
                protected void todo() {
                    startActivityForResult(new Intent(StepSettingActivity.this, StepSexActivity.class), 873);
                }
            });
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result code 873 is acted on and the request code is ignored; any other result
        // leaves this screen open.
        if(resultCode == 873){
            setResult(873);
            finish();
        }
    }
}
