/*
 * Hosts the login screen: two tabs swap a quick-login and a normal-login fragment into one
 * container, three buttons start third-party login through the presenter, and the title bar opens
 * registration for a result. The presenter is built from the UMShareAPI instance that initData
 * fetches, so initData has to run before initPresenter. Success arrives in one of two ways: a
 * fragment callback leads into onLoginSuccess, or a registration result arrives in
 * onActivityResult. Either way the activity sets a result, records a tracker event and finishes.
 * While resumed, the activity marks itself alive in RedirectUtils and clears that mark on pause.
 */
package com.garneno.loginmodule.ui;

import android.content.Intent;
import android.support.v4.app.FragmentManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.garneno.basemodule.BaseActivity;
import com.garneno.basemodule.tracker.TrackerParamsBean;
import com.garneno.basemodule.tracker.TrackerUtils;
import com.garneno.httpmodule.RedirectUtils;
import com.garneno.loginmodule.R;
import com.garneno.loginmodule.ui.normallogin.NormalLoginFragment;
import com.garneno.loginmodule.ui.normallogin.NormalLoginPresenter;
import com.garneno.loginmodule.ui.quicklogin.QuickLoginFragment;
import com.garneno.loginmodule.ui.quicklogin.QuickLoginPresenter;
import com.garneno.utilsmodule.ApplicationForModule;
import com.garneno.utilsmodule.MLSPUtil;
import com.garneno.utilsmodule.router.Router;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.lang.ref.WeakReference;

/**
 * 登陆
 */

public class LoginActivity extends BaseActivity implements LoginAcContract.View, QuickLoginPresenter.QuickLoginResult, NormalLoginPresenter.NormalLoginResult {

    private TextView mTvQuick, mTvNormal, mTvUserProtocol;
    private FrameLayout fl_content;
    private View v_quickLable, v_normalLable, v_qLine, v_nLine;
    private FragmentManager fragmentManager;
    private NormalLoginFragment normalLoginFragment;
    private QuickLoginFragment quickLoginFragment;
    private View ll_WX_login;// 微信登陆
    private View ll_WB_login;// 微博登陆
    private View ll_QQ_login;// QQ登陆
    private LoginAcContract.Presenter presenter;
    private UMShareAPI mShareAPI = null;// 第三方登陆库

    @Override
    protected void initData() throws NullPointerException {
        mShareAPI = UMShareAPI.get(this);
        // The same preference flag is also written by LoginDialog, so whichever login entry point
        // opens first sets it.
        MLSPUtil.put("step_get_gold", "LOGIN_INIT", true);
        // The inherited tag becomes the last field of the tracker TP record sent in
        // loginSuccessTracker.
        tag = "200039";
    }

    @Override
    protected int setContentLayout() {
        return R.layout.act_login;
    }

    @Override
    protected void initView() {
        fl_content = (FrameLayout) findViewById(R.id.fl_login_content);
        v_normalLable = findViewById(R.id.fl_normal_label);
        v_quickLable = findViewById(R.id.fl_quick_label);
        v_qLine = findViewById(R.id.v_qline);
        v_nLine = findViewById(R.id.v_nline);
        ll_WX_login = findViewById(R.id.ll_WX_login);
        ll_WB_login = findViewById(R.id.ll_WB_login);
        ll_QQ_login = findViewById(R.id.ll_QQ_login);
        mTvUserProtocol = (TextView) findViewById(R.id.tv_userProtocol);
        mTvQuick = (TextView) findViewById(R.id.tv_quick_label);
        mTvNormal = (TextView) findViewById(R.id.tv_normal_label);

        fragmentManager = getSupportFragmentManager();
        // The screen opens on the quick tab, so the quick-login fragment is created here and the
        // normal one only on its first selection.
        selectLabel(true);
        // The right title action opens registration with request code 275, which onActivityResult
        // matches to finish this screen after a successful sign-up.
        initTitle(4, R.string.login, new titleClick() {
            @Override
            public void leftClick() {
                finish();
            }

            @Override
            public void rightClick(View view) {
                Intent i = new Intent(LoginActivity.this, RegisteredActivity.class);
                startActivityForResult(i, 275);
            }
        }, R.string.registered);
    }

    @Override
    protected void initListener() {
        // The activity itself is the listener for all six views, so every click goes through the
        // id dispatch in onClick.
        v_quickLable.setOnClickListener(this);
        v_normalLable.setOnClickListener(this);
        mTvUserProtocol.setOnClickListener(this);
        ll_WX_login.setOnClickListener(this);
        ll_WB_login.setOnClickListener(this);
        ll_QQ_login.setOnClickListener(this);
    }

    @Override
    protected void initPresenter() {
        presenter = new LoginAcPresenter(this, mShareAPI);
    }

    @Override
    public void onClick(View v) {
        // Clicks are dispatched by view id; an id that matches none of the branches is ignored.
        int i = v.getId();
        if (i == R.id.fl_normal_label) {
            selectLabel(false);
        } else if (i == R.id.fl_quick_label) {
            selectLabel(true);
        } else if (i == R.id.ll_WX_login) {
            presenter.othersLogin(SHARE_MEDIA.WEIXIN);
        } else if (i == R.id.ll_WB_login) {
            presenter.othersLogin(SHARE_MEDIA.SINA);
        } else if (i == R.id.ll_QQ_login) {
            presenter.othersLogin(SHARE_MEDIA.QQ);
        } else if (i == R.id.tv_userProtocol) {
            presenter.toUserProtocolView();
        }

    }


