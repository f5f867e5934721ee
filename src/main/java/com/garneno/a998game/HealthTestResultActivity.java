/*
 * Shows the score of a finished test and lets the user share it. initData reads the HEALTH_RESULT
 * list (score string, then summary text) and TEST_TYPE from the intent, turns the score into a
 * ring angle and picks the title, share title, share path and analytics id for the test type.
 * initView displays these values, so it depends on initData having run first. The share button
 * opens SharePop with a ShareFactory, and share outcomes come back through the UMShareListener
 * methods, which log and toast.
 */
package com.garneno.a998game;

import android.graphics.BitmapFactory;
import android.view.View;
import android.widget.TextView;

import com.garneno.basemodule.BaseActivity;
import com.garneno.basemodule.share.ShareFactory;
import com.garneno.basemodule.share.SharePop;
import com.garneno.support.ApplicationForModule;
import com.garneno.support.utils.PrintLog;
import com.garneno.support.utils.StringUtils;
import android.widget.Toast;
import com.garneno.support.utils.ToastUtil;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.ArrayList;

/**
 * @ClassName: HealthTestResultActivity
 * @Descriprion:测试结果
 */

public class HealthTestResultActivity extends BaseActivity implements UMShareListener{
    private ArrayList<String> tempResult;
    private float score;
    private String actTitleString="";//标题名
    private String shareTitleString="";//分享标题
    private String shareUrlString="";//分享连接
    private String umengString="";//统计事件ID

    @Override
    protected void initData() throws NullPointerException {
        tempResult = getIntent().getStringArrayListExtra("HEALTH_RESULT");
        // 3.6 degrees per point, so a score of 100 fills the 360-degree ring; for example, "75"
        // gives 270.
        float anglePer = Float.valueOf(360) / 100;
        // Entry 0 must be a whole-number string, or parseInt throws.
        score = Integer.parseInt(tempResult.get(0)) * anglePer;
        int test_type = getIntent().getIntExtra("TEST_TYPE",0);
        // Codes for the share path: the flexibility test uses 1 and the shake-hand test uses 3,
        // which differ from the TEST_TYPE values 2 and 1 that select each case.
        int flexibility = 1;
        int shakeHand = 3;
        switch (test_type){
            case 1://挥拳测试

                actTitleString="挥拳测试报告";
                shareTitleString=String.format("我在好药师体检挥拳检查结果为：%s分",tempResult.get(0));
                shareUrlString = String.format("/sharepage/shareHealth.json?type=%d&shareScore=%s",shakeHand,""+tempResult.get(0));
                umengString="shareShakeHandGame";
                break;
            case 2://柔韧性测试
                actTitleString="柔韧性测试报告";
                shareTitleString=String.format("我在好药师体检柔韧性检查结果为：%s分",tempResult.get(0));
                shareUrlString = String.format("/sharepage/shareHealth.json?type=%d&shareScore=%s",flexibility,""+tempResult.get(0));
                umengString="shareFlexibilityGame";
                break;
            // Any other TEST_TYPE, including the default 0 for a missing extra, leaves title,
            // share title, path and event id at their initial values.
            default:
                break;
        }
    }

    @Override
    protected int setContentLayout() {
        return R.layout.activity_health_result;
    }

    @Override
    protected void initView() {
        initTitle(2,R.string.default_title);
        setTitleText(actTitleString);
        CircleRoundBar circleBar = (CircleRoundBar) findViewById(R.id.circle);
        TextView tv_2 = (TextView) findViewById(R.id.tv_2);//总结结果
        TextView tv_3 = (TextView) findViewById(R.id.tv_3);//时间
        tv_3.setText(StringUtils.getFormatDate(""));
        // Entry 1 is the summary text built by the finished test's healthResult.
        tv_2.setText(tempResult.get(1));
        circleBar.setSweepAngle(score);
        circleBar.setText(tempResult.get(0));

    }

    @Override
    protected void initListener() {

        findViewById(R.id.tv_share).setOnClickListener(this);
        findViewById(R.id.tv_again).setOnClickListener(this);
    }

    @Override
    protected void initPresenter() {

    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.tv_again) {
            // Finishing returns to the screen below this one in the back stack.
            this.finish();
        } else if (id == R.id.tv_share) {
            showPopupWindows(view);
        }
    }

    /**
     * popupWindow
     * @param v
     */
    public void showPopupWindows(View v) {
        ShareFactory shareFactory= null;
        // The builder chain sets this activity, the share title, fixed text, share path and the
        // app icon bitmap.
        shareFactory = ShareFactory.getShareFactory()
                .setActContext(this)
                .getShareModel(true)
                .setShareTitle(shareTitleString)
                .setShareText("好药师App，24小时送药，1小时必达，点击查看详情好药师App")
                .setShareUrl(shareUrlString)
                .setShareMedia(BitmapFactory.decodeResource(getResources(), R.drawable.share_appicon));
        // The click listener given to SharePop records an analytics event under the id chosen in
        // initData.
        SharePop.getInstance().startShare(shareFactory,this, this, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //统计点击次数
                MobclickAgent.onEvent(ApplicationForModule.appContext, umengString);
            }
        });
    }
    @Override
    public void onStart(SHARE_MEDIA share_media) {

    }

    /**
     * Share callbacks for this activity: success, error and cancel each log and show a long toast
     * naming the platform.
     */
    @Override
    public void onResult(SHARE_MEDIA share_media) {
        PrintLog.e("onResult",""+share_media);
        ToastUtil.showToast("成功"+share_media,Toast.LENGTH_LONG);
    }

    @Override
    public void onError(SHARE_MEDIA share_media, Throwable throwable) {
        PrintLog.e("onError",""+throwable.getMessage());
        ToastUtil.showToast(share_media+throwable.getMessage(),Toast.LENGTH_LONG);
    }

    @Override
    public void onCancel(SHARE_MEDIA share_media) {
        PrintLog.e("onCancel",""+share_media);
        ToastUtil.showToast("取消"+share_media,Toast.LENGTH_LONG);
    }
}
