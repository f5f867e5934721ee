/*
 * Profile step that picks the user's sex and hands it to StepWeightActivity. The choice starts
 * from the stored "step_sex" value, which defaults to 1, and the radio group updates the sex field
 * on each change: 0 for male, 1 for female. The next button passes the value as the "step_sex"
 * extra. When the weight screen returns result 873, this screen forwards that code and finishes.
 */
package com.garneno.steptowinmodule.ui;

import android.content.Intent;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.garneno.basemodule.BaseActivity;
import com.garneno.steptowinmodule.R;
import com.garneno.steptowinmodule.ui.stepweight.StepWeightActivity;
import com.garneno.support.utils.MLSPUtil;

/**
 * 性别设置
 */
public class StepSexActivity extends BaseActivity {

    private RadioGroup sexGroup;
    /**
     * Holds 0 for male or 1 for female; it starts at 1 and is overwritten from preferences in
     * initSexDefault.
     */
    private int sex = 1;

    @Override
    protected void initPresenter() {

    }

    @Override
    protected void initData() throws NullPointerException {
        tag = "200020";
    }

    @Override
    protected int setContentLayout() {
        return R.layout.act_step_sex;
    }

    @Override
    protected void initListener() {
        sexGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                int checked = group.getCheckedRadioButtonId();
                if (checked == R.id.rb_stepSex_male) {
                    sex = 0;
                } else if (checked == R.id.rb_stepSex_female) {
                    sex = 1;
                }
            }
        });

        findViewById(R.id.tv_stepSex_next).setOnClickListener(this);
    }

    @Override
    protected void initView() {
        setTitle("设置个人资料");
        // initSexDefault needs sexGroup, so the lookup comes first.
        sexGroup = (RadioGroup) findViewById(R.id.rg_stepSex_sex);
        initSexDefault();

        initTitle(2, R.string.step_setPerson, null);
    }

    private void initSexDefault() {
        sex = (int) MLSPUtil.get("step_get_gold", "step_sex", 1);
        // Any stored value other than 1 selects male.
        if(sex == 1){
            ((RadioButton)sexGroup.findViewById(R.id.rb_stepSex_female)).setChecked(true);
        }else{
            ((RadioButton)sexGroup.findViewById(R.id.rb_stepSex_male)).setChecked(true);
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_stepSex_next) {
            Intent intent = new Intent(this, StepWeightActivity.class);
            intent.putExtra("step_sex", sex);
            startActivityForResult(intent, 873);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result 873 is passed up to StepSettingActivity, which also finishes on it.
        if(resultCode == 873){
            setResult(873);
            finish();
        }
    }
}
