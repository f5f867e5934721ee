/*
 * Repeats an earlier request after an automatic login is run again. When the login succeeds, the
 * parent stores the account, then a copy of the saved request is queued and its result goes to the
 * saved callback, unless the answer is a temporary redirect (302). A login failure, a special
 * response or that redirect each open the login screen and log out.
 */
package com.garneno.httpmodule.netexcute;

import com.garneno.constantresmodule.constants.Account;
import com.garneno.httpmodule.HttpImpl;
import com.garneno.httpmodule.RedirectUtils;
import com.garneno.httpmodule.manager.AccountManager;
import com.garneno.utilsmodule.MLSPUtil;

import java.net.HttpURLConnection;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AgainAutoLoginExcute<T> extends LoginExcute {


    private Call<T> lastCall;
    private Callback<T> lastCallBack;

    public AgainAutoLoginExcute(Call lastCall, Callback lastCallBack) {
        this.lastCall = lastCall;
        this.lastCallBack = lastCallBack;
    }

    @Override
    public void onSuccess(Call call, Response<Account> response, int success) {
        super.onSuccess(call, response, success);
        // Retrofit lets each Call run only once, so a clone is queued rather than the saved call
        // itself.
        lastCall.clone().enqueue(new Callback<T>() {
            @Override
            public void onResponse(Call<T> call, Response<T> response) {
                if (response.code() == HttpURLConnection.HTTP_MOVED_TEMP) {
                    RedirectUtils.get().toLoginAc();
                    toLogout();
                } else
                    lastCallBack.onResponse(call, response);
            }

            @Override
            public void onFailure(Call<T> call, Throwable t) {
                lastCallBack.onFailure(call, t);
            }
        });
    }

    @Override
    public void onSpecial(Response response, int code, int end) {
        RedirectUtils.get().toLoginAc();
        toLogout();
    }

    @Override
    public void onFailure(Call call, Throwable t, int failure) {
        RedirectUtils.get().toLoginAc();
        toLogout();
    }

    /**
     * Removes the stored account, clears the saved preferences, then runs the module's logout
     * callback, in that order.
     */
    private void toLogout() {
        AccountManager.getInstance().removeAccountInfo();
        clearSp();
        HttpImpl.getHModule().toLogoutCallBack();
    }

    private void clearSp() {
        // 清除计步金币与应用共享的 SharedPreferences
        MLSPUtil.clear("step_get_gold");
        MLSPUtil.clear("app_shared");
    }
}
