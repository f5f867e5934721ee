/*
 * Holds the order-list response: the inherited base data is a list of DataBean, with a PageModel
 * for paging next to it. DataBean fields use the server's names, but many accessors expose them
 * under other names, for example getOrderId returns orderNumber and getShipTel returns
 * receiverMobile. The int flags become booleans that are true only when the value equals 1.
 */
package com.garneno.support.http.api.order_api;

import com.garneno.support.constants.BaseModel;
import com.garneno.support.constants.PageModel;
import com.garneno.support.constants.ToEvaluateInfoModel;

import java.io.Serializable;
import java.util.List;

/**
 * The pagination sits beside the inherited list, so paging state is read from this object, not
 * from each DataBean.
 */
public class OrderListModel extends BaseModel<List<OrderListModel.DataBean>> {


    /**
     * 分页信息
     */
    private PageModel pagination;

    public PageModel getPagination() {
        return pagination;
    }

    public void setPagination(PageModel pagination) {
        this.pagination = pagination;
    }

    /**
     * A non-static inner class, so creating one directly in code needs an enclosing OrderListModel
     * instance.
     */
    public class DataBean implements Serializable {
        /**
         * orderNumber : string
         * orderStatusDesc : string
         * userPayAmount : 0.0
         * pharmacyId : 0L
         * orderStatus : 0L
         * payType : string
         * createTime : string
         * pharmacyName : string
         * isTax : 0
         * receiverMobile : string
         * activityMinusAmount : 0.0
         * isShowInvoice : 0  是否显示开发票按钮 1 显示 0 不显示
         * isShowAftersale ：1 显示申请售后按钮 0 不显示
         * isShowComment: 1 显示评论按钮 0 不显示
         * isShowBuyAgain: 1 显示再次购买 0 不显示
         * isShowConfirmReceipt: 1 显示确认收货 0 不显示
         * isShowApplyRefund: 1 显示申请退款 0 不显示
         * isShowPayNow: 1 显示立即支付 0 不显示
         * isShowViewLogistics: 1 显示查看物流 0 不显示
         * isShowContactCustomerService: 1 显示联系客服
         * isShowCancelOrder：1 显示取消订单 0 不显示
         * isShowDeleteOrder：1 显示删除订单 0 不显示
         */


        private String orderNumber;
        private String orderStatusDesc;
        /**
         * Boxed Float, so it can be null when the field is absent. Unboxing the result of
         * getFinalAmount then throws NullPointerException.
         */
        private Float userPayAmount;
        private long pharmacyId;
        private long orderStatus;
        private String payType;
        private String createTime;
        private String pharmacyName;
        /**
         * Read through isTax(), which is true only for 1. A 0, a missing field or any other number
         * gives false.
         */
        private int isTax;
        private String receiverMobile;
        private float activityMinusAmount;
        /**
         * Each isShow flag below works the same way: its isShow...Button accessor is true only for
         * 1, so an absent field, which stays 0, hides the button.
         */
        private int isShowInvoice;
        private int isShowAftersale;
        private int isShowComment;
        private int isShowBuyAgain;
        private int isShowConfirmReceipt;
        private int isShowApplyRefund;
        private int isShowPayNow;
        private int isShowViewLogistics;
        private int isShowContactCustomerService;
        private int isShowCancelOrder;
        private int isShowDeleteOrder;
        private List<ToEvaluateInfoModel.OrderItem> orderItemOriList;

        /**
         * Exposes receiverMobile under the name ShipTel, and the setter writes the same field.
         */
        public String getShipTel() {
            return receiverMobile;
        }

        public void setShipTel(String shipTel) {
            this.receiverMobile = shipTel;
        }

        public boolean isTax() {
            return isTax == 1;
        }

        public boolean isShowInvoiceButton() {
            return isShowInvoice == 1;
        }

        public boolean isShowAftersaleButton() {
            return isShowAftersale == 1;
        }

        public boolean isShowCommentButton() {
            return isShowComment == 1;
        }

        public boolean isShowBuyAgainButton() {
            return isShowBuyAgain == 1;
        }

        public boolean isShowConfirmReceiptButton() {
            return isShowConfirmReceipt == 1;
        }

        public boolean isShowApplyRefundButton() {
            return isShowApplyRefund == 1;
        }

        public boolean isShowPayNowButton() {
            return isShowPayNow == 1;
        }

        public boolean isShowViewLogisticsButton() {
            return isShowViewLogistics == 1;
        }

        public boolean isShowContactCustomerServiceButton() {
            return isShowContactCustomerService == 1;
        }

        public boolean isShowCancelButton() {
            return isShowCancelOrder == 1;
        }

        public boolean isShowDeleteButton() {
            return isShowDeleteOrder == 1;
        }

        public String getCreatetime() {
            return createTime;
        }

        public void setCreatetime(String createtime) {
            this.createTime = createtime;
        }

        public long getPharmacyId() {
            return pharmacyId;
        }

        public void setPharmacyId(long pharmacyId) {
            this.pharmacyId = pharmacyId;
        }

        /**
         * Returns the payType string under the name PaymentCfgId. It is a String here, while
         * WxReqBean.paymentCfgId is an Integer.
         */
        public String getPaymentCfgId() {
            return payType;
        }

        public void setPaymentCfgId(String paymentCfgId) {
            this.payType = paymentCfgId;
        }

        /**
         * Returns activityMinusAmount. As a primitive float, an absent field reads as 0.
         */
        public float getMinusAmount() {
            return activityMinusAmount;
        }

        public void setMinusAmount(float minusAmount) {
            this.activityMinusAmount = minusAmount;
        }

        public String getPharmacyName() {
            return pharmacyName;
        }

        public void setPharmacyName(String pharmacyName) {
            this.pharmacyName = pharmacyName;
        }

        public String getOrderId() {
            return orderNumber;
        }

        public void setOrderId(String orderId) {
            this.orderNumber = orderId;
        }

        public long getStatus() {
            return orderStatus;
        }

        public void setStatus(long status) {
            this.orderStatus = status;
        }

        public String getOrderStatusStr() {
            return orderStatusDesc;
        }

        public void setOrderStatusStr(String orderStatusStr) {
            this.orderStatusDesc = orderStatusStr;
        }

        public List<ToEvaluateInfoModel.OrderItem> getList() {
            return orderItemOriList;
        }

        /**
         * Adds getNums().intValue() over every item; items with nums 2 and 3 give 5, and an empty
         * list gives 0. A null list or a null nums value throws NullPointerException.
         */
        public int getAllGoodsNum() {
            int itemNum = 0;
            for (ToEvaluateInfoModel.OrderItem itemModel : getList()) {
                itemNum = itemNum + itemModel.getNums().intValue();
            }
            return itemNum;
        }

        public void setList(List<ToEvaluateInfoModel.OrderItem> list) {
            this.orderItemOriList = list;
        }

        public Float getFinalAmount() {
            return userPayAmount;
        }

        public void setFinalAmount(Float finalAmount) {
            this.userPayAmount = finalAmount;
        }

        /**
         * Returns 3 regardless of any field, so the type is fixed.
         */
        public int getOrderTypeNew() {
            return 3;
        }

        /**
         * Because getOrderTypeNew is fixed at 3, this currently always returns true.
         */
        public boolean isOrderToDetail() {//是否支持打开订单详情
            return getOrderTypeNew() == 0 || getOrderTypeNew() == 3;
        }
    }
}
