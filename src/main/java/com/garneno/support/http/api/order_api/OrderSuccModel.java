/*
 * Wraps the order reply as a BaseModel typed with DataBean, whose one field is an Order. Order is
 * declared beside DataBean, not inside it. Order holds read-only amounts, the order id, a payment
 * code, confirm tips and a prescription flag.
 */
package com.garneno.support.http.api.order_api;

import com.garneno.support.constants.BaseModel;
import java.io.Serializable;

/**
 * Reply to a paid or submitted order.
 */
public class OrderSuccModel extends BaseModel<OrderSuccModel.DataBean> {

    public static class DataBean implements Serializable {
        private Order order;

        public Order getOrder() {
            return order;
        }

        public void setOrder(Order order) {
            this.order = order;
        }
    }

    public static class Order implements Serializable {
        private int isPrescription;

        public int getIsPrescription() {
            return isPrescription;
        }
        private String confirmTips;
        /**
         * Amounts are floats, so 19.9 is held as about 19.8999996. Round to two places before
         * showing them.
         */
        private float finalAmount;
        private float minusAmount;
        private String orderId;
        /**
         * An int payment code, 0 when unset.
         */
        private int payment;

        public String getConfirmTips() {
            return confirmTips;
        }

        public float getFinalAmount() {
            return finalAmount;
        }

        public float getMinusAmount() {
            return minusAmount;
        }

        public String getOrderId() {
            return orderId;
        }

        public int getPayment() {
            return payment;
        }
    }
}
