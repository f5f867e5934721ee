/*
 * Screen where the user picks a weight on a ruler, then passes sex and weight on to
 * StepHeadActivity. A ruler position maps to a weight by adding 25, the same lower bound
 * FormulaUtils uses. Result code 873 from the next screen closes this one as well and passes 873
 * back to its own caller.
 */
package com.garneno.steptowinmodule.ui.stepweight;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import com.garneno.basemodule.BaseActivity;
import com.garneno.steptowinmodule.R;
import com.garneno.steptowinmodule.ui.StepHeadActivity;
import com.garneno.steptowinmodule.widget.RulerView;
import com.garneno.support.ApplicationForModule;

public class StepWeightActivity extends BaseActivity {


    protected int setContentLayout() {
        return R.layout.act_step_weight;
    }


    private RulerView weightView;
    @Override
    protected void initListener() {
        findViewById(R.id.tv_stepWeight_next).setOnClickListener(this);
        findViewById(R.id.tv_stepWeight_previous).setOnClickListener(this);
    }

    @Override
    protected void initView() {
        initTitle(2,R.string.step_setPerson);
        weightView = (RulerView) findViewById(R.id.ruler_view);
        weightView.setAutoAlign(true);
        weightView.setSaveEnabled(true);
        // Must run after weightView is assigned, because initWeightDefalut scrolls it.
        initDefalutHead();
        initWeightDefalut();
    }


    private void initDefalutHead(){
        // A sex extra of 0 shows the male image; any other value, including the default 1 when the
        // extra is missing, shows the female one.
        if(initSex() == 0){
            ((ImageView)findViewById(R.id.iv_stepWeight_sex))
                    .setImageResource(R.drawable.step_male_chose);
        }else{
            ((ImageView)findViewById(R.id.iv_stepWeight_sex))
                    .setImageResource(R.drawable.step_female_chose);
        }
    }
    private void initWeightDefalut(){
        int weight = ApplicationForModule.getStepWeight();
        // A stored weight of 60 scrolls the ruler to position 35.
        weightView.smoothScrollTo(weightPos(weight));
    }
    private int weightPos(int weight){
        Log.e("weightPos",""+(weight - 25));
        // Inverse of the mapping used when moving on, where position + 25 gives the weight.
        return weight - 25;//下一步以 position + 25 为体重
    }

    private int initSex(){
        return getIntent().getIntExtra("step_sex",1);
    }
    @Override
    protected void initData() throws NullPointerException {
        tag = "200021";
    }

    protected void initPresenter() {

    }



    @Override
    public void onClick(View v) {
        int i = v.getId();
        if (i == R.id.tv_stepWeight_next) {
            Intent intent = new Intent(this, StepHeadActivity.class);
            intent.putExtra("step_sex",initSex());
            // Ruler position 35 is sent as weight 60.
            intent.putExtra("step_weight",(weightView.computeSelectedPosition() + 25));
            // The 873 used here as the request code is not checked on return; only the result code
            // is compared.
            startActivityForResult(intent, 873);
        } else if (i == R.id.tv_stepWeight_previous) {
            finish();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The next screen returning 873 makes this screen return 873 and close, so the whole chain
        // unwinds; any other result leaves it open.
        if(resultCode == 873){
            setResult(873);
            finish();
        }
    }
}
