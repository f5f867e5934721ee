/*
 * Request body for submitting a refund or return-and-refund, built on ReqBodyBase. It carries the
 * complaint parent and subtype ids, the order number, the after-sales type, a remark, a reason and
 * the names of uploaded images. Setters store values as given; unset ints stay 0 and unset
 * references stay null.
 */
package com.garneno.support.http.api.order_api;

import com.garneno.support.http.ReqBodyBase;

import java.util.List;

public class ReqBodyRefundSubmit extends ReqBodyBase {

    /**
     * Paired with complaintSubType; both name one complaint option, and both default to 0 when not
     * set.
     */
    private int complaintType;//投诉的父类id
    private int complaintSubType;//投诉的子类id
    private String remark;//补充描述
    private String orderNumber;//售后订单的订单编号
    private int afterOrderType;//售后类型:退款/退货-退款
    /**
     * Names of images already uploaded, not the image data; null unless set.
     */
    private List<String> afterSaleUrls;//上传的图片的名称
    /**
     * Free text kept apart from remark.
     */
    private String afterReason;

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

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getAfterReason() {
        return afterReason;
    }

    public void setAfterReason(String afterReason) {
        this.afterReason = afterReason;
    }

    public String getOrderNumber() {
        return orderNumber;
    }

    public void setOrderNumber(String orderNumber) {
        this.orderNumber = orderNumber;
    }

    public int getAfterOrderType() {
        return afterOrderType;
    }

    public void setAfterOrderType(int afterOrderType) {
        this.afterOrderType = afterOrderType;
    }

    public List<String> getAfterSaleUrls() {
        return afterSaleUrls;
    }

    public void setAfterSaleUrls(List<String> afterSaleUrls) {
        this.afterSaleUrls = afterSaleUrls;
    }
}
