package com.garneno.shopping.order.payment;

import com.garneno.support.http.api.recharge_api.PayResult;

/**
 * The answer of the Alipay global (cross-border) client; same form as an Alipay answer.
 */
public class GlobalAliPayResult extends PayResult {

    public GlobalAliPayResult(String rawResult) {
        super(rawResult);
    }
}
