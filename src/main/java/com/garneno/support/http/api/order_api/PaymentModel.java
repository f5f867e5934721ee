/*
 * Holds the order-payment answer as the payload type of BaseModel. DataBean carries the available
 * balance, the deducted and deductible amounts, three cancel-prompt texts, flags for mixed and
 * offline payment, the order being paid (OrderList) and the payment channels on offer
 * (PaymentCfg). DataBean and OrderList have getters only, so nothing in this code writes their
 * fields. PaymentCfg alone has setters, for its custom name and id. Getters of lists and nested
 * objects return the stored reference, which is null when the value was never set.
 */
package com.garneno.support.http.api.order_api;

import com.garneno.support.constants.BaseModel;
import com.garneno.support.constants.ToEvaluateInfoModel;
import java.io.Serializable;
import java.util.List;

/**
 * The payment methods of an order.
 */
public class PaymentModel extends BaseModel<PaymentModel.DataBean> {

    public static class DataBean implements Serializable {

        /**
         * One payment channel offered for the order. Its custom name and id are the only values
         * callers can change once it exists.
         */
        public static class PaymentCfg implements Serializable {
            private String customName;
            private String image;
            private String orderSource;
            /**
             * Numeric key of the channel; reads 0 until assigned.
             */
            private int paymentCfgId;

            public String getCustomName() {
                return customName;
            }

            public void setCustomName(String customName) {
                this.customName = customName;
            }

            public void setPaymentCfgId(int paymentCfgId) {
                this.paymentCfgId = paymentCfgId;
            }

            public String getImage() {
                return image;
            }

            public String getOrderSource() {
                return orderSource;
            }

            public int getPaymentCfgId() {
                return paymentCfgId;
            }
        }

        /**
         * The order to be paid: its deadline, discount and total amounts, a flag string and its
         * original item lines.
         */
        public static class OrderList implements Serializable {
            private long deadline;
            private float minusAmount;
            private String orderFlag;
            private List<ToEvaluateInfoModel.OrderItem> orderItemOriList;
            private float totalAmount;

            public long getDeadline() {
                return deadline;
            }

            public float getMinusAmount() {
                return minusAmount;
            }

            public String getOrderFlag() {
                return orderFlag;
            }

            public List<ToEvaluateInfoModel.OrderItem> getOrderItemOriList() {
                return orderItemOriList;
            }

            public float getTotalAmount() {
                return totalAmount;
            }
        }
        /**
         * Float and boolean fields read 0 and false until assigned, while the String, object and
         * list fields stay null.
         */
        private float availableBalance;
        private String cancelPayWithBalanceMsg;
        private String cancelPayWithOutBalanceMsg;
        private String cancelPaymentMsg;
        private float deductedAmount;
        private float deductibleAmount;
        private OrderList orderList;
        private List<PaymentCfg> paymentCfgList;
        /**
         * These fields already start with is, so their getters are named isMixedPayOrder,
         * isOffline and isOrderCanPayMixed rather than getIs....
         */
        private boolean isMixedPayOrder;
        private boolean isOffline;
        private boolean isOrderCanPayMixed;

        public float getAvailableBalance() {
            return availableBalance;
        }

        public String getCancelPayWithBalanceMsg() {
            return cancelPayWithBalanceMsg;
        }

        public String getCancelPayWithOutBalanceMsg() {
            return cancelPayWithOutBalanceMsg;
        }

        public String getCancelPaymentMsg() {
            return cancelPaymentMsg;
        }

        public float getDeductedAmount() {
            return deductedAmount;
        }

        public float getDeductibleAmount() {
            return deductibleAmount;
        }

        public OrderList getOrderList() {
            return orderList;
        }

        public List<PaymentCfg> getPaymentCfgList() {
            return paymentCfgList;
        }

        public boolean isMixedPayOrder() {
            return isMixedPayOrder;
        }

        public boolean isOffline() {
            return isOffline;
        }

        public boolean isOrderCanPayMixed() {
            return isOrderCanPayMixed;
        }
    }
}
