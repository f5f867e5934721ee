/*
 * Holds the reply for one after-sale record, with its data as a DataBean. DataBean carries the
 * order and after-sale numbers, type and status codes with a display string for the status, the
 * reason and remark, the amount, the pharmacy name, process, refund and return method texts, and
 * the returned items. All members are plain fields with getters and setters and no derived values.
 */
package com.garneno.support.http.api.order_api;

import com.garneno.support.constants.BaseModel;

import java.io.Serializable;
import java.util.List;

/**
 * The inherited generic data is a single DataBean, not a list.
 */
public class RefundDetialModel extends BaseModel<RefundDetialModel.DataBean> {

    /**
     * orderNumber : string
     * afterOrderNumber : string
     * afterOrderType : 0
     * createTime : string
     * afterSaleStatus : 0
     * afterReason : string
     * afterSaleStatusStr : string
     * afterSaleRemark : string
     * bothAmount : 0
     * pharmacyName : string
     */

    public class DataBean implements Serializable {
        /**
         * DataBean is a non-static inner class, so creating one directly needs an enclosing
         * RefundDetialModel. Object fields stay null when the JSON leaves them out.
         */
        private String orderNumber;
        private String afterOrderNumber;
        /**
         * afterOrderType and afterSaleStatus are int codes that read as 0 when absent.
         * afterSaleStatusStr carries the display text next to the status code.
         */
        private int afterOrderType;
        private String createTime;
        private int afterSaleStatus;
        private String afterReason;
        private String afterSaleStatusStr;
        private String afterSaleRemark;
        /**
         * A primitive float, so a missing amount reads as 0, not null.
         */
        private float bothAmount;
        private String pharmacyName;
        /**
         * These three text fields and itemList are also part of DataBean, beyond the fields listed
         * in the class comment.
         */
        private String afterSaleProcess;
        private String refundMethodStr;//refundMethodStr 退款方式（退款原路返回）
        private String returnMethodStr;//returnMethodStr 还货方式（到店自还）
        /**
         * Reuses the item type of AfterOrderListModel, so list and detail items share one shape.
         */
        private List<AfterOrderListModel.DataBean.ItemListBean> itemList;

        public String getReturnMethodStr() {
            return returnMethodStr;
        }

        public void setReturnMethodStr(String returnMethodStr) {
            this.returnMethodStr = returnMethodStr;
        }

        public String getRefundMethodStr() {
            return refundMethodStr;
        }

        public void setRefundMethodStr(String refundMethodStr) {
            this.refundMethodStr = refundMethodStr;
        }

        public List<AfterOrderListModel.DataBean.ItemListBean> getItemList() {
            return itemList;
        }

        public void setItemList(List<AfterOrderListModel.DataBean.ItemListBean> itemList) {
            this.itemList = itemList;
        }

        public String getOrderNumber() {
            return orderNumber;
        }

        public void setOrderNumber(String orderNumber) {
            this.orderNumber = orderNumber;
        }

        public String getAfterOrderNumber() {
            return afterOrderNumber;
        }

        public void setAfterOrderNumber(String afterOrderNumber) {
            this.afterOrderNumber = afterOrderNumber;
        }

        public int getAfterOrderType() {
            return afterOrderType;
        }

        public void setAfterOrderType(int afterOrderType) {
            this.afterOrderType = afterOrderType;
        }

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public int getAfterSaleStatus() {
            return afterSaleStatus;
        }

        public void setAfterSaleStatus(int afterSaleStatus) {
            this.afterSaleStatus = afterSaleStatus;
        }

        public String getAfterReason() {
            return afterReason;
        }

        public void setAfterReason(String afterReason) {
            this.afterReason = afterReason;
        }

        public String getAfterSaleStatusStr() {
            return afterSaleStatusStr;
        }

        public void setAfterSaleStatusStr(String afterSaleStatusStr) {
            this.afterSaleStatusStr = afterSaleStatusStr;
        }

        public String getAfterSaleRemark() {
            return afterSaleRemark;
        }

        public void setAfterSaleRemark(String afterSaleRemark) {
            this.afterSaleRemark = afterSaleRemark;
        }

        public float getBothAmount() {
            return bothAmount;
        }

        public void setBothAmount(float bothAmount) {
            this.bothAmount = bothAmount;
        }

        public String getPharmacyName() {
            return pharmacyName;
        }

        public void setPharmacyName(String pharmacyName) {
            this.pharmacyName = pharmacyName;
        }

        public String getAfterSaleProcess() {
            return afterSaleProcess;
        }

        public void setAfterSaleProcess(String afterSaleProcess) {
            this.afterSaleProcess = afterSaleProcess;
        }

    }
}
