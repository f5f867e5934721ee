/*
 * Final step of the phone-verified reset. It reads the "phone_code" string that CheckPhoneActivity
 * passes as mobileCode, validates the new password and its repeat, and submits them with the
 * account's stored mobile. On success it enqueues toLogout and finishes at once. The logout
 * callback later wipes local account data, notifies the module callback and opens
 * ChangePswSuccessActivity. Show/hide views toggle masking through setPswHide.
 */
package com.garneno.setting.ui.account;

import android.content.Intent;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.garneno.basemodule.BaseActivity;
import com.garneno.setting.R;
import com.garneno.setting.module_interface.SettingModuleImplManage;
import com.garneno.support.http.HttpUtils;
import com.garneno.support.http.JztNetCallback;
import com.garneno.support.http.JztNetExecute;
import com.garneno.support.http.api.EmptyDataModel;
import com.garneno.support.http.api.login_api.LoginHttpApi;
import com.garneno.support.manager.AccountManager;
import com.garneno.support.manager.SettingsManager;
import com.garneno.support.utils.MLSPUtil;
import com.garneno.support.utils.StringUtils;
import com.garneno.support.utils.ToastUtil;
import com.garneno.utilsmodule.KeyBoardUtils;

import retrofit2.Call;
import retrofit2.Response;

/**
 * 设置新密码
 */
public class SetNewPswActivity extends BaseActivity {

    private EditText et_new_psw;
    private EditText et_repeat_psw;
    //显示
    private View iv_new_psw_show_password;
    private View iv_repeat_psw_show_password;

    //隐藏
    private View iv_new_psw_hide_password;
    private View iv_repeat_psw_hide_password;
    private TextView tv_set_new_psw;

    /**
     * Phone and code joined by an underscore, as sent by CheckPhoneActivity; null if the activity
     * was started without the extra.
     */
    private String mobileCode;
    LoginHttpApi apiNew = HttpUtils.getInstance().getRetrofit().create(LoginHttpApi.class);

    @Override
    protected void initData() throws NullPointerException {
        // Read in initData so the value is ready before any click can call setNewPsw.
        mobileCode = getIntent().getStringExtra("mobileCode");
    }

    @Override
    protected int setContentLayout() {
        return R.layout.ac_set_new_psw;
    }

    @Override
    protected void initView() {
        et_new_psw = (EditText) findViewById(R.id.et_new_psw);
        StringUtils.setEditTextInhibitInputSpace(et_new_psw);
        et_repeat_psw = (EditText) findViewById(R.id.et_repeat_psw);
        StringUtils.setEditTextInhibitInputSpace(et_repeat_psw);
        tv_set_new_psw = (TextView) findViewById(R.id.tv_set_new_psw);

        iv_new_psw_hide_password = findViewById(R.id.iv_new_psw_hide_password);
        iv_new_psw_show_password = findViewById(R.id.iv_new_psw_show_password);
        iv_repeat_psw_show_password = findViewById(R.id.iv_repeat_psw_show_password);
        iv_repeat_psw_hide_password = findViewById(R.id.iv_repeat_psw_hide_password);

        initTitle(2, R.string.title_set_new_psw);
    }

    @Override
    protected void initListener() {
        tv_set_new_psw.setOnClickListener(this);
        iv_repeat_psw_hide_password.setOnClickListener(this);
        iv_repeat_psw_show_password.setOnClickListener(this);
        iv_new_psw_show_password.setOnClickListener(this);
        iv_new_psw_hide_password.setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        int i1 = v.getId();
        // Validation order matches: presence, minimum length of 6, repeat presence, then exact
        // equality. Only a full pass hides the keyboard and submits.
        if (i1 == R.id.tv_set_new_psw) {
            if (TextUtils.isEmpty(et_new_psw.getText().toString())) {
                ToastUtil.showToast("请输入新密码");
            } else {
                if (et_new_psw.getText().toString().length() < 6) {
                    ToastUtil.showToast("密码需要6-20字符");
                    return;
                }
                if (TextUtils.isEmpty(et_repeat_psw.getText().toString())) {
                    ToastUtil.showToast("请确认新密码");
                } else {
                    if (!et_new_psw.getText().toString().equals(et_repeat_psw.getText().toString())) {
                        ToastUtil.showToast("两次密码不一致，请重新输入");
                    } else {
                        KeyBoardUtils.hideSoftInput(this);
                        setNewPsw();
                    }
                }
            }
        }
        // Each show or hide click swaps the two views of its own field and leaves the other field
        // as it is.
        if (i1 == R.id.iv_new_psw_show_password) {
            setPswHide(false, iv_new_psw_show_password, iv_new_psw_hide_password, et_new_psw);
        }
        if (i1 == R.id.iv_new_psw_hide_password) {
            setPswHide(true, iv_new_psw_show_password, iv_new_psw_hide_password, et_new_psw);
        }
        if (i1 == R.id.iv_repeat_psw_show_password) {
            setPswHide(false, iv_repeat_psw_show_password, iv_repeat_psw_hide_password, et_repeat_psw);
        }
        if (i1 == R.id.iv_repeat_psw_hide_password) {
            setPswHide(true, iv_repeat_psw_show_password, iv_repeat_psw_hide_password, et_repeat_psw);
        }
    }

