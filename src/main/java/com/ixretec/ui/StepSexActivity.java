/*
 * Lets the user pick a sex as the first step of the personal data flow. The choice is held in the
 * sex field, coded 1 for female and 0 for male. It is seeded from the stored "step_sex" preference
 * and updated by the radio group listener. The next button forwards the current code to
 * StepWeightActivity as an extra, and a STEP_SETTING_CLOSE result from there is forwarded back to
 * this screen's caller before it finishes.
 */
package com.ixretec.ui;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.ixretec.config.Constant;
import com.ixretec.mvpbase.BaseActivity;
import com.ixretec.ui.stepweight.StepWeightActivity;
import com.ixretec.utils.MLSPUtil;
import com.garneno.kingpharmacist.R;

import java.lang.ref.WeakReference;

/**
 * @desc 计步设置、设置个人资料界面
 */
public class StepSexActivity extends BaseActivity implements View.OnClickListener {

    private RadioGroup sexGroup;
    /**
     * Defaults to 1 (female) until initSexDefault reads the stored value.
     */
    private int sex = 1;

    @Override
    protected void initPresenter() {

    }

    @Override
    protected int setContentLayout() {
        return R.layout.act_step_sex;
    }

    @Override
    protected void initLisenter() {
        // sexGroup is assigned in initView, so this must run after it. The listener reads the
        // group's checked id rather than the checkedId argument, and an unknown id leaves sex
        // unchanged.
        sexGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {

                switch (group.getCheckedRadioButtonId()) {
                    case R.id.rb_stepSex_female:
                        sex = 1;
                        break;
                    case R.id.rb_stepSex_male:
                        sex = 0;
                        break;
                    default:
                }
            }
        });
        findViewById(R.id.tv_stepSex_next).setOnClickListener(this);
    }

    @Override
    protected void initView() {
        setTitle("设置个人资料");
        sexGroup = (RadioGroup) findViewById(R.id.rg_stepSex_sex);
        initSexDefault();
    }

    private void initSexDefault() {
        // Any stored value other than 1 checks the male button.
        sex = (int) MLSPUtil.get(this, "step_sex", 1);
        if (sex == 1) {
            // 女
            RadioButton femaleRB = (RadioButton) sexGroup.findViewById(R.id.rb_stepSex_female);
            femaleRB.setChecked(true);
        } else {
            // 男
            RadioButton maleRB = (RadioButton) sexGroup.findViewById(R.id.rb_stepSex_male);
            maleRB.setChecked(true);
        }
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
            case R.id.tv_stepSex_next:
                Intent intent = new Intent(this, StepWeightActivity.class);
                // The code is passed only as an extra; the preference is not saved here.
                intent.putExtra("step_sex", sex);
                startActivityForResult(intent, 873);
                break;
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
