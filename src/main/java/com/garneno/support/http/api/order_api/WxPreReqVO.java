/*
 * Holds the WeChat pay request parameters of an order payment as BaseModel's payload. These are
 * the same seven strings as the recharge answer, without an order number. Fields have getters
 * only, so a caller gets null for any value the answer lacks.
 */
package com.garneno.support.http.api.order_api;

import com.garneno.support.constants.BaseModel;

import java.io.Serializable;

/**
 * The parameters of a WeChat payment (read from the orderInfo of pay/submitPay).
 */
public class WxPreReqVO extends BaseModel<WxPreReqVO.DataBean> {

    public static class DataBean implements Serializable {
        private String appid;
        private String partnerId;
        private String prepayId;
        private String nonceStr;
        private String timeStamp;
        /**
         * Called packageValue since package is a reserved word in Java.
         */
        private String packageValue;
        private String sign;

        public String getAppid() {
            return appid;
        }

        public String getPartnerId() {
            return partnerId;
        }

        public String getPrepayId() {
            return prepayId;
        }

        public String getNonceStr() {
            return nonceStr;
        }

        public String getTimeStamp() {
            return timeStamp;
        }

        public String getPackageValue() {
            return packageValue;
        }

        public String getSign() {
            return sign;
        }
    }
}