    /**
     * 设置密码的显示隐藏
     *
     * @param isHide          true:明文显示 false：密文显示
     * @param showPswView     密码显示按钮
     * @param hidePswView     密码隐藏按钮
     * @param editPsw         输入密码的控件
     */
    private void setPswHide(boolean isHide, View showPswView, View hidePswView, EditText editPsw) {
        // With isHide true the text becomes readable and the show view is displayed; with false it
        // is masked and the hide view is displayed.
        showPswView.setVisibility(isHide ? View.VISIBLE : View.GONE);
        hidePswView.setVisibility(!isHide ? View.VISIBLE : View.GONE);
        editPsw.setTransformationMethod(isHide ?
                HideReturnsTransformationMethod.getInstance() : PasswordTransformationMethod.getInstance());
        // Puts the cursor back at the end, for example after 8 characters at position 8, once the
        // transformation changes.
        editPsw.setSelection(editPsw.getText().length());
    }

    @Override
    protected void initPresenter() {

    }

    public void setNewPsw() {

        showDialog();
        // The third argument is the mobileCode extra, so the server receives the code verified on
        // the previous screen.
        Call<EmptyDataModel> call = apiNew.setNewPsw(AccountManager.getInstance().getMobile(), et_new_psw.getText().toString(), mobileCode);

        call.enqueue(new JztNetCallback<EmptyDataModel>()
                .setJztNetExecute(new JztNetExecute<EmptyDataModel>() {
                    @Override
                    public void onSuccess(Call call, Response<EmptyDataModel> response, int flag) throws Exception {
                        delDialog();
                        // The logout request is enqueued before finish. Its callback runs after
                        // this activity has started finishing, and it is what opens the success
                        // screen.
                        toLogout();
                        finish();
                    }

                    @Override
                    public void onFailure(Call call, Throwable t, int flag) {
                        delDialog();
                        ToastUtil.showToast(t.getMessage());
                    }

                    @Override
                    public void onSpecial(Response<EmptyDataModel> response, int type, int flag) {
                        // The password was not changed, so only the loading dialog is dismissed.
                        delDialog();
                    }
                }).build());
    }


    /**
     * Sends the SettingsManager username; every local cleanup step waits for a successful
     * response.
     */
    public void toLogout() {
        Call<EmptyDataModel> call = apiNew.toLogout(SettingsManager.getInstance().username());
        call.enqueue(new JztNetCallback<EmptyDataModel>()
                .setJztNetExecute(new JztNetExecute<EmptyDataModel>() {
                    @Override
                    public void onSuccess(Call call, Response response, int flag) {
                        delDialog();
                        // Clears the account, both MLSPUtil stores, notifies the module and zeroes
                        // the balance, in that order, before showing ChangePswSuccessActivity.
                        AccountManager.getInstance().removeAccountInfo();
                        MLSPUtil.clear("step_get_gold");
                        MLSPUtil.clear("app_shared");
                        SettingModuleImplManage.getModuleCallback().toLogoutCallBack();

                        SettingsManager.getInstance().setBalance("0");
                        startActivity(new Intent(SetNewPswActivity.this, ChangePswSuccessActivity.class));
                    }

                    @Override
                    public void onFailure(Call call, Throwable t, int flag) {
                        // A failed logout only closes the dialog, so the local account data is
                        // kept.
                        delDialog();
                    }

                    @Override
                    public void onSpecial(Response response, int type, int flag) {
                        delDialog();

                    }
                }).build());
    }

}
