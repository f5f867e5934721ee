/*
 * Response model whose payload is OrderStatusCountBean: boxed Integer counts for evaluate, stay,
 * afterSale, pay, pending and coupon, plus a nested DiliveryInfo. Because the counts are boxed, an
 * absent count reads as null, and unboxing it into an int throws NullPointerException.
 */
package com.garneno.support.http.api.profile_api;

import com.garneno.support.constants.BaseModel;

public class OrderStatusCountModel extends BaseModel<OrderStatusCountModel.OrderStatusCountBean> {
    public static class OrderStatusCountBean {
        /**
         * Each count is null unless it is set, so check for null before comparing it or adding it
         * up.
         */
        private Integer evaluate;
        private Integer stay;
        private Integer afterSale;
        private Integer pay;
        private Integer pending;
        private Integer coupon;
        /**
         * Null when no delivery record is present, so check it before reading its fields.
         */
        private DiliveryInfo goodsDiliveryInfo;

        public Integer getEvaluate() {
            return evaluate;
        }

        public void setEvaluate(Integer evaluate) {
            this.evaluate = evaluate;
        }

        public Integer getStay() {
            return stay;
        }

        public Integer getAfterSale() {
            return afterSale;
        }

        public void setAfterSale(Integer afterSale) {
            this.afterSale = afterSale;
        }

        public void setStay(Integer stay) {
            this.stay = stay;
        }

        public Integer getPending() {
            return pending;
        }

        public void setPending(Integer pending) {
            this.pending = pending;
        }

        public Integer getPay() {
            return pay;
        }

        public void setPay(Integer pay) {
            this.pay = pay;
        }

        public Integer getCoupon() {
            return coupon;
        }

        public void setCoupon(Integer coupon) {
            this.coupon = coupon;
        }

        public DiliveryInfo getGoodsDiliveryInfo() {
            return goodsDiliveryInfo;
        }

        public void setGoodsDiliveryInfo(DiliveryInfo goodsDiliveryInfo) {
            this.goodsDiliveryInfo = goodsDiliveryInfo;
        }
    }
}
