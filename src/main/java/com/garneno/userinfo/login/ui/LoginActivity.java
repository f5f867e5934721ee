/*
 * Hosts the login screen. A frame swaps between an SMS quick-login fragment and a password-login
 * fragment, and third-party buttons send their login through the presenter. A privacy-agreement
 * checkbox must be ticked before any third-party login starts. Both fragments report success
 * through onSuccess4quick/onSuccess4normal, which lead to onLoginSuccess: it sets the result for
 * the caller, records tracking, asks for the new-member ad, then fetches activity info whose
 * callback closes the screen. Results with request code 273 or 275 are handled here too, after the
 * share SDK has been given every result.
 */
package com.garneno.userinfo.login.ui;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.Html;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.garneno.basemodule.BaseActivity;
import com.garneno.support.ApplicationForModule;
import com.garneno.support.constants.Urls;
import com.garneno.support.http.HttpUtils;
import com.garneno.support.http.JztNetCallback;
import com.garneno.support.http.JztNetExecute;
import com.garneno.support.http.PublicHeaderParamsUtils;
import com.garneno.support.http.RedirectUtils;
import com.garneno.support.http.api.profile_api.HigouActInfoModel;
import com.garneno.support.http.api.profile_api.MyProfileHttpApi;
import com.garneno.support.manager.AccountManager;
import com.garneno.support.manager.SettingsManager;
import com.garneno.support.router.Router;
import com.garneno.support.tracker.ZhugeUtils;
import com.garneno.support.utils.MLSPUtil;
import com.garneno.support.utils.ToastUtil;
import com.garneno.userinfo.R;
import com.garneno.userinfo.login.ui.normallogin.NormalLoginFragment;
import com.garneno.userinfo.login.ui.normallogin.NormalLoginPresenter;
import com.garneno.userinfo.login.ui.quicklogin.QuickLoginFragment;
import com.garneno.userinfo.login.ui.quicklogin.QuickLoginPresenter;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.Arrays;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class LoginActivity extends BaseActivity implements LoginAcContract.View, QuickLoginPresenter.QuickLoginResult, NormalLoginPresenter.NormalLoginResult {

    private RadioButton rb_login_tips;//提示语
    private View ll_WX_login;
    private View ll_WB_login;
    private View ll_QQ_login;
    private LoginAcContract.Presenter presenter;
    private FrameLayout fl_content;
    /**
     * Share SDK handle created in initData and passed to the presenter, which uses it for
     * third-party logins.
     */
    private UMShareAPI mShareAPI = null;


    /**
     * Each fragment is created on its first selection and then reused on later switches, so it
     * keeps one instance across toggles.
     */
    private NormalLoginFragment normalLoginFragment;
    private QuickLoginFragment quickLoginFragment;

    private TextView tv_agree_privacy;//隐私政策协议链接
    private CheckBox cb_agree_privacy;//隐私政策协议勾选按钮
    private FragmentManager fragmentManager;

    //是否登录成功后进入首页
    private boolean isLoginToMain;

    /**
     * initPresenter reads mShareAPI, so this must have run before it. When the caller sends no
     * isLoginToMain extra it stays false, and the home page is then not opened after success.
     */
    @Override
    protected void initData() throws NullPointerException {
        mShareAPI = UMShareAPI.get(this);
        MLSPUtil.put("step_get_gold", "LOGIN_INIT", true);
        tag = "200039";
        isLoginToMain = getIntent().getBooleanExtra("isLoginToMain", false);
    }

    @Override
    protected int setContentLayout() {
        return R.layout.act_login;
    }

    /**
     * The quick-login fragment is shown first through selectLabel(true). LinkMovementMethod is
     * what makes the ClickableSpans in the agreement text respond to taps. The checkbox starts
     * unticked, so every third-party login is blocked until the user ticks it.
     */
    @Override
    protected void initView() {
        if (ZhugeUtils.getInstance() != null) {
            ZhugeUtils.eventTrack("进入注册/登录页", Arrays.asList("用户类型"), Arrays.asList(AccountManager.getInstance().hasLogin() ? "已登录" : "未登录"));
        }
        rb_login_tips = (RadioButton) findViewById(R.id.rb_login_tips);
        rb_login_tips.setText(Html.fromHtml(getResources().getString(R.string.login_tips)));
        fl_content = (FrameLayout) findViewById(R.id.fl_login_content);
        ll_WX_login = findViewById(R.id.ll_WX_login);
        ll_WB_login = findViewById(R.id.ll_WB_login);
        ll_QQ_login = findViewById(R.id.ll_QQ_login);
        tv_agree_privacy = (TextView) findViewById(R.id.tv_agree_privacy);
        cb_agree_privacy = (CheckBox) findViewById(R.id.cb_agree_privacy);
        // The close icon replaces the image of the base title's left button.
        ImageView ivClose = (ImageView) findViewById(R.id.iv_base_left);
        ivClose.setImageResource(R.drawable.close);
        findViewById(R.id.divider_line).setVisibility(View.GONE);
        fragmentManager = getSupportFragmentManager();

        selectLabel(true);
        tv_agree_privacy.setText(getPrivacySpan());
        tv_agree_privacy.setMovementMethod(LinkMovementMethod.getInstance());
        //默认未勾选
        cb_agree_privacy.setChecked(false);
    }

    /**
     * 是否同意隐私协议
     *
     * @return
     */
    public boolean isAgreeChecked() {
        return cb_agree_privacy.isChecked();
    }

    /**
     * Index example: the sentence is 25 characters long. The bracketed user-agreement title covers
     * 7 to 14 and the bracketed privacy title covers 16 to 24, so 15 and 25 are exclusive ends.
     * Changing the wording means recomputing both ranges, because setSpan throws once an end
     * passes the text length.
     */
    private SpannableString getPrivacySpan() {
        SpannableString spanStr = new SpannableString("我已阅读并同意《用户使用协议》和《示例店隐私政策》");
        spanStr.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                // The router's web route returns an Intent, which is cast and given the page URL
                // and display flags as extras before it is started.
                startActivity(((Intent) Router.invoke(LoginActivity.this, "melralia://jzt.jump.com/web")).putExtra("url", Urls.WEB_DOMAIN + "agreement.html").putExtra("hideLfteBtn",false).putExtra("showDownloadBtn",true));
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                //去掉超链接中默认的下划线
                ds.setUnderlineText(false);
            }
        }, 7, 15, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // updateDrawState above skips the default link styling completely, so this span is what
        // colours the title red.
        spanStr.setSpan(new ForegroundColorSpan(Color.RED), 7, 15, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spanStr.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                startActivity(((Intent) Router.invoke(LoginActivity.this, "melralia://jzt.jump.com/web")).putExtra("url", Urls.WEB_DOMAIN + "privacy.html").putExtra("hideLfteBtn",false));
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                //去掉超链接中默认的下划线
                ds.setUnderlineText(false);
            }
        }, 16, 25, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // Same red colouring for the privacy title range.
        spanStr.setSpan(new ForegroundColorSpan(Color.RED), 16, 25, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spanStr;
    }

    @Override
    protected void initListener() {
        ll_WX_login.setOnClickListener(this);
        ll_WB_login.setOnClickListener(this);
        ll_QQ_login.setOnClickListener(this);
    }

    @Override
    protected void initPresenter() {
        presenter = new LoginAcPresenter(this, mShareAPI);
    }

    /**
     * All three third-party buttons are gated the same way. With the agreement unticked, a toast
     * is shown and the method returns before any tracking or presenter call. Otherwise the tap is
     * tracked and the matching platform is passed to presenter.othersLogin.
     */
    @Override
    public void onClick(View v) {
        int i = v.getId();
        if (i == R.id.ll_WX_login) {//微信登录
            if (!isAgreeChecked()) {
                ToastUtil.showToast("请勾选并阅读《用户使用协议》和《示例店隐私政策》");
                return;
            }
            if (ZhugeUtils.getInstance() != null) {
                ZhugeUtils.eventTrack("点击第三方登录_登录页", Arrays.asList("登录方式"), Arrays.asList("微信"));
            }
            presenter.othersLogin(SHARE_MEDIA.WEIXIN);

        } else if (i == R.id.ll_WB_login) {
            if (!isAgreeChecked()) {
                ToastUtil.showToast("请勾选并阅读《用户使用协议》和《示例店隐私政策》");
                return;
            }
            if (ZhugeUtils.getInstance() != null) {
                ZhugeUtils.eventTrack("点击第三方登录_登录页", Arrays.asList("登录方式"), Arrays.asList("微博"));
            }
            presenter.othersLogin(SHARE_MEDIA.SINA);

        } else if (i == R.id.ll_QQ_login) {
            if (!isAgreeChecked()) {
                ToastUtil.showToast("请勾选并阅读《用户使用协议》和《示例店隐私政策》");
                return;
            }
            if (ZhugeUtils.getInstance() != null) {
                ZhugeUtils.eventTrack("点击第三方登录_登录页", Arrays.asList("登录方式"), Arrays.asList("QQ"));
            }
            presenter.othersLogin(SHARE_MEDIA.QQ);

        }
    }

    /**
     * Public entry so the hosted fragments can switch tabs: true shows quick login, false shows
     * password login.
     */
    public void changeSelectLabel(boolean isQuickLogin) {
        selectLabel(isQuickLogin);
    }

    /**
     * Each call opens a new transaction, replaces the frame content and tracks which tab was
     * chosen. The title's right button calls selectLabel with the opposite of the captured flag,
     * so each press toggles between the two fragments. The left button closes the screen.
     */
    private void selectLabel(boolean isQuickLogin) {
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        if (isQuickLogin) {
            if (ZhugeUtils.getInstance() != null) {
                ZhugeUtils.eventTrack("点击短信快捷登录_登录页", null, null);
            }
            initTitle(4, R.string.trans, new titleClick() {
                @Override
                public void leftClick() {
                    finish();
                }

                @Override
                public void rightClick(View v) {
                    selectLabel(!isQuickLogin);//点击事件
                }
            }, R.string.trans);

            // The quick-login result listener is set again on reuse as well as on creation.
            if (quickLoginFragment != null) {
                quickLoginFragment.setQuickLoginResult(this);
                fragmentTransaction.replace(fl_content.getId(), quickLoginFragment).commit();
            } else {
                quickLoginFragment = new QuickLoginFragment();
                quickLoginFragment.setQuickLoginResult(this);
                fragmentTransaction.replace(fl_content.getId(), quickLoginFragment).commit();
            }


        } else {
            if (ZhugeUtils.getInstance() != null) {
                ZhugeUtils.eventTrack("点击密码登录_登录页", null, null);
            }
            initTitle(4, R.string.trans, new titleClick() {
                @Override
                public void leftClick() {
                    finish();
                }

                @Override
                public void rightClick(View v) {
                    selectLabel(!isQuickLogin);//点击事件

                }
            }, R.string.trans);
            // The password fragment gets its listener only when first created; a reused instance
            // keeps the one set then.
            if (normalLoginFragment != null) {
                fragmentTransaction.replace(fl_content.getId(), normalLoginFragment).commit();
            } else {
                normalLoginFragment = new NormalLoginFragment();
                normalLoginFragment.setNormalLoginResult(this);
                fragmentTransaction.replace(fl_content.getId(), normalLoginFragment).commit();
            }

        }
    }

    @Override
    public Context getViewSelf() {
        return this;
    }

    /**
     * Releases the presenter and then drops the reference to it.
     */
    @Override
    public void onRelease() {
        presenter.onRelease();
        presenter = null;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Marks the login screen as in the foreground; onPause clears the flag, so it is true only
        // between resume and pause.
        RedirectUtils.get().setLoginActivityAlive(true);
        if (!TextUtils.isEmpty(ApplicationForModule.getWxToken())) {
        }
    }
    @Override
    protected void onPause() {
        super.onPause();
        RedirectUtils.get().setLoginActivityAlive(false);
        // Also calls delDialog whenever the screen leaves the foreground.
        delDialog();
    }

    /**
     * The share SDK must receive every result so that third-party authorisation completes. For
     * request codes 273 and 275, RESULT_OK ends this screen with OK. Code 545 does the same and
     * then opens the home page with type 1. Any other code leaves the screen open.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
        if (requestCode == 273 || requestCode == 275) {
            switch (resultCode) {
                case RESULT_OK:
                    setResult(RESULT_OK);
                    loginSuccessTracker();
                    finish();
                    break;

                case 545:
                    setResult(RESULT_OK);
                    loginSuccessTracker();
                    finish();
                    startActivity(((Intent) Router.invoke(LoginActivity.this, "melralia://jzt.jump.com/homepageVC")).putExtra("type", 1));
                    break;
                default:
                    break;

            }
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

    /**
     * The result is normally RESULT_OK with the original intent. When the caller passes
     * request=true, the request_code extra becomes the result code instead. Example: request=true
     * with no request_code gives -1, the same value as RESULT_OK. The screen is not finished here
     * but in getHigouInfo's callback, so the home-page start below runs before that request
     * returns.
     */
    @Override
    public void onLoginSuccess() {
        boolean request = getIntent().getBooleanExtra("request", false);
        if (request == false) {
            setResult(RESULT_OK, getIntent());
        } else {
            int request_code = getIntent().getIntExtra("request_code", -1);
            setResult(request_code, getIntent());//提供其他地方调用登录页面
        }
        ToastUtil.showToast("登录成功");
        loginSuccessTracker();
        new NewMemberAdUtil(this).getMemberAdData();

        // The flag is set before the activity-info request is sent.
        ApplicationForModule.isHigouActShow = true;

        getHigouInfo();

        /**
         * 登录成功，跳转到首页
         */
        if (isLoginToMain){
            startActivity(((Intent) Router.invoke(LoginActivity.this, "melralia://jzt.jump.com/homepageVC")).putExtra("type", 1));
        }
    }

    /**
     * Requests activity info for the current member id, sent as a string under userId, and stores
     * the response body in SettingsManager on success. Every outcome (success, failure or the
     * special-response path) finishes this activity, so the login screen stays open until the
     * request returns. Network-layer toasts are turned off.
     */
    public void getHigouInfo() {
        MyProfileHttpApi myProfileHttpApi = HttpUtils.getInstance().getRetrofit().create(MyProfileHttpApi.class);
        Call<HigouActInfoModel> call = myProfileHttpApi.higouActInfo(PublicHeaderParamsUtils.getPublicMap(Arrays.asList("userId"), Arrays.asList(AccountManager.getInstance().getMemberId() + "")));

        Callback build = new JztNetCallback().setJztNetExecute(new JztNetExecute<HigouActInfoModel>() {
            @Override
            public void onSuccess(Call call, Response<HigouActInfoModel> response, int flag) throws Exception {
               SettingsManager.getInstance().setHigouActInfo(response.body());
               finish();
            }

            @Override
            public void onFailure(Call call, Throwable t, int flag) {
                finish();
            }

            @Override
            public void onSpecial(Response<HigouActInfoModel> response, int type, int flag) {
                finish();
            }
        }).setHideToast(true).build();
        call.enqueue(build);
    }

    /**
     * The once-login flag is recorded on every call. The tracker user profile, with mobile and
     * balance, is set only when a tracker instance exists and the account reports a login.
     */
    private void loginSuccessTracker() {
        SettingsManager.getInstance().setIsOnceLogin(true);
        if (ZhugeUtils.getInstance() != null && AccountManager.getInstance().hasLogin()) {
            ZhugeUtils.initUser(AccountManager.getInstance().getMemberId() + "", Arrays.asList("手机号", "帐号余额"), Arrays.asList(AccountManager.getInstance().getMobile(), SettingsManager.getInstance().getBalance()));
        }
    }

}
