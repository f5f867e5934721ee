/*
 * Carries the refund-progress answer as BaseModel's payload: the order number, a status
 * description and a list of progress entries, each holding a creation time and a remark as
 * strings. Every field has a getter only, so nothing here fills or reorders the list. Callers get
 * it in stored order, or null when it is absent.
 */
package com.garneno.support.http.api.order_api;

import com.garneno.support.constants.BaseModel;
import java.io.Serializable;
import java.util.List;

/**
 * The progress of a refund.
 */
public class RefundScheduleModel extends BaseModel<RefundScheduleModel.DataBean> {

    public static class DataBean implements Serializable {

        public static class SrvAftersaleProgressDOListBean implements Serializable {
            /**
             * The time stays a string, so this class does no parsing or time-zone handling.
             */
            private String createTime;
            private String remark;

            public String getCreateTime() {
                return createTime;
            }

            public String getRemark() {
                return remark;
            }
        }
        private String afterSaleStatusDesc;
        private String orderNumber;
        private List<SrvAftersaleProgressDOListBean> srvAftersaleProgressDOList;

        public String getAfterSaleStatusDesc() {
            return afterSaleStatusDesc;
        }

        public String getOrderNumber() {
            return orderNumber;
        }

        public List<SrvAftersaleProgressDOListBean> getSrvAftersaleProgressDOList() {
            return srvAftersaleProgressDOList;
        }
    }
}
