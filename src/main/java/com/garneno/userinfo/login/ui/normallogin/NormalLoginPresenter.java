/*
 * Sends the account-and-password login request and reports the outcome. dologin records a click
 * event, puts username and password into a parameter map, shows the host activity's dialog, and
 * enqueues the call asynchronously. Each of the three callback branches dismisses the dialog
 * first. On success, the returned Account is saved through AccountManager and the registered
 * NormalLoginResult, if any, is notified. Server rejections arrive in onSpecial, whose message is
 * toasted and tracked.
 */
package com.garneno.userinfo.login.ui.normallogin;

import com.garneno.support.constants.Account;
import com.garneno.support.http.JztNetCallback;
import com.garneno.support.http.JztNetExecute;
import com.garneno.support.manager.AccountManager;
import com.garneno.support.tracker.ZhugeUtils;
import com.garneno.support.utils.ToastUtil;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Response;

public class NormalLoginPresenter extends NormalLoginContract.Presenter {
    private NormalLoginResult normalLoginResult;
    NormalLoginPresenter(NormalLoginContract.View pBaseView) {
        super(pBaseView);
        setModelImpl(new NormalLoginModelImpl());

    }

    @Override
    public NormalLoginFragment getPView() {
        return (NormalLoginFragment) super.getPView();
    }

    @Override
    public void dologin(String userName, String passWord) {
        if(ZhugeUtils.getInstance() != null) {
            ZhugeUtils.getInstance();
            ZhugeUtils.eventTrack("点击登录", null, null);
        }
        // Parameter map passed to loginLoader under the keys username and password.
        Map<String, String> params = new HashMap<>();
        params.put("username", userName);
        params.put("password", passWord);


        Call<Account> call = AccountManager.getInstance().getPublicHttpApi().loginLoader(params);
        // Shown before enqueueing; every callback branch below removes it before doing anything
        // else.
        getPView().getBaseAct().showDialog();
        call.enqueue(new JztNetCallback<Account>().setJztNetExecute(new JztNetExecute<Account>() {
            @Override
            public void onSuccess(Call call, retrofit2.Response<Account> response, int flag) {
                getPView().getBaseAct().delDialog();
                // The account is saved before the callback runs, so the listener already sees the
                // logged-in state.
                AccountManager.getInstance().saveAccountInfo(response.body());
                // With no callback registered, a successful login only saves the account and
                // records the event.
                if (normalLoginResult != null) {
                    normalLoginResult.onSuccess4normal();
                }

                ZhugeUtils.getInstance();
                ZhugeUtils.eventTrack("完成注册/登录", Arrays.asList("登录方式"), Arrays.asList("账号密码登录"));
            }

            @Override
            public void onFailure(Call call, Throwable t, int flag) {
                getPView().getBaseAct().delDialog();
                // Failures show the throwable's message directly as a toast.
                ToastUtil.showToast(t.getMessage());
            }

            @Override
            public void onSpecial(Response response, int type, int flag) {
                getPView().getBaseAct().delDialog();
                // The server message is read from the Account body, shown as a toast and, when the
                // tracker instance exists, recorded as the failure reason.
                ToastUtil.showToast(((Account)response.body()).getMsg());
                if(ZhugeUtils.getInstance() != null) {
                    ZhugeUtils.getInstance();
                    ZhugeUtils.eventTrack("登录失败", Arrays.asList("失败原因"), Arrays.asList(((Account)response.body()).getMsg()));
                }
            }
        }).setHideToast(true).build());
    }

    @Override
    public NormalLoginResult getNormalLoginResult() {
        return normalLoginResult;
    }

    @Override
    public void setNormalLoginResult(NormalLoginResult normalLoginResult) {
        this.normalLoginResult = normalLoginResult;
    }

    public interface NormalLoginResult {
        void onSuccess4normal();
    }
}
