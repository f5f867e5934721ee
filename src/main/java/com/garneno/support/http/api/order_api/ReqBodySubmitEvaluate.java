/*
 * Request body for submitting order reviews; the reviews travel as one prebuilt JSON string that
 * this class neither builds nor parses.
 */
package com.garneno.support.http.api.order_api;

import com.garneno.support.http.ReqBodyBase;

public class ReqBodySubmitEvaluate extends ReqBodyBase {
    private String orderCommentsJson;

    public String getOrderCommentsJson() {
        return orderCommentsJson;
    }

    public void setOrderCommentsJson(String orderCommentsJson) {
        this.orderCommentsJson = orderCommentsJson;
    }
}
