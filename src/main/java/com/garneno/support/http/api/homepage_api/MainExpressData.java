/*
 * Wraps a single logistics popup record in BaseModel, as returned by MainHttpApi.getExpress. The
 * nested bean carries a delivery status string and an order number.
 */
package com.garneno.support.http.api.homepage_api;

import com.garneno.support.constants.BaseModel;

import java.io.Serializable;

/**
 * * **************************************************************
 * * Main function: 首页物流
 * * **************************************************************
 */
public class MainExpressData extends BaseModel<MainExpressData.MainExpressDataBean> {

    /**
     * deliveryTime : 订单物流状态
     * orderId : 订单号
     */
    //deliveryTime:配送中，待送达
    public static class MainExpressDataBean implements Serializable {
        /**
         * The bean declares no setters, so both getters are read-only views; getOrderId returns
         * the orderNumber field.
         */
        private String deliveryTime;
        private String orderNumber;//订单号

        public String getDeliveryTime() {
            return deliveryTime;
        }

        public String getOrderId() {
            return orderNumber;
        }
    }
}
