/*
 * Wraps the balance bill answer as BaseModel's payload: a list of balance changes. Each change has
 * a creation time, linked business, payment mode name, memo, event type and amount.
 * AmountEventListBean sits beside DataBean rather than inside it, and all fields have getters
 * only.
 */
package com.garneno.support.http.api.recharge_api;

import com.garneno.support.constants.BaseModel;
import java.io.Serializable;
import java.util.List;

/**
 * The user's balance bill.
 */
public class RechargeBillBean extends BaseModel<RechargeBillBean.DataBean> {

    public static class DataBean implements Serializable {
        /** The month's balance changes, newest first. */
        private List<AmountEventListBean> amountEventList;

        public List<AmountEventListBean> getAmountEventList() {
            return amountEventList;
        }
    }

    /** One balance change: when, by how much ("+"/"-"), through which payment and business. */
    public static class AmountEventListBean implements Serializable {
        /**
         * Boxed Long, so it is null when missing; unboxing it to long without a check throws
         * NullPointerException.
         */
        private Long createTime;
        private String linkedBusiness;
        private String payModeName;
        private String memo;
        private String eventType;
        /**
         * A primitive double that reads 0.0 when missing, unlike the boxed createTime.
         */
        private double value;

        public Long getCreateTime() {
            return createTime;
        }

        public String getLinkedBusiness() {
            return linkedBusiness;
        }

        public String getPayModeName() {
            return payModeName;
        }

        public String getMemo() {
            return memo;
        }

        public String getEventType() {
            return eventType;
        }

        public double getValue() {
            return value;
        }
    }
}
