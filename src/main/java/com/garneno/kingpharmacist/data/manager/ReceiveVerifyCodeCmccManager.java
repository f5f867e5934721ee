/*
 * Requests a verification code for a mobile number from the RECEIVE_VERIFY_CODE_CMCC endpoint. It
 * posts synchronously and parses the JSON into ObjectResult<ReceiveVerifyCodeCmccVO>. The result
 * is null when the response is null or empty. The eager instance registers itself with the
 * application in the static block.
 */
package com.garneno.kingpharmacist.data.manager;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.garneno.kingpharmacist.QmyRequest;
import com.garneno.kingpharmacist.Urls;
import com.garneno.kingpharmacist.WrappedHttpRequest;
import com.garneno.kingpharmacist.data.ObjectResult;
import com.garneno.kingpharmacist.data.ReceiveVerifyCodeCmccVO;
import com.garneno.kingpharmacist.ui.QmyApplication;

import java.lang.reflect.Type;

public class ReceiveVerifyCodeCmccManager {
    private static final ReceiveVerifyCodeCmccManager instance = new ReceiveVerifyCodeCmccManager();

    static {
        QmyApplication.getInstance().addManager(instance);
    }

    public static ReceiveVerifyCodeCmccManager getInstance() {
        return instance;
    }

    /**
     * The mobile number is posted exactly as given; no format or emptiness check happens before
     * the request is sent.
     */
    public ObjectResult<ReceiveVerifyCodeCmccVO> receiveVerifyCodeCmcc(String mobile) {
        String url = Urls.RECEIVE_VERIFY_CODE_CMCC;
        QmyRequest request = new QmyRequest(url);
        request.addParam("mobile", mobile);
        String jsonStr = WrappedHttpRequest.post(request);
        ObjectResult<ReceiveVerifyCodeCmccVO> result = null;
        if (!TextUtils.isEmpty(jsonStr)) {
            Type objectResultType = new TypeToken<ObjectResult<ReceiveVerifyCodeCmccVO>>() {
            }.getType();

            Gson gson = new Gson();


            result = gson.fromJson(jsonStr, objectResultType);
        }
        return result;
    }
}
