/*
 * Holds the result shown after a refund request is submitted, as the BaseModel payload typed to
 * DataBean. It carries the after-sales order number, the current time as text, the after-sales
 * type and refund method each as a code plus display text, the reason, and a courier list reused
 * from RefundExpressModel. All members only store and return values.
 */
package com.garneno.support.http.api.order_api;

import com.garneno.support.constants.BaseModel;

import java.io.Serializable;
import java.util.List;

public class RefundSuccessModel extends BaseModel<RefundSuccessModel.DataBean> {


    public class DataBean implements Serializable {

        /**
         * Reached only through getAlfterReason and setAlfterReason, whose names differ from the
         * field's; no accessor uses the name afterReason.
         */
        private String afterReason;//售后原因
        /**
         * Numeric code paired with afterOrderTypeStr; the two are set separately and nothing
         * checks that they match.
         */
        private int afterOrderType;//售后类型
        private String refundMethodStr;//退款方式说明
        private String afterOrderNumber;//售后单号
        /**
         * Kept as text; nothing here parses it into a date.
         */
        private String nowTime;//当前时间
        private String afterOrderTypeStr;//售后类型说明
        /**
         * Numeric code paired with refundMethodStr, set on its own like the type code.
         */
        private int refundMethod;//退款方式

        /**
         * Entries use RefundExpressModel's ReturnExpressListBean type, so that class defines their
         * fields.
         */
        private List<RefundExpressModel.DataBean.ReturnExpressListBean> returnExpressList;//物流公司列表


        public List<RefundExpressModel.DataBean.ReturnExpressListBean> getReturnExpressList() {
            return returnExpressList;
        }

        public void setReturnExpressList(List<RefundExpressModel.DataBean.ReturnExpressListBean> returnExpressList) {
            this.returnExpressList = returnExpressList;
        }

        public String getAfterOrderNumber() {
            return afterOrderNumber;
        }

        public void setAfterOrderNumber(String afterOrderNumber) {
            this.afterOrderNumber = afterOrderNumber;
        }

        public String getNowTime() {
            return nowTime;
        }

        public void setNowTime(String nowTime) {
            this.nowTime = nowTime;
        }

        public int getAfterOrderType() {
            return afterOrderType;
        }

        public void setAfterOrderType(int afterOrderType) {
            this.afterOrderType = afterOrderType;
        }

        public String getAfterOrderTypeStr() {
            return afterOrderTypeStr;
        }

        public void setAfterOrderTypeStr(String afterOrderTypeStr) {
            this.afterOrderTypeStr = afterOrderTypeStr;
        }

        public int getRefundMethod() {
            return refundMethod;
        }

        public void setRefundMethod(int refundMethod) {
            this.refundMethod = refundMethod;
        }

        public String getRefundMethodStr() {
            return refundMethodStr;
        }

        public void setRefundMethodStr(String refundMethodStr) {
            this.refundMethodStr = refundMethodStr;
        }


        public String getAlfterReason() {
            return afterReason;
        }

        public void setAlfterReason(String alfterReason) {
            this.afterReason = alfterReason;
        }


    }
}
