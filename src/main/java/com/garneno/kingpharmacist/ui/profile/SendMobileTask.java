/*
 * Background task that asks the server to send a verification code to a mobile number. start()
 * shows a progress dialog and executes; run() posts mobile and type to SEND_MOBILE_CODE and parses
 * the JSON reply with Gson into ObjectResult<MobileCode>. run() returns null without a request
 * when the number is empty, and null when the reply is empty.
 */
package com.garneno.kingpharmacist.ui.profile;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.garneno.kingpharmacist.QmyRequest;
import com.garneno.kingpharmacist.Urls;
import com.garneno.kingpharmacist.WrappedHttpRequest;
import com.garneno.kingpharmacist.data.ObjectResult;
import com.garneno.kingpharmacist.ui.ProgressDialogTask;

import java.io.Serializable;
import java.lang.reflect.Type;

public class SendMobileTask extends ProgressDialogTask<ObjectResult<SendMobileTask.MobileCode>> {

    private String mobile;
    private int type;

    public SendMobileTask(Context context,String mobile, int type) {
        super(context);
        this.mobile = mobile;
        this.type = type;
    }

    @Override
    protected ObjectResult<MobileCode> run() throws Exception {
        if (!TextUtils.isEmpty(mobile)) {
            QmyRequest request = new QmyRequest(Urls.SEND_MOBILE_CODE);
            request.addParam("mobile", mobile);
            request.addParam("type", type);
            String resp = WrappedHttpRequest.post(request);
            if (!TextUtils.isEmpty(resp)) {
                // TypeToken keeps the generic argument so Gson fills the MobileCode inside
                // ObjectResult; this local named type hides the int field, which was already added
                // as a parameter above.
                Type type = new TypeToken<ObjectResult<MobileCode>>() {}.getType();
                return new Gson().fromJson(resp, type);
            }
        }
        return null;
    }

    public SendMobileTask start() {
        showIndeterminate("正在发送...");
        execute();
        return this;
    }

    public static class MobileCode implements Serializable {
        private static final long serialVersionUID = 9182965819582486547L;
        /**
         * Filled by Gson from the matching "mobileCode" key in the response data.
         */
        public String mobileCode;
    }
}
