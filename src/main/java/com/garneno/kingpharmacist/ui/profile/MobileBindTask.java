/*
 * Posts the phone number, the verification code and, when non-empty, a password to the bind-mobile
 * URL while a progress dialog is shown, and parses the reply as BaseResult. On an ok result it
 * logs in with the phone number and either the new password or the stored one. On an empty reply
 * it calls autoLogin and returns null, which the caller's onSuccess treats as no result.
 */
package com.garneno.kingpharmacist.ui.profile;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.garneno.kingpharmacist.QmyRequest;
import com.garneno.kingpharmacist.Urls;
import com.garneno.kingpharmacist.WrappedHttpRequest;
import com.garneno.kingpharmacist.data.BaseResult;
import com.garneno.kingpharmacist.data.manager.AccountManager;
import com.garneno.kingpharmacist.data.manager.SettingsManager;
import com.garneno.kingpharmacist.ui.ProgressDialogTask;

public class MobileBindTask extends ProgressDialogTask<BaseResult>{
    private String mobile, mobileCode,password;

    protected MobileBindTask(Context context,String mobile,String mobileCode,String password) {
        super(context);
        this.mobile = mobile;
        this.mobileCode = mobileCode;
        this.password = password;
    }

    @Override
    protected BaseResult run() throws Exception {
        QmyRequest request = new QmyRequest(Urls.BIND_MOBILE);
        request.addParam("mobile", mobile);
        request.addParam("mobileCode", mobileCode);
        // When the password is left out, the login below falls back to SettingsManager.password().
        if(!TextUtils.isEmpty(password))
            request.addParam("password", password);
        String resp = WrappedHttpRequest.post(request);
        if(!TextUtils.isEmpty(resp)){
            BaseResult result =  new Gson().fromJson(resp,BaseResult.class);
            if (result != null && result.ok()) {
                AccountManager.getInstance().login(mobile,TextUtils.isEmpty(password)?SettingsManager.password():password);
            }
            return result;
        }else {
            AccountManager.getInstance().autoLogin();
        }
        return null;
    }
    /**
     * The "绑定中" dialog is shown before execute so it covers the whole request; returning this
     * allows chaining after construction.
     */
    public MobileBindTask start() {
        showIndeterminate("绑定中");
        execute();
        return this;
    }
}
