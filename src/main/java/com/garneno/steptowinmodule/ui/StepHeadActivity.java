/*
 * The last step of profile setup shows the sex and weight passed in the intent. On finish it posts
 * memberId, gender and weight through a JztNetCallback, which reports back to this activity's
 * onSuccess, onFailure and onSpecial. The values are stored locally, and result 873 is set, only
 * in onSuccess.
 */
package com.garneno.steptowinmodule.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.garneno.basemodule.BaseActivity;
import com.garneno.steptowinmodule.R;
import com.garneno.support.ApplicationForModule;
import com.garneno.support.http.HttpUtils;
import com.garneno.support.http.JztNetCallback;
import com.garneno.support.http.JztNetExecute;
import com.garneno.support.http.api.steptowin_api.StepBaseResults;
import com.garneno.support.http.api.steptowin_api.StepHttpApi;
import com.garneno.support.manager.AccountManager;
import com.garneno.support.utils.MLSPUtil;

import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Response;

/**
 * 设置个人资料的最后一步（模块版）：确认性别（step_sex）和体重（step_weight），提交到用户资料；
 * 成功后保存在本地并以 873 返回，前面的设置页面一起关闭。
 */
public class StepHeadActivity extends BaseActivity implements JztNetExecute<StepBaseResults> {

    private int sex;
    private int weight;

    @Override
    protected void initPresenter() {
    }

    @Override
    protected void initData() throws NullPointerException {
    }

    @Override
    protected int setContentLayout() {
        return R.layout.act_step_head;
    }

    @Override
    protected void initListener() {
        findViewById(R.id.tv_stepHead_previous).setOnClickListener(this);
        findViewById(R.id.tv_stepHead_finish).setOnClickListener(this);
    }

    @Override
    protected void initView() {
        setTitle("设置个人资料");
        // Without the extra, sex defaults to 1. A value of 0 shows the male image and text, and
        // any other value shows female, for example "男  60kg".
        sex = getIntent().getIntExtra("step_sex", 1);
        // When the intent carries no weight, the saved step weight is used.
        weight = getIntent().getIntExtra("step_weight", ApplicationForModule.getStepWeight());
        ((ImageView) findViewById(R.id.iv_stepHead_sex)).setImageResource(sex == 0 ? R.drawable.step_male_chose : R.drawable.step_female_chose);
        ((TextView) findViewById(R.id.tv_stepHead_info)).setText((sex == 0 ? "男" : "女") + "  " + weight + "kg");
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_stepHead_previous) {
            // Going back closes only this screen and sets no result.
            finish();
        } else if (v.getId() == R.id.tv_stepHead_finish) {
            // Every value is sent as text; the member id and the ints become their decimal
            // strings.
            HashMap<String, String> map = new HashMap<String, String>();
            map.put("memberId", AccountManager.getInstance().getMemberId() + "");
            map.put("gender", sex + "");
            map.put("weight", weight + "");
            HttpUtils.getInstance().getRetrofit().create(StepHttpApi.class).stepCommitLoader(map)
                    .enqueue(new JztNetCallback<StepBaseResults>().setJztNetExecute(this).build());
        }
    }

    @Override
    public void onSuccess(Call call, Response<StepBaseResults> response, int flag) {
        // Sex is saved under step_get_gold / step_sex, and weight is saved through
        // ApplicationForModule.
        MLSPUtil.put("step_get_gold", "step_sex", sex);
        ApplicationForModule.setStepWeight(weight);
        setResult(873);
        finish();
    }

    /**
     * On failure nothing is saved and the screen stays open, so finish can be tapped again.
     */
    @Override
    public void onFailure(Call call, Throwable t, int flag) {
    }

    /**
     * A special reply is ignored in the same way as a failure.
     */
    @Override
    public void onSpecial(Response<StepBaseResults> response, int flag, int code) {
    }
}
