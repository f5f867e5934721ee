/*
 * Gives the login calls one reply handler: a success stores the parsed Account through
 * AccountManager, and both failure paths show the same long toast.
 */
package com.garneno.support.http.netexecute;

import android.widget.Toast;

import com.garneno.support.constants.Account;
import com.garneno.support.http.JztNetExecute;
import com.garneno.support.manager.AccountManager;
import com.garneno.support.utils.ToastUtil;

import retrofit2.Call;
import retrofit2.Response;

/**
 * Login reply handling shared by the login calls: a successful login is stored as the account.
 */
public abstract class LoginExecute implements JztNetExecute<Account> {

    @Override
    public void onSuccess(Call call, Response<Account> response, int flag) {
        // Stores the body as given; any status check has to happen before onSuccess is reached.
        AccountManager.getInstance().saveAccountInfo(response.body());
    }

    @Override
    public void onFailure(Call call, Throwable t, int flag) {
        ToastUtil.showToast("登录失败", Toast.LENGTH_LONG);
    }

    @Override
    public void onSpecial(Response response, int type, int flag) {
        ToastUtil.showToast("登录失败", Toast.LENGTH_LONG);
    }
}
