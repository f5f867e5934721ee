package com.garneno.support.http.api.order_api;

import com.garneno.support.constants.BaseModel;
import java.io.Serializable;

/**
 * Reply of a payment order to pay with.
 */
public class AliPayVO extends BaseModel<AliPayVO.DataBean> {

    public static class DataBean implements Serializable {
        private String orderInfo;
        /** The recharge order the payment is for (recharge answers). */
        private String orderSn;

        public String getOrderInfo() {
            return orderInfo;
        }

        public String getOrderSn() {
            return orderSn;
        }
    }
}
