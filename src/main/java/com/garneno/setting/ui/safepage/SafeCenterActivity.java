/*
 * Shows the account security page: a masked phone number, the username, and whether WeChat, Weibo
 * and QQ are linked, with rows to link or unlink each, change the password or start account
 * deletion. The activity is the passive view of SafeCenterPresenter. onResume fills the phone and
 * name from AccountManager, then asks the presenter to load binding data, which comes back through
 * showBindingData. Taps arrive in onClick, which chooses between linking and unlinking by reading
 * each platform's label text, so the labels double as the bound state. Third-party auth results
 * reach the UMeng SDK through onActivityResult.
 */
package com.garneno.setting.ui.safepage;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garneno.basemodule.BaseActivity;
import com.garneno.setting.R;
import com.garneno.setting.module_interface.SettingModuleImplManage;
import com.garneno.setting.ui.account.ChangePswActivity;
import com.garneno.setting.ui.logoutaccount.LogoutAccountActivity;
import com.garneno.support.http.api.setting_api.OtherBindingModle;
import com.garneno.support.manager.AccountManager;
import com.garneno.utilsmodule.NumberUtils;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

public class SafeCenterActivity extends BaseActivity implements SafeCenterContract.View {

    private LinearLayout mLlPhoneNum;
    private LinearLayout mLlWechat;
    private LinearLayout mLlWeibo;
    private LinearLayout mLlQq;
    private TextView mTvUsername;
    private TextView mTvPhonenum;
    private TextView mTvWechat;
    private TextView mTvSina;
    private TextView mTvQq;
    private View ll_change_psw;
    private View ll_logout_account;
    private SafeCenterContract.Presenter presenter;
    /**
     * Holds a valid mobile number or the empty string. It is passed to the presenter's
     * bindingOther, which returns without doing anything when it is empty, so linking any platform
     * needs a bound phone first.
     */
    private String phoneNum;
    private boolean hasBind;



    @Override
    protected void initData() throws NullPointerException {
        tag = "200047";
    }

    @Override
    protected int setContentLayout() {
        return R.layout.ac_safe_canter;
    }

    @Override
    protected void initView() {
        ll_change_psw=findViewById(R.id.ll_change_psw);
        // The password row is made visible here whatever its layout default is.
        ll_change_psw.setVisibility(View.VISIBLE);
        mTvUsername = (TextView) findViewById(R.id.tv_username);
        mTvPhonenum = (TextView) findViewById(R.id.tv_phonenum);
        mLlPhoneNum = (LinearLayout) findViewById(R.id.ll_phoneNum);
        mTvWechat = (TextView) findViewById(R.id.tv_wechat);
        mLlWechat = (LinearLayout) findViewById(R.id.ll_wechat);
        mTvSina = (TextView) findViewById(R.id.tv_sina);
        mLlWeibo = (LinearLayout) findViewById(R.id.ll_weibo);
        mTvQq = (TextView) findViewById(R.id.tv_qq);
        mLlQq = (LinearLayout) findViewById(R.id.ll_qq);
        ll_logout_account = findViewById(R.id.ll_logout_account);
        initTitle(2, R.string.ac_safe_title);
        titleColor(R.color.white);

    }

    @Override
    protected void initListener() {
        // Only these two rows get listeners up front. The three platform rows are wired in
        // showBindingData once data arrives, so they do nothing until the first load succeeds. The
        // phone row is wired in initPhone.
        ll_logout_account.setOnClickListener(this);
        ll_change_psw.setOnClickListener(this);
    }

