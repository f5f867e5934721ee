/*
 * Holds an express tracking response as a BaseModel whose data is a DataBean. The DataBean carries
 * a waybill number and type plus a list of log entries, each a plain serializable bean with
 * getters and setters.
 */
package com.garneno.ordermodule.orderdetail;

import com.garneno.constantresmodule.constants.BaseModel;

import java.io.Serializable;
import java.util.List;

/**
 * 物流信息
 */
public class OrderExpressLogsDetailInfo extends BaseModel<OrderExpressLogsDetailInfo.DataBean>{
    /**
     * A non-static inner class, so each DataBean instance is bound to an enclosing
     * OrderExpressLogsDetailInfo and cannot be constructed without one.
     */
    public class DataBean implements Serializable {

        private String expressNo;
        /**
         * Null until set, and kept in the order given to the setter.
         */
        private List<Expresslog> expressLog;
        private String expressType;

        public String getExpressNo() {
            return expressNo;
        }

        public void setExpressNo(String expressNo) {
            this.expressNo = expressNo;
        }

        public List<Expresslog> getExpressLog() {
            return expressLog;
        }

        public void setExpressLog(List<Expresslog> expressLog) {
            this.expressLog = expressLog;
        }

        public String getExpressType() {
            return expressType;
        }

        public void setExpressType(String expressType) {
            this.expressType = expressType;
        }

        /**
         * One log entry. It repeats expressNo and expressType next to the order id, and it is also
         * non-static, so it needs a DataBean instance to exist.
         */
        public class Expresslog implements Serializable{

            private int expresslogId;
            private String orderId;
            private String expressNo;
            private String expressType;
            private String memo;
            /**
             * Times are kept as the strings received; nothing here parses or compares them.
             */
            private String expressTime;
            private String createTime;

            public int getExpresslogId() {
                return expresslogId;
            }

            public void setExpresslogId(int expresslogId) {
                this.expresslogId = expresslogId;
            }

            public String getOrderId() {
                return orderId;
            }

            public void setOrderId(String orderId) {
                this.orderId = orderId;
            }

            public String getExpressNo() {
                return expressNo;
            }

            public void setExpressNo(String expressNo) {
                this.expressNo = expressNo;
            }

            public String getExpressType() {
                return expressType;
            }

            public void setExpressType(String expressType) {
                this.expressType = expressType;
            }

            public String getMemo() {
                return memo;
            }

            public void setMemo(String memo) {
                this.memo = memo;
            }

            public String getExpressTime() {
                return expressTime;
            }

            public void setExpressTime(String expressTime) {
                this.expressTime = expressTime;
            }

            public String getCreateTime() {
                return createTime;
            }

            public void setCreateTime(String createTime) {
                this.createTime = createTime;
            }
        }
    }
}
