/*
 * Holds two request helpers for red envelope activities. toReceiveRedEnvelopes posts to a fixed
 * URL with no parameters. handleScanQRcodeResult posts to a URL built from a scanned QR code
 * value. Both parse the JSON with Gson into an ObjectResult and return null when the response is
 * null or empty. The instance is created eagerly and registered with the application in the static
 * block.
 */
package com.garneno.kingpharmacist.data.manager;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.garneno.kingpharmacist.QmyRequest;
import com.garneno.kingpharmacist.Urls;
import com.garneno.kingpharmacist.WrappedHttpRequest;
import com.garneno.kingpharmacist.data.BaseResult;
import com.garneno.kingpharmacist.data.ObjectResult;
import com.garneno.kingpharmacist.data.ReceiveRedEnvelopesActivities;
import com.garneno.kingpharmacist.ui.QmyApplication;

import java.lang.reflect.Type;

public class ReceiveRedEnvelopesActivitiesManager {
    private static final ReceiveRedEnvelopesActivitiesManager instance = new ReceiveRedEnvelopesActivitiesManager();

    static {
        QmyApplication.getInstance().addManager(instance);
    }

    public static ReceiveRedEnvelopesActivitiesManager getInstance() {
        return instance;
    }

    /**
     * No parameters are added; the fixed URL alone identifies the request.
     */
    public ObjectResult<ReceiveRedEnvelopesActivities> toReceiveRedEnvelopes() {
        QmyRequest request = new QmyRequest(Urls.RECEIVE_RED_ENVELOPES_ACTIVITIES);
        String jsonStr = WrappedHttpRequest.post(request);
        ObjectResult<ReceiveRedEnvelopesActivities> result = null;
        if (!TextUtils.isEmpty(jsonStr)) {
            Type objectResultType = new TypeToken<ObjectResult<ReceiveRedEnvelopesActivities>>() {
            }.getType();

            Gson gson = new Gson();
            result = gson.fromJson(jsonStr, objectResultType);
        }
        return result;
    }

    public ObjectResult<BaseResult> handleScanQRcodeResult(String QRcodeUrl) {
        // The scanned value is appended to Urls.getWebDomain() with no separator and no checks, so
        // it must be a path relative to that domain. A full URL would end up concatenated after
        // the domain.
        QmyRequest request = new QmyRequest(Urls.getWebDomain() + QRcodeUrl);
        String jsonStr = WrappedHttpRequest.post(request);
        ObjectResult<BaseResult> result = null;
        if (!TextUtils.isEmpty(jsonStr)) {
            // The data part of the reply is parsed as a BaseResult nested inside ObjectResult, so
            // callers read two levels of status.
            Type objectResultType = new TypeToken<ObjectResult<BaseResult>>() {
            }.getType();

            Gson gson = new Gson();
            result = gson.fromJson(jsonStr, objectResultType);
        }
        return result;
    }
}
