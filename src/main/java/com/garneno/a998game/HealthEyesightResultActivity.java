/*
 * Shows the report for both eyes from the HealthEyeBean JSON stored in preferences: the scores,
 * the category messages, a combined description and a date. onResume builds the share title and a
 * relative share URL from the same values. The share button opens a popup with them and counts the
 * click through Umeng analytics. The share callbacks log the platform and show a toast for
 * success, error and cancel.
 */
package com.garneno.a998game;

import android.graphics.BitmapFactory;
import android.view.View;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.garneno.basemodule.BaseActivity;
import com.garneno.basemodule.share.ShareFactory;
import com.garneno.basemodule.share.SharePop;
import com.garneno.support.ApplicationForModule;
import com.garneno.support.utils.MLSPUtil;
import com.garneno.support.utils.PrintLog;
import com.garneno.support.utils.StringUtils;
import android.widget.Toast;
import com.garneno.support.utils.ToastUtil;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

public class HealthEyesightResultActivity extends BaseActivity implements View.OnClickListener, UMShareListener {
    private HealthEyeBean healthEyeBean;
    private Gson gson = new Gson();
    private String HEALHT_EYE = "HEALHT_EYE";
    /**
     * Sent as the type query parameter of the share URL.
     */
    private final int eyesight = 2;
    private String actTitleString = "视力测试报告";
    private String shareTitleString = "";
    private String shareUrlString = "";
    private String umengString = "";

    @Override
    protected void initData() throws NullPointerException {
        // This screen has no empty-string fallback, so the record written by HealthEyeNextActivity
        // must already exist.
        String getHealthStr = "" + MLSPUtil.get("melralia", HEALHT_EYE, "");
        healthEyeBean = gson.fromJson(getHealthStr, new TypeToken<HealthEyeBean>() {
        }.getType());
    }

    @Override
    protected int setContentLayout() {
        return R.layout.activity_health_eyesight_result;
    }

    @Override
    protected void initView() {
        initTitle(2, R.string.default_title);
        setTitleText(actTitleString);

        TextView tvLeftEye = (TextView) findViewById(R.id.tv_eyeTest_left);
        TextView tvRightEye = (TextView) findViewById(R.id.tv_eyeTest_right);
        TextView tvDescription = (TextView) findViewById(R.id.tv_2);
        TextView tvDate = (TextView) findViewById(R.id.tv_3);
        findViewById(R.id.tv_share).setOnClickListener(this);

        // Blank lines separate the label, score and message inside each eye's text box.
        tvRightEye.setText("右眼视力\n\n" + healthEyeBean.getRight_eye() + "\n\n" + healthEyeBean.getRight_eye_msg());
        tvLeftEye.setText("左眼视力\n\n" + healthEyeBean.getLeft_eye() + "\n\n" + healthEyeBean.getLeft_eye_msg());
        // The description joins string resources around the left eye's score and message first,
        // then the right eye's.
        tvDescription.setText("亲爱的安心健康用户:\n\n" + getString(R.string.eye) + healthEyeBean.getLeft_eye()
                + getString(R.string.eye_belong) + healthEyeBean.getLeft_eye_msg() + getString(R.string.eye_right)
                + healthEyeBean.getRight_eye() + getString(R.string.eye_belong) + healthEyeBean.getRight_eye_msg()
                + getString(R.string.eye_end));
        tvDate.setText(StringUtils.getFormatDate(""));
        findViewById(R.id.tv_again).setOnClickListener(this);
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
        // Rebuilt on each resume; the placeholders take the left score, left message, right score
        // and right message in that order.
        shareTitleString = String.format("我在安心健康体检视力检查结果为：左眼%s属于%s眼，右眼%s属于%s眼", healthEyeBean.getLeft_eye(),
                healthEyeBean.getLeft_eye_msg(), healthEyeBean.getRight_eye(), healthEyeBean.getRight_eye_msg());
        // With eyesight set to 2 the query becomes type=2, and shareScore holds both scores joined
        // by a comma, left first.
        shareUrlString = String.format("/sharepage/shareHealth.json?type=%d&shareScore=%s", eyesight,
                healthEyeBean.getLeft_eye() + "," + healthEyeBean.getRight_eye());
        umengString = "shareEyesightGame";
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.tv_again) {
            // Only closes this screen, so the previous screen in the back stack shows again.
            finish();
        } else if (id == R.id.tv_share) {
            showPopupWindows(v);
        }
    }

    public void showPopupWindows(View v) {
        // The share icon bitmap is decoded from resources each time the popup opens.
        ShareFactory shareFactory = ShareFactory.getShareFactory().setActContext(this).getShareModel(true)
                .setShareTitle(shareTitleString).setShareText("安心健康App，24小时送药，1小时必达，点击查看详情安心健康App").setShareUrl(shareUrlString)
                .setShareMedia(BitmapFactory.decodeResource(getResources(), R.drawable.share_appicon));
        SharePop.getInstance().startShare(shareFactory, this, this, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The event name comes from umengString, which onResume sets.
                MobclickAgent.onEvent(ApplicationForModule.appContext, umengString);//统计点击量
            }
        });
    }

    @Override
    public void onStart(SHARE_MEDIA share_media) {
    }

    @Override
    public void onResult(SHARE_MEDIA share_media) {
        PrintLog.e("onResult", "" + share_media);
        ToastUtil.showToast("成功" + share_media, Toast.LENGTH_LONG);
    }

    @Override
    public void onError(SHARE_MEDIA share_media, Throwable throwable) {
        PrintLog.e("onError", "" + throwable.getMessage());
        // The toast joins the platform with the exception message; a null message concatenates as
        // "null".
        ToastUtil.showToast(share_media + throwable.getMessage(), Toast.LENGTH_LONG);

    }

    @Override
    public void onCancel(SHARE_MEDIA share_media) {
        PrintLog.e("onCancel", "" + share_media);
        ToastUtil.showToast("取消" + share_media, Toast.LENGTH_LONG);
    }
}
