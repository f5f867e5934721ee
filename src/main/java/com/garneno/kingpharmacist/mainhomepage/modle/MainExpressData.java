/*
 * Wraps delivery-time information as the BaseModel payload returned by MainHttpApi.getExpress; the
 * nested bean holds status, order id and delivery time strings and exposes only getters, so no
 * shown code assigns them.
 */
package com.garneno.kingpharmacist.mainhomepage.modle;

import com.garneno.constantresmodule.constants.BaseModel;

import java.io.Serializable;

/**
 * 配送时间
 */

public class MainExpressData  extends BaseModel<MainExpressData.MainExpressDataBean> {


    public static class MainExpressDataBean implements Serializable {

        /**
         * 发货状态
         */
        private String status;
        /**
         * 订单ID
         */
        private String orderId;
        //配送时间
        private String deliveryTime;

        public String getDeliveryTime() {
            return deliveryTime;
        }

        public String getOrderId() {
            return orderId;
        }

        public String getStatus() {
            return status;
        }

    }
}
