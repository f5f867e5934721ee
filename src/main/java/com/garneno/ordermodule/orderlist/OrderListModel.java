/*
 * Holds one page of orders as parsed objects: the order list comes from the BaseModel parent, and
 * pagination sits beside it. Each DataBean carries one order's pharmacy, id, status, items, amount
 * and routing fields. isOrderToDetail uses orderTypeNew to decide whether a click opens the detail
 * screen or the link URL. OrderListModelImpl reads these fields by list position, and the fragment
 * copies some of them into an evaluation model.
 */
package com.garneno.ordermodule.orderlist;

import com.garneno.constantresmodule.constants.BaseModel;
import com.garneno.constantresmodule.constants.PageModel;
import com.garneno.constantresmodule.constants.ToEvaluateInfoModel;

import java.io.Serializable;
import java.util.List;

public class OrderListModel extends BaseModel<List<OrderListModel.DataBean>> {


    /**
     * Paging information for this result, returned unchanged by OrderListModelImpl.getPagination.
     */
    private PageModel pagination;



    public PageModel getPagination() {
        return pagination;
    }

    public void setPagination(PageModel pagination) {
        this.pagination = pagination;
    }

    /**
     * One order row; apart from isOrderToDetail and toString, it has only getters and setters.
     */
    public class DataBean implements Serializable {

        private String createtime;
        private long pharmacyId;
        private String pharmacyName;
        private String orderId;
        /**
         * The numeric status returned by getOrderStatus; orderStatusStr holds the matching label
         * text.
         */
        private long status;
        private String orderStatusStr;
        private List<ToEvaluateInfoModel.OrderItem> list;
        /**
         * This is a boxed Float, so it can be null. OrderListModelImpl.getOrderFinalAmount unboxes
         * it to a float, which requires it to be set.
         */
        private Float finalAmount;

        /**
         * It defaults to 0, so an order that never has this field set is treated as a detail-page
         * order.
         */
        private int orderTypeNew = 0;//当orderTypeNew为0或者3的时候，默认跳到詳情页
        private String linkUrl ;//外链地址，外链是webview里面显示


        private int serverType;
        private String serverName;

        private int isPrescription;

        public int getIsPrescription() {
            return isPrescription;
        }

        public void setIsPrescription(int isPrescription) {
            this.isPrescription = isPrescription;
        }

        public String getCreatetime() {
            return createtime;
        }

        public void setCreatetime(String createtime) {
            this.createtime = createtime;
        }

        public long getPharmacyId() {
            return pharmacyId;
        }

        public void setPharmacyId(long pharmacyId) {
            this.pharmacyId = pharmacyId;
        }

        public String getPharmacyName() {
            return pharmacyName;
        }

        public void setPharmacyName(String pharmacyName) {
            this.pharmacyName = pharmacyName;
        }

        public String getOrderId() {
            return orderId;
        }

        public void setOrderId(String orderId) {
            this.orderId = orderId;
        }

        public long getStatus() {
            return status;
        }

        public void setStatus(long status) {
            this.status = status;
        }

        public String getOrderStatusStr() {
            return orderStatusStr;
        }

        public void setOrderStatusStr(String orderStatusStr) {
            this.orderStatusStr = orderStatusStr;
        }

        public List<ToEvaluateInfoModel.OrderItem> getList() {
            return list;
        }

        public void setList(List<ToEvaluateInfoModel.OrderItem> list) {
            this.list = list;
        }

        public Float getFinalAmount() {
            return finalAmount;
        }

        public void setFinalAmount(Float finalAmount) {
            this.finalAmount = finalAmount;
        }

        public int getOrderTypeNew() {
            return orderTypeNew;
        }

        /**
         * True only for 0 and 3: for example, 3 gives true and 1 gives false. When it is false,
         * the fragment opens linkUrl instead, or does nothing if linkUrl is empty.
         */
        public boolean isOrderToDetail() {
            return getOrderTypeNew() == 0
                    || getOrderTypeNew() == 3;
        }

        public void setOrderTypeNew(int orderTypeNew) {
            this.orderTypeNew = orderTypeNew;
        }

        public String getLinkUrl() {
            return linkUrl;
        }

        public void setLinkUrl(String linkUrl) {
            this.linkUrl = linkUrl;
        }

        public int getServerType() {
            return serverType;
        }

        public void setServerType(int serverType) {
            this.serverType = serverType;
        }

        public String getServerName() {
            return serverName;
        }

        public void setServerName(String serverName) {
            this.serverName = serverName;
        }

        @Override
        public String toString() {
            // createtime and isPrescription are not included in the text.
            return "DataBean{" +
                    "pharmacyId=" + pharmacyId +
                    ", pharmacyName='" + pharmacyName + '\'' +
                    ", orderId='" + orderId + '\'' +
                    ", status=" + status +
                    ", orderStatusStr='" + orderStatusStr + '\'' +
                    ", list=" + list +
                    ", finalAmount=" + finalAmount +
                    ", orderTypeNew=" + orderTypeNew +
                    ", linkUrl='" + linkUrl + '\'' +
                    ", serverType=" + serverType +
                    ", serverName='" + serverName + '\'' +
                    '}';
        }
    }


}
