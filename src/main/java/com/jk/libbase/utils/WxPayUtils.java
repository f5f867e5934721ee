package com.jk.libbase.utils;

import android.app.Activity;

import com.jk.libbase.model.WXPayBean;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;

/**
 * Sends a WeChat Pay request and emits its outcome. WeChat reports the outcome to the app's
 * pay-result screen, which hands it to onPayResp(errCode); 0 means paid. When WeChat is not
 * installed or refuses the request, the outcome is "not paid" at once.
 */
public class WxPayUtils {

    private static final PublishSubject<PayResult> RESULTS = PublishSubject.create();

    public static class PayResult {
        public final boolean payResult;
        public final int errCode;

        PayResult(boolean payResult, int errCode) {
            this.payResult = payResult;
            this.errCode = errCode;
        }
    }

    /** WeChat's answer to the last request (BaseResp.errCode). */
    public static void onPayResp(int errCode) {
        RESULTS.onNext(new PayResult(errCode == 0, errCode));
    }

    public Observable<PayResult> pay(Activity activity, WXPayBean bean) {
        return Observable.defer(() -> {
            IWXAPI api = WXAPIFactory.createWXAPI(activity, bean.appid, false);
            PayReq req = new PayReq();
            req.appId = bean.appid;
            req.partnerId = bean.partnerid;
            req.prepayId = bean.prepayid;
            req.packageValue = bean.packageValue;
            req.nonceStr = bean.noncestr;
            req.timeStamp = bean.timestamp;
            req.sign = bean.sign;
            Observable<PayResult> next = RESULTS.take(1);
            if (!api.isWXAppInstalled() || !api.sendReq(req)) {
                return Observable.just(new PayResult(false, -1));
            }
            return next;
        });
    }
}
