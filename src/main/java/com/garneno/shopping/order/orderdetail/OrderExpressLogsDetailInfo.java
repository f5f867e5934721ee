/*
 * Models a logistics query reply: BaseModel carries a DataBean with the express number, type and a
 * list of Expresslog entries, one per tracking step. The classes only store and return values,
 * with no checks or conversions.
 */
package com.garneno.shopping.order.orderdetail;

import com.garneno.support.constants.BaseModel;

import java.io.Serializable;
import java.util.List;

/**
 * 查询物流状态 信息
 */

public class OrderExpressLogsDetailInfo extends BaseModel<OrderExpressLogsDetailInfo.DataBean> {


    /**
     * Inner, non-static class, so each instance is tied to an enclosing OrderExpressLogsDetailInfo
     * instance.
     */
    public class DataBean implements Serializable {
        private String expressNo;  // 物流编号
        private List<Expresslog> expressLog;  //物流数据的集合
        /**
         * Kept as raw text; nothing here interprets its values.
         */
        private String expressType;

        /**
         * 拿到物流编号
         */
        public String getExpressNo() {
            return expressNo;
        }

        public void setExpressNo(String expressNo) {
            this.expressNo = expressNo;
        }


        /**
         * The getter and setter pass the same list reference, so changes made through either side
         * are shared.
         */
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
         * A single tracking entry; it repeats the express number and type held by DataBean
         * alongside its own id, memo and times.
         */
        public class Expresslog implements Serializable {
            /**
             * Stays 0 until set.
             */
            private int expresslogId;
            private String orderId;
            private String expressNo;  // 物流编号
            private String expressType;
            private String memo;
            private String expressTime; //时间
            /**
             * Both times are kept as unparsed strings, so any sorting or formatting is left to
             * callers.
             */
            private String createTime;

            /**
             * 拿到物流信息id
             */
            public int getExpresslogId() {
                return expresslogId;
            }

            public void setExpresslogId(int expresslogId) {
                this.expresslogId = expresslogId;
            }

            /**
             * 拿到订单id
             */
            public String getOrderId() {
                return orderId;
            }

            public void setOrderId(String orderId) {
                this.orderId = orderId;
            }

            /**
             * 拿到物流编号
             */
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

            /**
             * 拿到物流消息
             */
            public String getMemo() {
                return memo;
            }

            public void setMemo(String memo) {
                this.memo = memo;
            }

            /**
             * 拿到物流时间
             */
            public String getExpressTime() {
                return expressTime;
            }

            public void setExpressTime(String expressTime) {
                this.expressTime = expressTime;
            }

            /**
             * 拿到创建物流时间
             */
            public String getCreateTime() {
                return createTime;
            }

            public void setCreateTime(String createTime) {
                this.createTime = createTime;
            }
        }
    }
}
