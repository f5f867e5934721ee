/*
 * Submits a verification code and a new password to the password-change endpoint. When the server
 * reports success, it logs the account back in with the stored mobile and the new password.
 * Callers subclass it anonymously, override onSuccess and call start(), which shows a waiting
 * dialog and then calls execute().
 */
package com.garneno.kingpharmacist.ui.profile;

import android.content.Context;

import com.google.gson.Gson;
import com.garneno.kingpharmacist.QmyRequest;
import com.garneno.kingpharmacist.Urls;
import com.garneno.kingpharmacist.WrappedHttpRequest;
import com.garneno.kingpharmacist.data.BaseResult;
import com.garneno.kingpharmacist.data.manager.AccountManager;
import com.garneno.kingpharmacist.ui.ProgressDialogTask;

public class ChangeMobileTask extends ProgressDialogTask<BaseResult> {

    private String mobile;
    private String mobileCode;
    private String password;

    protected ChangeMobileTask(Context context,String mobile,String mobileCode,String password) {
        super(context);
        this.mobile=mobile;
        this.mobileCode=mobileCode;
        this.password=password;
    }

    @Override
    protected BaseResult run() throws Exception {
        // Only the code and the password are posted; mobile is used just for the re-login below.
        QmyRequest request = new QmyRequest(Urls.CHANGE_PASSWORD_SUBMIT);
        request.addParam("mobileCode", mobileCode);
        request.addParam("password",password);
        String resp = WrappedHttpRequest.post(request);
        BaseResult result = null;
        if (null != resp) {
            result =  (new Gson()).fromJson(resp, BaseResult.class);
            // Gson can yield null, for example on an empty body, so null is checked before ok(); a
            // null response or parse is returned as null.
            if (null != result && result.ok()) {
                AccountManager.getInstance().login(mobile, password);
            }
        }
        return  result ;
    }

    /**
     * Show indeterminate progress and start execution
     *
     * @return this task
     */
    public ChangeMobileTask start() {
        showIndeterminate("请稍候");
        execute();
        return this;
    }
}
