/*
 * After an automatic login, resends a request that was waiting on that login and reports the
 * outcome to the request's own callback. The constructor stores the pending call and its callback.
 * onSuccess first lets LoginExecute save the account, then enqueues a copy of the stored call. A
 * 302 reply to the resent request, a login failure, and most special login results reach the
 * stored callback as failures. A special result of type 0 with HTTP 200 instead opens the login
 * screen and runs the logout steps.
 */
package com.garneno.httpmodule.netexecute;

import com.garneno.constantresmodule.constants.Account;
import com.garneno.httpmodule.HttpImpl;
import com.garneno.httpmodule.RedirectUtils;
import com.garneno.httpmodule.manager.AccountManager;
import com.garneno.utilsmodule.MLSPUtil;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * <p>描述：自动登录成功后重发上次请求的拦截类，重发结果为302时按失败回调</p>
 */


public class AgainAutoLoginExecute<T> extends LoginExecute{
    /**
     * 上次请求
     */
    private Call<T> lastCall;

    /**
     * 上次回调
     */
    private Callback<T> lastCallBack;

    public AgainAutoLoginExecute(Call pCall , Callback callback) {
        lastCall = pCall;
        lastCallBack = callback;
    }




    @Override
    public void onSuccess(Call pCall, Response<Account> pResponse, int pI) {
        super.onSuccess(pCall, pResponse, pI);
        // A Retrofit Call may be executed only once, so a clone is enqueued to send the same
        // request again.
        lastCall.clone().enqueue(new Callback<T>() {
            @Override
            public void onResponse(Call<T> call, Response<T> response) {
                //先判断code，302视为失败
                if (response.code() == 302)
                    lastCallBack.onFailure(call, new Throwable());
                //否则执行原始的回调
                else
                    lastCallBack.onResponse(call, response);
            }

            @Override
            public void onFailure(Call<T> call, Throwable t) {
                lastCallBack.onFailure(call , t);
            }
        });
    }

    @Override
    public void onSpecial(Response pResponse, int pType, int pI) {
        // Type 0 with HTTP 200 is the only case treated as a forced logout, and the stored
        // callback is not called on this branch.
        if ( pType == 0  && pResponse.code() == 200){
            //完整执行登出流程
            RedirectUtils.get().toLoginAc();
            toLogout();

        } else {
            //其他情况按失败回调上次请求
            lastCallBack.onFailure(lastCall, new Throwable());
        }
    }

    @Override
    public void onFailure(Call pCall, Throwable pT, int pI) {
        //如果登录不成功，那就执行原始回调的失败返回
        lastCallBack.onFailure(lastCall, pT);
    }

    /**
     * 调用登出
     */
    private void toLogout(){
        // The order is: remove the saved account, clear the two preference files, then notify the
        // HTTP module that logout happened.
        AccountManager.getInstance().removeAccountInfo();
        clearSp();
        HttpImpl.getHModule().toLogoutCallBack();
    }

    private void clearSp() {
        MLSPUtil.clear("step_get_gold");
        MLSPUtil.clear("app_shared");
    }
}
