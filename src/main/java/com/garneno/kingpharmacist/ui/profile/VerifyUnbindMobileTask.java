/*
 * Checks a mobile number and its verification code against Urls.VERIFY_BIND_MOBILE in the
 * background, behind an indeterminate "验证中..." dialog. The reply is parsed with Gson into a
 * BaseResult, which the task returns.
 */
package com.garneno.kingpharmacist.ui.profile;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.garneno.kingpharmacist.QmyRequest;
import com.garneno.kingpharmacist.Urls;
import com.garneno.kingpharmacist.WrappedHttpRequest;
import com.garneno.kingpharmacist.data.BaseResult;
import com.garneno.kingpharmacist.ui.ProgressDialogTask;

public class VerifyUnbindMobileTask extends ProgressDialogTask<BaseResult> {
    private String mobile;

    private String mobileCode;

    protected VerifyUnbindMobileTask(Context context, String mobile, String vcode) {
        super(context);
        this.mobile = mobile;
        this.mobileCode = vcode;
    }

    @Override
    protected BaseResult run() throws Exception {
        // Stays null, and no request is sent, when either input is empty; an empty response also
        // leaves it null.
        BaseResult baseResult = null;
        if (!TextUtils.isEmpty(mobile)
                && !TextUtils.isEmpty(mobileCode)){
            QmyRequest request = new QmyRequest(Urls.VERIFY_BIND_MOBILE);
            request.addParam("mobile",mobile);
            request.addParam("mobileCode",mobileCode);

            String resp = WrappedHttpRequest.post(request);
            if (!TextUtils.isEmpty(resp)){
                baseResult  = new Gson().fromJson(resp,BaseResult.class);
            }

        }
        return baseResult;

    }
    
    /**
     * Returns this so the caller can keep the running task.
     */
    public VerifyUnbindMobileTask start(){
        showIndeterminate("验证中...");
        execute();
        return this;

    }
}
