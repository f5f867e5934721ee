/*
 * Response model for the order count endpoint, returned by MyProfileHttpApi.getOrderData. The
 * payload is an OrderStatusCountBean with five boxed Integer counts named evaluate, stay, pending,
 * pay and coupon, plus a DiliveryInfo. Unlike MemberRankInfoBean, this bean does not implement
 * Serializable.
 */
package com.garneno.kingpharmacist.myprofile.modle;

import com.garneno.constantresmodule.constants.BaseModel;

public class OrderStatusCountModel extends BaseModel<OrderStatusCountModel.OrderStatusCountBean> {
    public static class OrderStatusCountBean{
        /**
         * Boxed Integers stay null when the response omits them. Unboxing a getter's null result
         * into an int throws NullPointerException, so check for null first.
         */
        private Integer evaluate;
        private Integer stay;
        private Integer pending;
        private Integer pay;
        private Integer coupon;
        /**
         * Null when the response holds no delivery details.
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
