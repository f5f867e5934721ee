package com.jk.libbase.pay;

import com.jk.libbase.model.WXPayBean;

import wendu.dsbridge.CompletionHandler;

/**
 * The screen told about payment steps by PayPresent.
 */
public interface PayView {

    /** The order's WeChat Pay request is ready. */
    void onSuccess(WXPayBean wxPayBean, String payType, CompletionHandler<String> handler);

    /** The server's answer to the synchronous result report. */
    void onSyncResult(String result, String payType, String response, CompletionHandler<String> handler);

    void onError(String msg, String payType);
}
