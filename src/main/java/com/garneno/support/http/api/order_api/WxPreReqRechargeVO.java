/*
 * Carries the WeChat prepay answer for a balance recharge as BaseModel's payload. It holds the app
 * id, partner id, prepay id, package, nonce, timestamp and signature strings of a WeChat pay
 * request, plus the recharge order number. All fields have getters only and return null when the
 * answer lacks them.
 */
package com.garneno.support.http.api.order_api;

import com.garneno.support.constants.BaseModel;
import java.io.Serializable;

/**
 * Reply of a WeChat payment order.
 */
public class WxPreReqRechargeVO extends BaseModel<WxPreReqRechargeVO.DataBean> {

    /** The request WeChat pay opens with, and the recharge order it pays. */
    public static class DataBean implements Serializable {
        private String appid;
        private String partnerId;
        private String prepayId;
        /**
         * Named packageValue because package is a Java keyword and cannot be a field name.
         */
        private String packageValue;
        private String nonceStr;
        /**
         * The timestamp is kept as a string, so it is passed on without numeric conversion.
         */
        private String timeStamp;
        private String sign;
        private String orderSn;

        public String getAppid() {
            return appid;
        }

        public String getPartnerId() {
            return partnerId;
        }

        public String getPrepayId() {
            return prepayId;
        }

        public String getPackageValue() {
            return packageValue;
        }

        public String getNonceStr() {
            return nonceStr;
        }

        public String getTimeStamp() {
            return timeStamp;
        }

        public String getSign() {
            return sign;
        }

        public String getOrderSn() {
            return orderSn;
        }
    }
}
