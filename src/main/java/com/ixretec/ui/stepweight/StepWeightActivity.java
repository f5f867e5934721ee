/*
 * Lets the user pick a body weight on a ruler during a step-counter profile setup and passes it on
 * to the next step. initView scrolls the ruler to the stored weight and shows a male or female
 * avatar chosen by the "step_sex" extra. Next starts StepHeadActivity with the sex and the chosen
 * weight; Previous or the title's left button closes the screen. Weight and ruler position differ
 * by a fixed offset of 25, applied in both directions.
 */
package com.ixretec.ui.stepweight;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import com.ixretec.config.Constant;
import com.ixretec.mvpbase.BaseActivity;
import com.ixretec.ui.StepHeadActivity;
import com.ixretec.widget.RulerView;
import com.garneno.kingpharmacist.R;
import com.garneno.kingpharmacist.ui.QmyApplication;

import java.lang.ref.WeakReference;

/**
 * 体重设置
 */
public class StepWeightActivity extends BaseActivity implements View.OnClickListener {
    private RulerView weightView;

    @Override
    protected void initPresenter() {

    }

    @Override
    protected int setContentLayout() {
        return R.layout.act_step_weight;
    }

    @Override
    protected void initLisenter() {
        findViewById(R.id.tv_stepWeight_next).setOnClickListener(this);
        findViewById(R.id.tv_stepWeight_previous).setOnClickListener(this);
    }

    @Override
    protected void initView() {
        // rightClick is empty, so only the left title button has an effect, closing this screen.
        setTitle("设置个人资料", new titleClick() {

            @Override
            public void rightClick() {

            }

            @Override
            public void leftClick() {
                StepWeightActivity.this.finish();
            }
        }, false);
        weightView = (RulerView) findViewById(R.id.ruler_view);
        weightView.setAutoAlign(true);
        weightView.setSaveEnabled(true);
        // Both calls run after weightView is assigned, since initWeightDefalut scrolls that view.
        initDefalutHead();
        initWeightDefalut();
    }

    /**
     * 初始化头像
     */
    private void initDefalutHead() {
        // Sex 0 selects the male avatar; any other value, including the default 1 when no extra
        // was passed, selects the female one.
        if (initSex() == 0) {
            ((ImageView) findViewById(R.id.iv_stepWeight_sex)).setImageResource(R.drawable.step_male_chose);
        } else {
            ((ImageView) findViewById(R.id.iv_stepWeight_sex)).setImageResource(R.drawable.step_female_chose);
        }

    }

    /**
     * 初始化默认体重值
     */
    private void initWeightDefalut() {
        int weight = QmyApplication.getStepWeight();
        // weightPos subtracts 25, so a stored weight of 60 scrolls to position 35.
        weightView.smoothScrollTo(weightPos(weight));
    }

    /**
     * 根据体重的到position
     */
    private int weightPos(int weight) {
        Log.e("weightPos", (weight - 25) + "");
        return weight - 25;
    }

    /**
     * 初始化sex
     */
    private int initSex() {
        Intent intent = getIntent();
        // Falls back to 1 when the launching intent carries no "step_sex" extra; the value is
        // forwarded unchanged on Next.
        return intent.getIntExtra("step_sex", 1);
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
            case R.id.tv_stepWeight_previous://上一步
                finish();
                break;
            case R.id.tv_stepWeight_next://下一步
                Intent intent = new Intent(StepWeightActivity.this, StepHeadActivity.class);
                intent.putExtra("step_sex", initSex());
                // Adds back the offset of 25 that weightPos removes, so ruler position 35 sends a
                // weight of 60.
                intent.putExtra("step_weight", weightView.computeSelectedPosition() + 25);
                startActivityForResult(intent, 0x369);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the result code is checked, not requestCode, so a close result from the child
        // passes up the chain: this screen reports the same code to its own caller and finishes.
        if (resultCode == Constant.STEP_SETTING_CLOSE) {
            setResult(Constant.STEP_SETTING_CLOSE);
            finish();
        }
    }


}
