/*
 * Hosts the quick-login fragment switched into registration mode. A successful quick login records
 * a register tracker event and opens the success screen with request code 274. That screen's
 * result decides what this activity reports to its caller: RESULT_OK passes through, and 545 is
 * passed on so LoginActivity can continue to the main route. The title's right action opens
 * LoginActivity with a plain startActivity, so nothing comes back from it.
 */
package com.garneno.loginmodule.ui;

import android.content.Intent;
import android.view.View;

import com.garneno.basemodule.BaseActivity;
import com.garneno.basemodule.tracker.TrackerParamsBean;
import com.garneno.basemodule.tracker.TrackerUtils;
import com.garneno.loginmodule.R;
import com.garneno.loginmodule.ui.quicklogin.QuickLoginFragment;
import com.garneno.loginmodule.ui.quicklogin.QuickLoginPresenter;

/**
 * 注册
 */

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
        // The fragment comes from the act_registered layout; init4Register switches it to
        // registration mode before this activity becomes its result listener.
        quickLoginFragment = (QuickLoginFragment) getSupportFragmentManager().findFragmentById(R.id.fg_qk_login);
        quickLoginFragment.init4Register();
        quickLoginFragment.setQuickLoginResult(this);

        initTitle(4, R.string.registered, new titleClick() {
            @Override
            public void leftClick() {
                finish();
            }

            @Override
            public void rightClick(View view) {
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
        // The tracker event has the same shape as the one in LoginActivity but carries this
        // screen's tag and the 注册 label; it is skipped when getInstance returns null.
        if (TrackerUtils.getInstance() != null) {
            TrackerUtils.getInstance().setTrackerTP(new TrackerParamsBean.TP("-1", "-1", "-1", "-1", tag));
            TrackerUtils.getInstance().setTrackerTC(new TrackerParamsBean.TC("9", "注册", "-1"));
        }

        Intent intent = new Intent(this, RegistersedSuccActivity.class);
        // Request code 274 is the one matched in onActivityResult below.
        startActivityForResult(new Intent(this, RegistersedSuccActivity.class), 274);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any other request code or result code is ignored, and the activity stays open.
        switch (requestCode) {
            case 274:
                switch (resultCode) {
                    case RESULT_OK:
                        setResult(RESULT_OK);
                        finish();
                        break;
                    case 545:
                        setResult(545);
                        finish();
                        break;

                }
                break;
        }
    }
}
