/*
 * Default handling of a login result: the response body is saved as the account on success, while
 * a failure or a special response shows a long "login failed" toast.
 */
package com.garneno.httpmodule.netexcute;

import android.widget.Toast;

import com.garneno.constantresmodule.constants.Account;
import com.garneno.httpmodule.JztNetExcute;
import com.garneno.httpmodule.manager.AccountManager;
import com.garneno.utilsmodule.ToastUtil;

import retrofit2.Call;
import retrofit2.Response;

public abstract class LoginExcute implements JztNetExcute<Account> {


    @Override
    public void onSuccess(Call call, Response<Account> response, int success) {
        // The body is saved as it is. Subclasses that call super depend on this running before
        // their own steps.
        AccountManager.getInstance().saveAccountInfo(response.body());
    }

    @Override
    public void onFailure(Call call, Throwable t, int failure) {
        ToastUtil.showToast("登陆失败", Toast.LENGTH_LONG);
    }

    @Override
    public void onSpecial(Response response, int code, int end) {
        ToastUtil.showToast("登陆失败", Toast.LENGTH_LONG);
    }
}
