package com.garneno.support.http.netexecute;

import com.garneno.support.constants.Account;
import com.garneno.support.constants.BaseModel;
import com.garneno.support.http.JztHttpInterceptor;
import com.garneno.support.manager.AccountManager;
import com.garneno.support.utils.MLSPUtil;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Automatic login in the background: when the server refuses the stored account, the account and the
 * step-game data are dropped (as ReLoginInterceptor does) before the login callback runs.
 */
public class AgainAutoLoginInerceptor<T extends Account> extends JztHttpInterceptor<T> {

    @Override
    public void executeResponse(Callback callback, Call call, Response response, int flag, boolean hideToast) {
        if (response.code() == 200 && response.body() instanceof BaseModel
                && ((BaseModel) response.body()).getStatus() != successCode) {
            AccountManager.getInstance().removeAccountInfo();
            MLSPUtil.clear("step_get_gold");
            MLSPUtil.clear("app_shared");
            MLSPUtil.put("step_get_gold", "LOGOUT_INIT", true);
        }
        super.executeResponse(callback, call, response, flag, hideToast);
    }
}
