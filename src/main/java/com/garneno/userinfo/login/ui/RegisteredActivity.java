/*
 * Registration screen that reuses the quick-login fragment in register mode and acts as its
 * success listener. On success it records tracking parameters, asks for the new-member ad and
 * opens RegistersedSuccActivity with request code 274. The choice made on that screen is then
 * passed back as this screen's own result.
 */
package com.garneno.userinfo.login.ui;

import android.content.Intent;
import android.view.View;

import com.garneno.basemodule.BaseActivity;
import com.garneno.support.tracker.TrackerParamsBean;
import com.garneno.support.tracker.TrackerUtils;
import com.garneno.userinfo.R;
import com.garneno.userinfo.login.ui.quicklogin.QuickLoginFragment;
import com.garneno.userinfo.login.ui.quicklogin.QuickLoginPresenter;

public class RegisteredActivity extends BaseActivity implements QuickLoginPresenter.QuickLoginResult {


    private QuickLoginFragment quickLoginFragment;

    @Override
    protected void initData() throws NullPointerException {
        tag = "200041";
    }

    @Override
    protected int setContentLayout() {
        return R.layout.act_registered;
    }

    @Override
    protected void initView() {
        // The fragment comes from the act_registered layout; init4Register is called before the
        // result listener is attached.
        quickLoginFragment = (QuickLoginFragment) getSupportFragmentManager().findFragmentById(R.id.fg_qk_login);
        quickLoginFragment.init4Register();
        quickLoginFragment.setQuickLoginResult(this);

        initTitle(4, R.string.registered, new titleClick() {
            @Override
            public void leftClick() {
                finish();
            }

            @Override
            public void rightClick(View v) {
                // The title's right button opens LoginActivity without finishing this screen.
                Intent i = new Intent(RegisteredActivity.this, LoginActivity.class);
                startActivity(i);
            }
        }, R.string.login);
    }

    @Override
    protected void initListener() {
    }

    @Override
    protected void initPresenter() {

    }

    @Override
    public void onSuccess4quick() {
        // Tracking parameters are set only when a tracker instance exists.
        if (TrackerUtils.getInstance() != null) {
            TrackerUtils.getInstance().setTrackerTP(new TrackerParamsBean.TP("-1", "-1", "-1", "-1", tag));
            TrackerUtils.getInstance().setTrackerTC(new TrackerParamsBean.TC("9", "注册", "-1"));
        }
        new NewMemberAdUtil(this).getMemberAdData();

        Intent intent = new Intent(this, RegistersedSuccActivity.class);
        // Request code 274 is what onActivityResult below matches to recognise the success
        // screen's answer.
        startActivityForResult(new Intent(this, RegistersedSuccActivity.class), 274);
    }

    /**
     * RESULT_OK or 545 from the success screen is forwarded to this screen's caller, and the
     * screen finishes. Any other result, such as RESULT_CANCELED from a back press, leaves the
     * registration screen open.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 274) {//来自注册成功页面返回
            switch (resultCode) {
                case RESULT_OK:
                    setResult(RESULT_OK);
                    finish();
                    break;
                case 545:
                    setResult(545);
                    finish();
                    break;
                default:
                    break;
            }
        }
    }


}
