package com.garneno.support.http.api.pharmacygoods_api;

import com.garneno.support.http.ReqBodyBase;

/**
 * Request body: the order to cancel.
 */
public class ReqBodyCancelOrder extends ReqBodyBase {

    private String orderId;

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }
}
