/*
 * Shown after a password change; its single action leads back to login. If an account is still
 * logged in, it sends a logout request. On success it clears account data, two preference stores
 * and the balance, notifies the module callback and resets the tracker user. Otherwise it goes
 * straight to the home route. Both paths open that route with toLoginNow set, in a cleared task.
 */
package com.garneno.setting.ui.account;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.garneno.basemodule.BaseActivity;
import com.garneno.setting.R;
import com.garneno.setting.module_interface.SettingModuleImplManage;
import com.garneno.support.http.HttpUtils;
import com.garneno.support.http.JztNetCallback;
import com.garneno.support.http.JztNetExecute;
import com.garneno.support.http.api.EmptyDataModel;
import com.garneno.support.http.api.setting_api.SettingHttpApi;
import com.garneno.support.manager.AccountManager;
import com.garneno.support.manager.SettingsManager;
import com.garneno.support.router.Router;
import com.garneno.support.tracker.ZhugeUtils;
import com.garneno.support.utils.MLSPUtil;

import retrofit2.Call;
import retrofit2.Response;

/**
 * Description: //重置密码成功
 */
public class ChangePswSuccessActivity extends BaseActivity {

    private TextView tv_login_again;

    @Override
    protected void initData() throws NullPointerException {

    }

    @Override
    protected int setContentLayout() {
        return R.layout.ac_change_psw_succ;
    }

    @Override
    protected void initView() {
        tv_login_again=(TextView)findViewById(R.id.tv_login_again);
        initTitle(2, R.string.title_set_new_psw, new titleClick() {
            @Override
            public void leftClick() {
                // The title's left button goes through onBackPressed, which performs the
                // login-again click.
                onBackPressed();
            }

            @Override
            public void rightClick(View v) {

            }
        });
    }

    @Override
    protected void initListener() {
        tv_login_again.setOnClickListener(this);
    }

    @Override
    public void onBackPressed() {
        // Back does not pop this screen; it runs the login-again click instead.
        tv_login_again.callOnClick();
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (v.getId() == R.id.tv_login_again) {//重新登录
            if(AccountManager.getInstance().hasLogin()){
                toLogout();
            }else {
                //跳转登录
                startActivity(((Intent) Router.invoke(this, "melralia://jzt.jump.com/homepageVC"))
                        .putExtra("toLoginNow", true)
                        .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
            }
        }
    }

    /**
     * 退出请求
     */
    public void toLogout() {
        // A new API proxy is created on each logout request.
        SettingHttpApi apiNew = HttpUtils.getInstance().getRetrofit().create(SettingHttpApi.class);
        showDialog();
        Call<EmptyDataModel> call= apiNew.toLogout(SettingsManager.getInstance().username());
        call.enqueue(new JztNetCallback<EmptyDataModel>().setJztNetExecute(new JztNetExecute<EmptyDataModel>() {
            @Override
            public void onSuccess(Call call, Response<EmptyDataModel> response, int requestType) {
                delDialog();
                // These are the same cleanup steps as the presenter's logout, followed by
                // navigation instead of a view callback.
                AccountManager.getInstance().removeAccountInfo();
                MLSPUtil.clear("step_get_gold");
                MLSPUtil.clear("app_shared");
                SettingModuleImplManage.getModuleCallback().toLogoutCallBack();
                //清空余额
                SettingsManager.getInstance().setBalance("0");
                //跳转登录页
                startActivity(((Intent) Router.invoke(ChangePswSuccessActivity.this, "melralia://jzt.jump.com/homepageVC"))
                        .putExtra("toLoginNow", true).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
                // The tracker instance is null-checked before its user is reset to null values.
                if(ZhugeUtils.getInstance()!=null){
                    ZhugeUtils.getInstance().initUser(null,null,null);
                }
            }

            @Override
            public void onFailure(Call call, Throwable t, int requestType) {
                // On failure only the dialog is dismissed; the account stays logged in and this
                // screen remains.
                delDialog();
            }

            @Override
            public void onSpecial(Response<EmptyDataModel> response, int httpStatus, int requestType) {
                delDialog();
            }
        }).build());

    }

    @Override
    protected void initPresenter() {

    }
}
