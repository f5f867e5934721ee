/*
 * Requests a verification code for a mobile number through ReceiveVerifyCodeManager while a
 * progress dialog shows. The dialog text depends on the request type. Callers subclass it to
 * handle the result, then call start(). RetrieveActivity uses type 2 for SMS and 31 for a voice
 * call.
 */
package com.garneno.kingpharmacist.ui.account;

import android.content.Context;

import com.garneno.kingpharmacist.data.ObjectResult;
import com.garneno.kingpharmacist.data.ReceiveVerifyCodeVO;
import com.garneno.kingpharmacist.data.manager.ReceiveVerifyCodeManager;
import com.garneno.kingpharmacist.ui.ProgressDialogTask;

public class ReceiveVerifyCodeTask extends ProgressDialogTask<ObjectResult<ReceiveVerifyCodeVO>> {

    private String mobile;
    private Integer type;

    public ReceiveVerifyCodeTask(final Context context, final String mobile, final Integer type) {
        super(context);
        this.mobile = mobile;
        this.type = type;
    }

    @Override
    protected ObjectResult<ReceiveVerifyCodeVO> run() throws Exception {
        return ReceiveVerifyCodeManager.getInstance().receiveVerifyCode(mobile, type);
    }

    public ReceiveVerifyCodeTask start() {
        // type is unboxed here, so a null type throws NullPointerException. Types 26, 31, 32, 33
        // and 34 get the dialing text; for example, 31 comes from the voice button.
        if (type == 26 || type == 32 || type == 33 || type == 31 || type == 34) {
            showIndeterminate("拨打电话中...");
        } else {
            showIndeterminate("发送验证码中...");
        }

        execute();
        return this;
    }
}
