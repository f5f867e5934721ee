/*
 * Requests a verification code for a mobile number and chooses the endpoint from the numeric type.
 * Five specific type values go to SEND_VOICE_CODE and every other value goes to
 * RECEIVE_VERIFY_CODE. The type is also posted as a parameter. The JSON reply is parsed into
 * ObjectResult<ReceiveVerifyCodeVO>, or the result is null when the reply is null or empty.
 */
package com.garneno.kingpharmacist.data.manager;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.garneno.kingpharmacist.QmyRequest;
import com.garneno.kingpharmacist.Urls;
import com.garneno.kingpharmacist.WrappedHttpRequest;
import com.garneno.kingpharmacist.data.ObjectResult;
import com.garneno.kingpharmacist.data.ReceiveVerifyCodeVO;
import com.garneno.kingpharmacist.ui.QmyApplication;

import java.lang.reflect.Type;

public class ReceiveVerifyCodeManager {
    private static final ReceiveVerifyCodeManager instance = new ReceiveVerifyCodeManager();

    static {
        QmyApplication.getInstance().addManager(instance);
    }

    public static ReceiveVerifyCodeManager getInstance() {
        return instance;
    }

    public ObjectResult<ReceiveVerifyCodeVO> receiveVerifyCode(String mobile, Integer type) {
        QmyRequest request = null;
        // The Integer is unboxed for each comparison, so type must not be null. For example, type
        // 31 posts to SEND_VOICE_CODE, while type 30 posts to RECEIVE_VERIFY_CODE.
        if(type == 26 || type == 32 || type == 33 || type == 31 || type == 34)
            request = new QmyRequest(Urls.SEND_VOICE_CODE);
        else
            request = new QmyRequest(Urls.RECEIVE_VERIFY_CODE);
        request.addParam("mobile", mobile);
        // The type is sent in both branches, so the server sees the same value that chose the
        // endpoint.
        request.addParam("type", type);
        String jsonStr = WrappedHttpRequest.post(request);
        ObjectResult<ReceiveVerifyCodeVO> result = null;
        if (!TextUtils.isEmpty(jsonStr)) {
            Type objectResultType = new TypeToken<ObjectResult<ReceiveVerifyCodeVO>>() {
            }.getType();

            Gson gson = new Gson();


            result = gson.fromJson(jsonStr, objectResultType);
        }
        return result;
    }

}
