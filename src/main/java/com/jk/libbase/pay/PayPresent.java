/*
 * Both calls run the request on an IO thread and deliver the result on the main thread to the
 * PayView given at construction. getOrderInfo is the first step: it produces the WXPayBean that
 * the view uses to start payment. wxPaySyncBack follows once the payment returns. The payType and
 * the dsbridge handler pass through untouched, so the view can answer the right H5 callback.
 */
package com.jk.libbase.pay;

import com.google.gson.Gson;
import com.jk.libbase.http.ApiFactory;
import com.jk.libbase.model.WXPayBean;
import com.teldanix.lib.http.HttpResponse;

import java.util.HashMap;
import java.util.Map;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import wendu.dsbridge.CompletionHandler;

/**
 * Payment steps of the H5 pages: asks the server for an order's WeChat Pay request, and reports
 * the synchronous result back.
 */
public class PayPresent {

    private final PayView view;

    public PayPresent(PayView view) {
        this.view = view;
    }

    public void getOrderInfo(String amount, String orderId, String payType, CompletionHandler<String> handler) {
        // The keys are the request body field names the server reads. The amount stays the string
        // the page supplied.
        Map<String, Object> body = new HashMap<>();
        body.put("orderId", orderId);
        body.put("amount", amount);
        body.put("platform", payType);
        ApiFactory.BASIC_API_SERVICE.wxPay(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpResponse<WXPayBean>() {
                    @Override
                    public void onSuccess(WXPayBean data) {
                        view.onSuccess(data, payType, handler);
                    }

                    @Override
                    public void onError(String msg) {
                        view.onError(msg, payType);
                    }
                });
    }

    public void wxPaySyncBack(String orderId, String payType, CompletionHandler<String> handler) {
        ApiFactory.BASIC_API_SERVICE.wxPaySyncBack(orderId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpResponse<Object>() {
                    @Override
                    public void onSuccess(Object data) {
                        // On this path the status is the fixed word "success". The server's reply
                        // is re-serialised to JSON text so the view can hand it to the page as a
                        // string.
                        view.onSyncResult("success", payType, new Gson().toJson(data), handler);
                    }

                    @Override
                    public void onError(String msg) {
                        view.onError(msg, payType);
                    }
                });
    }
}
