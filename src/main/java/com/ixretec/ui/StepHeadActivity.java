/*
 * Shows the gender and weight passed in by the earlier profile screen and sends them with the
 * member id when finish is tapped. On a status-0 reply it stores the gender in preferences and the
 * weight through the application class, then returns Constant.STEP_SETTING_CLOSE. Any other reply
 * only shows a toast and leaves the screen open. Previous closes without saving.
 */
package com.ixretec.ui;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.garneno.kingpharmacist.R;
import com.garneno.kingpharmacist.data.manager.AccountManager;
import com.garneno.kingpharmacist.ui.QmyApplication;
import com.github.kevinsawicki.wishlist.Toaster;
import com.ixretec.config.Constant;
import com.ixretec.httpTask.StepHeadTask;
import com.ixretec.mvpbase.BaseActivity;
import com.ixretec.pojo.StepBaseResults;
import com.ixretec.utils.MLSPUtil;

import java.lang.ref.WeakReference;
import java.util.HashMap;

/**
 * 设置个人资料的最后一步：确认性别（step_sex）和体重（step_weight），提交到服务器；
 * 成功后保存在本地并以 0x369 返回，前面的设置页面一起关闭。
 */
public class StepHeadActivity extends BaseActivity implements View.OnClickListener {

    /**
     * 0 picks the male image and text; any other value shows female.
     */
    private int sex;
    private int weight;

    @Override
    protected void initPresenter() {
    }

    @Override
    protected int setContentLayout() {
        return R.layout.act_step_head;
    }

    @Override
    protected void initLisenter() {
        findViewById(R.id.tv_stepHead_previous).setOnClickListener(this);
        findViewById(R.id.tv_stepHead_finish).setOnClickListener(this);
    }

    @Override
    protected void initView() {
        setTitle("设置个人资料");
        // Defaults to 1 (female) when the extra is missing; weight defaults to the stored value.
        sex = getIntent().getIntExtra("step_sex", 1);
        weight = getIntent().getIntExtra("step_weight", QmyApplication.getStepWeight());
        ((ImageView) findViewById(R.id.iv_stepHead_sex)).setImageResource(sex == 0 ? R.drawable.step_male_chose : R.drawable.step_female_chose);
        ((TextView) findViewById(R.id.tv_stepHead_info)).setText((sex == 0 ? "男" : "女") + "  " + weight + "kg");
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_stepHead_previous:
                finish();
                break;
            case R.id.tv_stepHead_finish:
                submit();
                break;
        }
    }

    private void submit() {
        HashMap<String, String> params = new HashMap<String, String>();
        // Each value is sent as text; + "" turns the number into a string.
        params.put("memberId", AccountManager.getInstance().getMemberId() + "");
        params.put("gender", sex + "");
        params.put("weight", weight + "");
        new StepHeadTask(this, params) {
            @Override
            protected void onSuccess(StepBaseResults result) throws Exception {
                super.onSuccess(result);
                // Only status 0 counts as success; a null result or any other status keeps the
                // screen open.
                if (result != null && result.getStatus() == 0) {
                    // Saved only after the server accepts, so local and server values agree.
                    MLSPUtil.put(StepHeadActivity.this, "step_sex", sex);
                    QmyApplication.setStepWeight(weight);
                    // Set before finish so the caller's onActivityResult receives this code.
                    setResult(Constant.STEP_SETTING_CLOSE);
                    finish();
                } else {
                    Toaster.showShort(StepHeadActivity.this, result == null ? "提交失败" : result.getMsg());
                }
            }
        }.start();
    }

    @Override
    public WeakReference<Activity> getViewAct() {
        // Returns a new weak reference on each call, so holders do not keep the activity alive.
        return new WeakReference<Activity>(this);
    }

    @Override
    public void onRelease() {
    }
}