    @Override
    protected void initPresenter() {
        presenter = new SafeCenterPresenter(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
         // Runs on every resume, not only after creation. Returning from the change-binding,
         // password or deletion screens therefore refreshes the page from AccountManager and then
         // from the server.
         String mobile = AccountManager.getInstance().getMobile();
        initPhone(mobile);
        if (!TextUtils.isEmpty(AccountManager.getInstance().getName())) {
            mTvUsername.setText(AccountManager.getInstance().getName());
        }
        presenter.loadOtherBindingData();
    }

    /**
     * Masks the number as the first three digits, four stars, and everything from index 7 on. For
     * 13812345678 that gives 138****5678. The substrings rely on isPhoneValid having passed. A
     * valid number also makes the row open the change-binding screen through the module callback.
     * An empty or invalid one shows 未绑定 and clears phoneNum, but leaves any listener set by an
     * earlier call in place.
     */
    private void initPhone(String mobile) {
        if (!TextUtils.isEmpty(mobile) && NumberUtils.isPhoneValid(mobile)) {
            phoneNum = mobile;
            String newMobile = mobile.substring(7);
            String perNum = mobile.substring(0, 3);
            mTvPhonenum.setText(String.format("%s****%s", perNum, newMobile));
            mLlPhoneNum.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    SettingModuleImplManage.getModuleCallback().toChangeBindingAc(SafeCenterActivity.this);
                }
            });
        } else {
            phoneNum = "";
            mTvPhonenum.setText("未绑定");
            hasBind = false;
        }
    }

    @Override
    public Context getViewSelf() {
        return this;
    }

    @Override
    public void onRelease() {

    }

    /**
     * A platform counts as linked only when its flag equals 1. Any other value shows 未绑定 in the
     * common text colour, and 1 shows 已绑定 in the main colour. Rows get the same listener either
     * way because onClick branches on the label. A non-empty server username or mobile overrides
     * what onResume took from AccountManager. A null bean leaves the page unchanged.
     */
    @Override
    public void showBindingData(OtherBindingModle.OtherBindingBean otherBindingModle) {
        if (otherBindingModle == null) {
            return;
        }
        if (otherBindingModle.getIsBindWechat() != 1) {
            mTvWechat.setTextColor(getResources().getColor(R.color.base_color_common_text));
            mTvWechat.setText("未绑定");
            mLlWechat.setOnClickListener(this);
        } else {
            mTvWechat.setText("已绑定");
            mTvWechat.setTextColor(getResources().getColor(R.color.main_color));
            mLlWechat.setOnClickListener(this);
        }
        if (otherBindingModle.getIsBindSina() != 1) {
            mTvSina.setTextColor(getResources().getColor(R.color.base_color_common_text));
            mTvSina.setText("未绑定");
            mLlWeibo.setOnClickListener(this);
        } else {
            mTvSina.setText("已绑定");
            mTvSina.setTextColor(getResources().getColor(R.color.main_color));
            mLlWeibo.setOnClickListener(this);
        }
        if (otherBindingModle.getIsBindQQ() != 1) {
            mTvQq.setTextColor(getResources().getColor(R.color.base_color_common_text));
            mTvQq.setText("未绑定");
            mLlQq.setOnClickListener(this);
        } else {
            mTvQq.setText("已绑定");
            mTvQq.setTextColor(getResources().getColor(R.color.main_color));
            mLlQq.setOnClickListener(this);
        }
        if (!TextUtils.isEmpty(otherBindingModle.getUserName())) {
            mTvUsername.setText(otherBindingModle.getUserName());
        }
        if (!TextUtils.isEmpty(otherBindingModle.getMobile())) {
            initPhone(otherBindingModle.getMobile());
        }
    }

    /**
     * Called by the presenter when, after a link request, the model's isBindMobile reports true.
     * The leftClick handler, shown with 继续, asks the presenter to move the binding; the other
     * button only closes the dialog.
     */
    @Override
    public void repeatBindingDialog(String protmpt) {
        showInfoDialog("提示", protmpt, "继续", "取消", new DialogInfoClick() {
            @Override
            public void leftClick() {
                presenter.changeBinding();
            }

            @Override
            public void rightClick() {

            }
        }, false);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwarded to UMShareAPI so the SDK can finish third-party authorisations started from
        // this activity.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        // Each platform branch reads its own label. Anything other than 已绑定 starts linking through
        // the presenter, with a callback that flips the label on success. 已绑定 asks for
        // confirmation and then unlinks. The numbers passed to unBindingOther (1 WeChat, 2 Weibo,
        // 3 QQ) match the type codes the presenter uses when linking.
        int id = v.getId();
        if (id == R.id.ll_wechat) {
            if (!"已绑定".equals(mTvWechat.getText().toString())) {
                presenter.bindingOther(SHARE_MEDIA.WEIXIN, phoneNum, new SafeCenterContract.BindingCallback() {
                    @Override
                    public void onBingdingSucc() {
                        mTvWechat.setText("已绑定");
                        mTvWechat.setTextColor(getResources().getColor(R.color.main_color));
                        mLlWechat.setOnClickListener(SafeCenterActivity.this);
                    }
                });
            } else {
                showInfoDialog("", "账号解绑后，将无法使用微信账号快速登录", "取消", "确定", new DialogInfoClick() {
                    @Override
                    public void leftClick() {

                    }

                    @Override
                    public void rightClick() {
                        presenter.unBindingOther(1);
                    }
                }, true);
            }
        } else if (id == R.id.ll_change_psw) {
            startActivity(new Intent(getViewSelf(), ChangePswActivity.class));
        } else if (id == R.id.ll_weibo) {
            if (!"已绑定".equals(mTvSina.getText().toString())) {
                presenter.bindingOther(SHARE_MEDIA.SINA, phoneNum, new SafeCenterContract.BindingCallback() {
                    @Override
                    public void onBingdingSucc() {
                        mTvSina.setText("已绑定");
                        mTvSina.setTextColor(getResources().getColor(R.color.main_color));
                        mLlWeibo.setOnClickListener(SafeCenterActivity.this);
                    }
                });
            } else {
                showInfoDialog("", "账号解绑后，将无法使用微博账号快速登录", "取消", "确定", new DialogInfoClick() {
                    @Override
                    public void leftClick() {

                    }

                    @Override
                    public void rightClick() {
                        presenter.unBindingOther(2);
                    }
                }, true);
            }
        } else if (id == R.id.ll_qq) {
            if (!"已绑定".equals(mTvQq.getText().toString())) {
                presenter.bindingOther(SHARE_MEDIA.QQ, phoneNum, new SafeCenterContract.BindingCallback() {
                    @Override
                    public void onBingdingSucc() {
                        mTvQq.setText("已绑定");
                        mTvQq.setTextColor(getResources().getColor(R.color.main_color));
                        mLlQq.setOnClickListener(SafeCenterActivity.this);
                    }
                });
            } else {
                showInfoDialog("", "账号解绑后，将无法使用QQ账号快速登录", "取消", "确定", new DialogInfoClick() {
                    @Override
                    public void leftClick() {

                    }

                    @Override
                    public void rightClick() {
                        presenter.unBindingOther(3);
                    }
                }, true);
            }
        } else if (id == R.id.ll_logout_account) {
            // This is only a confirmation. The deletion itself happens in LogoutAccountActivity,
            // which rightClick opens.
            showInfoDialog("账号注销确认", "账号注销后，您将放弃以下权益：\n" +
                    "1.您正在进行中和已完成的交易都无法处理售后；\n" +
                    "2.您无法查看历史订单数据；\n" +
                    "3.账号会员权益及账号余额都无法继续使用。\n" +
                    "请谨慎操作！","暂不注销", "确认继续注销", new DialogInfoClick() {
                @Override
                public void leftClick() {

                }

                @Override
                public void rightClick() {
                    startActivity(new Intent(SafeCenterActivity.this, LogoutAccountActivity.class));
                }
            }, false);
        }
    }
}
