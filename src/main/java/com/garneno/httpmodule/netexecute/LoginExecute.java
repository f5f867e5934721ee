/*
 * Base login handler for JztNetExecute<Account>. A successful response body is saved through
 * AccountManager. A failure and a special result both show the same long "登录失败" toast.
 * AgainAutoLoginExecute calls super.onSuccess, so the account is stored before it resends its
 * request.
 */
package com.garneno.httpmodule.netexecute;

import android.widget.Toast;

import com.garneno.constantresmodule.constants.Account;
import com.garneno.httpmodule.JztNetExecute;
import com.garneno.httpmodule.manager.AccountManager;
import com.garneno.utilsmodule.ToastUtil;

import retrofit2.Call;
import retrofit2.Response;

/**
 * <p>描述：统一存储帐号信息</p>
 */


public abstract class LoginExecute implements JztNetExecute<Account>{
    @Override
    public void onSuccess(Call pCall, Response<Account> pResponse, int pI) {
        //保存帐号统一信息
        AccountManager.getInstance().saveAccountInfo(pResponse.body());
    }

    @Override
    public void onFailure(Call pCall, Throwable pT, int pI) {
        //对仅仅出现异常的自动登录给出提示
        ToastUtil.showToast("登录失败" , Toast.LENGTH_LONG);
    }

    /**
     * The toast is shown for every special result, whatever its type or response code.
     */
    @Override
    public void onSpecial(Response pResponse, int pType, int pI) {
        ToastUtil.showToast("登录失败" , Toast.LENGTH_LONG);
    }
}
