/*
 * Holds the data for the refund application page as the BaseModel payload, typed to the nested
 * DataBean. DataBean carries the order summary (number, pharmacy, item count, total amount,
 * receiver and phone), the goods, and two option lists the page offers: complaint types and
 * received-goods states. The goods list reuses the item type of the after-sales order list model.
 * The complaint type and subtype ids in the options use the same field names that
 * ReqBodyRefundSubmit sends back. Every member is a plain get/set with no checks, so any list or
 * string stays null until it is set.
 */
package com.garneno.support.http.api.order_api;

import com.garneno.support.constants.BaseModel;

import java.io.Serializable;
import java.util.List;

/**
 * 退款申请 - 页面model
 */
public class RefundModel extends BaseModel<RefundModel.DataBean> {

    /**
     * Inner, non-static class, so each instance belongs to an enclosing RefundModel; it is the
     * type argument given to BaseModel.
     */
    public class DataBean implements Serializable {

        /**
         * Reuses AfterOrderListModel's item type instead of its own, so a change to that class
         * changes what this list holds.
         */
        private List<AfterOrderListModel.DataBean.ItemListBean> itemList;//商品列表
        private String orderNumber;//订单编号
        private String pharmacyName;//大药房名称
        /**
         * Stored as given and not computed from itemList; an int that defaults to 0 when never
         * set.
         */
        private int itemQuantity;//商品总数
        /**
         * Kept as a float exactly as set; nothing here rounds or formats it.
         */
        private float orderTotalAmount;//订单总金额
        private String receiver;//收货人
        private String receiverMobile;//联系方式
        /**
         * Choices for the complaint step; each entry pairs a parent type id with a subtype id and
         * its text.
         */
        private List<ComplaintTypeListBean> complaintTypeList;//投诉类型列表
        /**
         * Choices for whether goods were received; each entry is an id plus display text.
         */
        private List<ReceiveGoodsStatusListBean> receiveGoodsStatusList;//是否已收货列表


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

        public String getPharmacyName() {
            return pharmacyName;
        }

        public void setPharmacyName(String pharmacyName) {
            this.pharmacyName = pharmacyName;
        }

        public int getItemQuantity() {
            return itemQuantity;
        }

        public void setItemQuantity(int itemQuantity) {
            this.itemQuantity = itemQuantity;
        }

        public float getOrderTotalAmount() {
            return orderTotalAmount;
        }

        public void setOrderTotalAmount(float orderTotalAmount) {
            this.orderTotalAmount = orderTotalAmount;
        }

        public String getReceiver() {
            return receiver;
        }

        public void setReceiver(String receiver) {
            this.receiver = receiver;
        }

        public String getReceiverMobile() {
            return receiverMobile;
        }

        public void setReceiverMobile(String receiverMobile) {
            this.receiverMobile = receiverMobile;
        }

        public List<ReceiveGoodsStatusListBean> getReceiveGoodsStatusList() {
            return receiveGoodsStatusList;
        }

        public void setReceiveGoodsStatusList(List<ReceiveGoodsStatusListBean> receiveGoodsStatusList) {
            this.receiveGoodsStatusList = receiveGoodsStatusList;
        }

        public List<ComplaintTypeListBean> getComplaintTypeList() {
            return complaintTypeList;
        }

        public void setComplaintTypeList(List<ComplaintTypeListBean> complaintTypeList) {
            this.complaintTypeList = complaintTypeList;
        }

        //投诉类型列表
        public class ComplaintTypeListBean {
            /**
             * Display text for one subtype option; the ids below identify it.
             */
            private String complaintSubTypeDesc;
            /**
             * Parent id; an option is identified by this together with complaintSubType, not by
             * either alone.
             */
            private int complaintType;
            private int complaintSubType;

            public String getComplaintSubTypeDesc() {
                return complaintSubTypeDesc;
            }

            public void setComplaintSubTypeDesc(String complaintSubTypeDesc) {
                this.complaintSubTypeDesc = complaintSubTypeDesc;
            }

            public int getComplaintType() {
                return complaintType;
            }

            public void setComplaintType(int complaintType) {
                this.complaintType = complaintType;
            }

            public int getComplaintSubType() {
                return complaintSubType;
            }

            public void setComplaintSubType(int complaintSubType) {
                this.complaintSubType = complaintSubType;
            }
        }

        //是否已收货列表
        public class ReceiveGoodsStatusListBean {
            /**
             * Numeric id of the receive state; receiveGoodsStatusStr holds its text, and the two
             * are set separately.
             */
            private int receiveGoodsStatusId;//收货状态id
            private String receiveGoodsStatusStr;

            public int getReceiveGoodsStatusId() {
                return receiveGoodsStatusId;
            }

            public void setReceiveGoodsStatusId(int receiveGoodsStatusId) {
                this.receiveGoodsStatusId = receiveGoodsStatusId;
            }

            public String getReceiveGoodsStatusStr() {
                return receiveGoodsStatusStr;
            }

            public void setReceiveGoodsStatusStr(String receiveGoodsStatusStr) {
                this.receiveGoodsStatusStr = receiveGoodsStatusStr;
            }
        }
    }
}