    //=========选项卡切换===========
    private void selectLabel(boolean isQuickLogin) {
        // Each fragment is created once and kept in its field, so later tab switches replace the
        // container with the same instance, and its result listener is set only at creation. The
        // selected tab gets a null background and the title text colour, while the other tab gets
        // its drawable and the common colour. Keep both branches mirrored when changing the
        // styling.
        if (isQuickLogin) {
            v_qLine.setVisibility(View.GONE);
            v_nLine.setVisibility(View.VISIBLE);
            v_normalLable.setBackground(getResources().getDrawable(R.drawable.right_lable_bg));
            v_quickLable.setBackground(null);
            mTvQuick.setTextColor(getResources().getColor(R.color.base_color_title_text));
            mTvNormal.setTextColor(getResources().getColor(R.color.base_color_common_text));
            if (quickLoginFragment != null) {
                fragmentManager.beginTransaction().replace(fl_content.getId(), quickLoginFragment).commit();
            } else {
                quickLoginFragment = new QuickLoginFragment();
                quickLoginFragment.setQuickLoginResult(this);
                fragmentManager.beginTransaction().replace(fl_content.getId(), quickLoginFragment).commit();

            }
        } else {
            v_qLine.setVisibility(View.VISIBLE);
            v_nLine.setVisibility(View.GONE);
            v_quickLable.setBackground(getResources().getDrawable(R.drawable.left_lable_bg));
            v_normalLable.setBackground(null);
            mTvNormal.setTextColor(getResources().getColor(R.color.base_color_title_text));
            mTvQuick.setTextColor(getResources().getColor(R.color.base_color_common_text));
            if (normalLoginFragment != null) {
                fragmentManager.beginTransaction().replace(fl_content.getId(), normalLoginFragment).commit();
            } else {
                normalLoginFragment = new NormalLoginFragment();
                normalLoginFragment.setNormalLoginResult(this);
                fragmentManager.beginTransaction().replace(fl_content.getId(), normalLoginFragment).commit();

            }
        }
    }

    /*返回当前Activity的弱引用*/
    @Override
    public WeakReference<LoginActivity> getViewSelf() {
        // A fresh weak reference is returned on every call, so whoever holds it does not keep the
        // activity from being collected.
        return new WeakReference<LoginActivity>(this);
    }

    @Override
    public void onRelease() {
        // The presenter is released and dropped here, so no presenter method may be called after
        // onRelease.
        presenter.onRelease();
        presenter = null;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The alive flag is true only between onResume and the matching onPause.
        RedirectUtils.get().setLoginActivityAlive(true);
        if (!TextUtils.isEmpty(ApplicationForModule.getWxToken())) {// 微信登陆回调成功
        }

    }

    @Override
    protected void onPause() {
        super.onPause();
        RedirectUtils.get().setLoginActivityAlive(false);
        delDialog();
    }

    // =========抽取登录=========
    @Override
    protected void onActivityResult(int requestCode, final int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result is forwarded to UMShareAPI first, whatever the request code, so third-party
        // login callbacks can complete; only the codes below get further handling.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 273:
            case 275:
                switch (resultCode) {
                    case RESULT_OK:
                        setResult(RESULT_OK);
                        loginSuccessTracker();
                        finish();
                        break;
                    // RegisteredActivity passes 545 up when its success screen returns it. Calling
                    // finish does not stop this method, so the main route Router resolves is still
                    // started, with type 1.
                    case 545:// 注册成功后前往首页
                        setResult(RESULT_OK);
                        loginSuccessTracker();
                        finish();
                        startActivity(((Intent) Router.invoke(this, "melralia://toMain")).putExtra("type", 1));
                        break;
                }
                break;
        }
    }

    @Override
    public void onSuccess4normal() {
        onLoginSuccess();
    }

    @Override
    public void onSuccess4quick() {
        onLoginSuccess();
    }

    @Override
    public void onLoginSuccess() {
        // The "request" extra chooses the result code. When it is absent or false, the result is
        // RESULT_OK. When it is true, the "request_code" extra is used, and a missing value falls
        // back to -1, the same value as RESULT_OK. The launching intent is returned as the result
        // data.
        boolean request = getIntent().getBooleanExtra("request", false);
        if (!request) {
            setResult(RESULT_OK, getIntent());
        } else {
            setResult(getIntent().getIntExtra("request_code", -1), getIntent());
        }
        loginSuccessTracker();
        finish();
    }

    private void loginSuccessTracker() {
        // When getInstance returns null, tracking is skipped and login still finishes; otherwise a
        // TP record with four "-1" fields plus tag and a TC record labelled 登录 are set.
        if (TrackerUtils.getInstance() != null) {
            TrackerUtils.getInstance().setTrackerTP(new TrackerParamsBean.TP("-1", "-1", "-1", "-1", tag));
            TrackerUtils.getInstance().setTrackerTC(new TrackerParamsBean.TC("9", "登录", "-1"));
        }
    }


}
