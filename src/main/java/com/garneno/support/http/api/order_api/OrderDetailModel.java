/*
 * Holds the data of one order-detail response as plain mutable beans: OrderDetailModel passes
 * DataBean to BaseModel as its type argument, DataBean carries the order, share fields, delivery,
 * prescription, invoice and after-sale parts, and Order carries amounts, receiver, status and
 * button flags. Nearly every method is a getter or setter over one field, but many public names
 * differ from the field they touch, so the field named in the body is the one that counts. A few
 * getters derive a value instead: the joined ship address, the payment and sex labels, the
 * invoice-type string, the padded progress text and the count of shown buttons. No setter checks
 * its input.
 */
package com.garneno.support.http.api.order_api;

import com.garneno.support.constants.BaseModel;
import com.garneno.support.constants.ToEvaluateInfoModel;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.List;

/**
 * Adds no members of its own; everything the response carries lives in the nested DataBean that it
 * supplies to BaseModel as its type argument.
 */
public class OrderDetailModel extends BaseModel<OrderDetailModel.DataBean> {
    /**
     * Top-level payload; fields declared further down the body (payCloseDate, nowdate, orderRx,
     * orderInvoice and the after-sale fields) belong to it just as the ones near the top do.
     */
    public static class DataBean implements Serializable {
        /**
         * Plain int, so a missing value stays 0; nothing in this class ties it to the size of the
         * order's progress list.
         */
        private int orderExpressSize;

        public int getOrderExpressSize() {
            return orderExpressSize;
        }

        public void setOrderExpressSize(int orderExpressSize) {
            this.orderExpressSize = orderExpressSize;
        }

        /**
         * Main order record; getOrder returns this same reference, so changes made through the
         * returned object are seen by every holder of this DataBean.
         */
        private Order order;

        public Order getOrder() {
            return order;
        }

        public void setOrder(Order order) {
            this.order = order;
        }

        /**
         * Seven share strings, each read and written only through its own getter and setter;
         * toString prints all seven along with order and shareFlag.
         */
        private String shareUrl;
        private String shareUrlOther;
        private String shareTitle;
        private String shareText;
        private String imgPath;
        private String uuid;
        private String key;
        /**
         * Int flag with default 0; this class gives no meaning to its values.
         */
        private int shareFlag;

        public String getShareUrl() {
            return shareUrl;
        }

        public void setShareUrl(String shareUrl) {
            this.shareUrl = shareUrl;
        }

        public String getShareUrlOther() {
            return shareUrlOther;
        }

        public void setShareUrlOther(String shareUrlOther) {
            this.shareUrlOther = shareUrlOther;
        }

        public String getShareTitle() {
            return shareTitle;
        }

        public void setShareTitle(String shareTitle) {
            this.shareTitle = shareTitle;
        }

        public String getShareText() {
            return shareText;
        }

        public void setShareText(String shareText) {
            this.shareText = shareText;
        }

        public String getImgPath() {
            return imgPath;
        }

        public void setImgPath(String imgPath) {
            this.imgPath = imgPath;
        }

        public String getUuid() {
            return uuid;
        }

        public void setUuid(String uuid) {
            this.uuid = uuid;
        }

        public String getKey() {
            return key;
        }

        public void setKey(String key) {
            this.key = key;
        }

        public int getShareFlag() {
            return shareFlag;
        }

        public void setShareFlag(int shareFlag) {
            this.shareFlag = shareFlag;
        }

        /**
         * Exposed as getActivityAdMode and setActivityAdMode, so code looking for a paymentMaskAds
         * accessor will not find one.
         */
        private ActivityAdMode paymentMaskAds;

        public ActivityAdMode getActivityAdMode() {
            return paymentMaskAds;
        }

        public void setActivityAdMode(ActivityAdMode activityAdMode) {
            this.paymentMaskAds = activityAdMode;
        }

        @Override
        public String toString() {
            // Covers order, the seven share strings and shareFlag only; orderExpressSize,
            // paymentMaskAds, delivery, payCloseDate, nowdate, orderRx, orderInvoice and the
            // after-sale fields do not appear. order is printed through its own toString, which
            // Order does not override here.
            return "DataBean{" +
                    "order=" + order +
                    ", shareUrl='" + shareUrl + '\'' +
                    ", shareUrlOther='" + shareUrlOther + '\'' +
                    ", shareTitle='" + shareTitle + '\'' +
                    ", shareText='" + shareText + '\'' +
                    ", imgPath='" + imgPath + '\'' +
                    ", uuid='" + uuid + '\'' +
                    ", key='" + key + '\'' +
                    ", shareFlag=" + shareFlag +
                    '}';
        }

        /**
         * Static nested class, so it can be created without a DataBean. Many accessors use names
         * that differ from their fields, for example getOrderId reads orderNumber, getStatus reads
         * orderStatus and getCity reads receiverCity, and payModeStr is written by two different
         * setters.
         */
        public static class Order implements Serializable {
            /**
             * Kept as the string that was set; no code here maps its values.
             */
            private String auditStatus;

            public String getAuditStatus() {
                return auditStatus;
            }

            public void setAuditStatus(String auditStatus) {
                this.auditStatus = auditStatus;
            }

            /**
             * receiverMobile and receiver are reached only through getShipMobile/setShipMobile and
             * getShipName/setShipName.
             */
            private String receiverMobile;

            private String receiver;

            /**
             * Stored as a long with no unit conversion; 0 when not set.
             */
            private long deliveryDate;

            public long getDeliveryDate() {
                return deliveryDate;
            }

            public void setDeliveryDate(long deliveryDate) {
                this.deliveryDate = deliveryDate;
            }


            /**
             * 付款方式名称
             */
            private String payModeStr;

            /**
             * Reads payModeStr, the same field setPaymentNames writes, so whichever of
             * setPaymentCfgId and setPaymentNames ran last decides what this returns.
             */
            public String getPaymentCfgId() {
                return payModeStr;
            }

            public void setPaymentCfgId(String paymentCfgId) {
                this.payModeStr = paymentCfgId;
            }

            /**
             * Holds OrderExpressLog entries, an inner class of Order, so each entry is bound to an
             * Order instance.
             */
            private List<OrderExpressLog> orderProgressList;

            public List<OrderExpressLog> getOrderProgressList() {
                return orderProgressList;
            }

            public void setOrderProgressList(List<OrderExpressLog> orderProgressList) {
                this.orderProgressList = orderProgressList;
            }

            private String createTime;
            /**
             * Reached only through getStatus and setStatus; statusDetailStr and orderStatusTime
             * carry the status text and time separately and are not derived from this value.
             */
            private long orderStatus;
            private String buyerRemark;
            /**
             * Boxed Float, so it stays null when absent rather than 0; callers that unbox the
             * result of getFULL_DISCOUNT_AMOUNT must handle null.
             */
            private Float activityDiscountAmount;

            public Float getFULL_DISCOUNT_AMOUNT() {
                return activityDiscountAmount;
            }

            public void setFULL_DISCOUNT_AMOUNT(Float FULL_DISCOUNT_AMOUNT) {
                this.activityDiscountAmount = FULL_DISCOUNT_AMOUNT;
            }

            /**
             * BigDecimal, unlike the Float amounts of this class, so it keeps exact decimal values
             * and can be null; read and written as getMinusAmount and setMinusAmount.
             */
            private BigDecimal activityMinusAmount;
            /**
             * Shared by two paths: getCity and setCity read and write it, and getShipaddress uses
             * it as the second address part.
             */
            private String receiverCity;
            /**
             * Opening and closing times are kept as strings exactly as set; nothing here parses or
             * compares them.
             */
            private String businessHoursBegin;
            private String businessHoursEnd;
            /**
             * 是否o2o订单 1是
             */
            private int serviceType;

            public BigDecimal getMinusAmount() {
                return activityMinusAmount;
            }

            public void setMinusAmount(BigDecimal minusAmount) {
                this.activityMinusAmount = minusAmount;
            }

            public String getCity() {
                return receiverCity;
            }

            public void setCity(String city) {
                this.receiverCity = city;
            }

            public String getBusinessHoursBegin() {
                return businessHoursBegin;
            }

            public void setBusinessHoursBegin(String businessHoursBegin) {
                this.businessHoursBegin = businessHoursBegin;
            }

            public String getBusinessHoursEnd() {
                return businessHoursEnd;
            }

            public void setBusinessHoursEnd(String businessHoursEnd) {
                this.businessHoursEnd = businessHoursEnd;
            }

            /**
             * Returns the raw serviceType value, while isO2OOrders turns the same field into a
             * boolean that is true only for 1.
             */
            public int getIsO2OOrders() {
                return serviceType;
            }

            public void setIsO2OOrders(int isO2OOrders) {
                this.serviceType = isO2OOrders;
            }

            private String courierMobile;

            public String getCourierMobile() {
                return courierMobile;
            }

            public void setCourierMobile(String courierMobile) {
                this.courierMobile = courierMobile;
            }

            /**
             * Read and written as getIsPrescription and setIsPrescription; the raw int is returned
             * with no mapping to a boolean.
             */
            private int isRx;

            public int getIsPrescription() {
                return isRx;
            }

            public void setIsPrescription(int isPrescription) {
                this.isRx = isPrescription;
            }


            /**
             * Exposed as getOrderId and setOrderId.
             */
            private String orderNumber;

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

            /**
             * No setter in this class writes payType; getPaymentNames is the only method that
             * reads it.
             */
            private int payType;

            /**
             * Picks the label from payType: 1 gives the online-payment text and every other value,
             * including the default 0, gives the cash-on-delivery text. The setter below writes
             * payModeStr, so a name set there is read back through getPaymentCfgId, not through
             * this getter.
             */
            public String getPaymentNames() {
                return (payType == 1) ? "在线支付" : "货到付款";
            }

            public void setPaymentNames(String paymentNames) {
                this.payModeStr = paymentNames;
            }

            public String getCreatetime() {
                return createTime;
            }

            public void setCreatetime(String createtime) {
                this.createTime = createtime;
            }

            public String getMemo() {
                return buyerRemark;
            }

            public void setMemo(String memo) {
                this.buyerRemark = memo;
            }


            /**
             * Primitive float while its getter and setter use Float: reading boxes the value, and
             * setPmtAmount unboxes its argument, so passing null to it throws
             * NullPointerException.
             */
            private float pmtAmount;
            /**
             * These four amounts are boxed Float and stay null when absent; each is exposed under
             * another name (getCouponCost, getPointCost, getReduceCost, getFinalAmount). Nothing
             * in this class computes the final amount from the others.
             */
            private Float activityCouponAmount;
            private Float activityPointsAmount;
            private Float activitySubtractAmount;
            private Float userPayAmount;

            public Float getPmtAmount() {
                return pmtAmount;
            }

            public void setPmtAmount(Float pmtAmount) {
                this.pmtAmount = pmtAmount;
            }

            public Float getCouponCost() {
                return activityCouponAmount;
            }

            public void setCouponCost(Float couponCost) {
                this.activityCouponAmount = couponCost;
            }

            public Float getPointCost() {
                return activityPointsAmount;
            }

            public void setPointCost(Float pointCost) {
                this.activityPointsAmount = pointCost;
            }

            public Float getReduceCost() {
                return activitySubtractAmount;
            }

            public void setReduceCost(Float reduceCost) {
                this.activitySubtractAmount = reduceCost;
            }

            public Float getFinalAmount() {
                return userPayAmount;
            }

            public void setFinalAmount(Float finalAmount) {
                this.userPayAmount = finalAmount;
            }

            /**
             * Exposed as getCostFreight and setCostFreight; boxed Float, null when not set.
             */
            private Float shipFee;

            public Float getCostFreight() {
                return shipFee;
            }

            public void setCostFreight(Float costFreight) {
                this.shipFee = costFreight;
            }

            /**
             * Boxed Long, so an absent id is null rather than 0.
             */
            private Long pharmacyId;

            public Long getPharmacyId() {
                return pharmacyId;
            }

            public void setPharmacyId(Long pharmacyId) {
                this.pharmacyId = pharmacyId;
            }

            private String pharmacyName;

            public String getPharmacyName() {
                return pharmacyName;
            }

            public void setPharmacyName(String pharmacyName) {
                this.pharmacyName = pharmacyName;
            }

            /**
             * Read and written through getPharmacyTel and setPharmacyTel.
             */
            private String userMobile;

            public String getPharmacyTel() {
                return userMobile;
            }

            public void setPharmacyTel(String pharmacyTel) {
                this.userMobile = pharmacyTel;
            }

            /**
             * Item list exposed as getList and setList; the list reference is stored and returned
             * as is.
             */
            private List<ToEvaluateInfoModel.OrderItem> orderItemOriList;

            public List<ToEvaluateInfoModel.OrderItem> getList() {
                return orderItemOriList;
            }

            public void setList(List<ToEvaluateInfoModel.OrderItem> list) {
                orderItemOriList = list;
            }


            /**
             * Reads receiver, not the shipName field; the getShipping and setShipping pair further
             * down is what touches shipName.
             */
            public String getShipName() {
                return receiver;
            }

            public void setShipName(String shipName) {
                this.receiver = shipName;
            }

            /**
             * Reads receiverMobile.
             */
            public String getShipMobile() {
                return receiverMobile;
            }

            public void setShipMobile(String shipMobile) {
                this.receiverMobile = shipMobile;
            }

            /**
             * The province, county, street and address parts have no setters here and are read
             * only by getShipaddress, together with receiverCity.
             */
            private String receiverProvince;
            private String receiverCounty;
            private String receiverStreet;
            private String receiverAddress;
            /**
             * getShipaddress builds its result from the receiver parts, so this field is not what
             * that getter returns.
             */
            private String shipaddress;

            /**
             * The result is never null: with all five parts null it is the empty string.
             */
            public String getShipaddress() {
                // Joins the five address parts with no separator. For example, parts "A", "B",
                // "C", "D" and "E" give "ABCDE". A null part is left out.
                return (receiverProvince == null ? "" : receiverProvince)
                        + (receiverCity == null ? "" : receiverCity)
                        + (receiverCounty == null ? "" : receiverCounty)
                        + (receiverStreet == null ? "" : receiverStreet)
                        + (receiverAddress == null ? "" : receiverAddress);
            }

            /**
             * Exposed as getShippingId and setShippingId; boxed Long, null when absent.
             */
            private Long shipId;

            public Long getShippingId() {
                return shipId;
            }

            public void setShippingId(Long shippingId) {
                this.shipId = shippingId;
            }


            /**
             * Exposed as getShipping and setShipping, whereas getShipName reads receiver.
             */
            private String shipName;

            public String getShipping() {
                return shipName;
            }

            public void setShipping(String shipping) {
                this.shipName = shipping;
            }

            /**
             * 是否显示开发票按钮 0不显示 1显示
             */
            private int isShowInvoice;

            /**
             * 是否显示售后 0不显示 1显示
             */
            private int isShowAftersale;

            /**
             * 是否显示评论按钮 0不显示 1显示
             */
            private int isShowComment;

            /**
             * 是否显示查看物流按钮  0不显示 1显示
             */
            private int isShowViewLogistics;

            /**
             * 是否显示立即支付  0不显示 1显示
             */
            private int isShowPayNow;

            /**
             * 是否显示再次购买  0不显示 1显示
             */
            private int isShowBuyAgain;

            /**
             * 是否显示申请退款  0不显示 1显示
             */
            private int isShowApplyRefund;

            /**
             * 是否显示确认收货  0不显示 1显示
             */
            private int isShowConfirmReceipt;

            /**
             * 是否显示联系客服按钮 0不显示 1显示
             */
            private int isShowContactCustomerService;

            /**
             * 是否显示删除按钮 0不显示 1显示
             */
            private int isShowDeleteOrder;

            /**
             * 是否显示取消按钮 0不显示 1显示
             */
            private int isShowCancelOrder;

            /**
             * 是否显示返回快递 0不显示 1显示
             */
            private int isShowReturnExpress;

            /**
             * 返回按钮数量
             *
             * @return int
             */
            public int btnNum() {
                // Adds ten of the twelve flags as raw ints; isShowInvoice and isShowReturnExpress
                // are not counted. With cancel, pay-now and contact-customer-service at 1 and the
                // rest at 0 the result is 3. A flag holding a value other than 0 or 1 adds that
                // value, so the sum equals the number of buttons only while every flag stays 0 or
                // 1.
                return isShowCancelOrder + isShowDeleteOrder + isShowAftersale
                        + isShowComment + isShowBuyAgain + isShowConfirmReceipt +
                        isShowApplyRefund + isShowPayNow + isShowViewLogistics + isShowContactCustomerService;
            }

            //获取是否显示开发票按钮 true显示 false不显示
            public boolean isShowInvoiceButton() {
                // Each of these boolean tests checks its flag for exactly 1; 0 and any other
                // value, such as 2, give false.
                return isShowInvoice == 1;
            }

            //获取是否显示售后服务按钮 true显示 false不显示
            public boolean isShowAftersaleButton() {
                return isShowAftersale == 1;
            }

            //获取是否显示评论按钮 true显示 false不显示
            public boolean isShowCommentButton() {
                return isShowComment == 1;
            }

            //获取是否显示再次购买按钮 true显示 false不显示
            public boolean isShowBuyAgainButton() {
                return isShowBuyAgain == 1;
            }

            //获取是否显示确认收货按钮 true显示 false不显示
            public boolean isShowConfirmReceiptButton() {
                return isShowConfirmReceipt == 1;
            }

            //获取是否显示申请退款按钮 true显示 false不显示
            public boolean isShowApplyRefundButton() {
                return isShowApplyRefund == 1;
            }

            //获取是否显示立即支付按钮 true显示 false不显示
            public boolean isShowPayNowButton() {
                return isShowPayNow == 1;
            }

            //获取是否显示查看物流按钮 true显示 false不显示
            public boolean isShowViewLogisticsButton() {
                return isShowViewLogistics == 1;
            }

            //获取是否显示联系客服按钮 true显示 false不显示
            public boolean isShowContactCustomerServiceButton() {
                return isShowContactCustomerService == 1;
            }

            //获取是否显示取消按钮 true显示 false不显示
            public boolean isShowCancelButton() {
                return isShowCancelOrder == 1;
            }

            //获取是否显示删除订单	按钮 true显示 false不显示
            public boolean isShowDeleteButton() {
                return isShowDeleteOrder == 1;
            }

            /**
             * Raw flag getters; no setter exists for any of the twelve flags, and
             * isShowReturnExpress has neither a getter nor a boolean test.
             */
            public int getIsShowCancelOrder() {
                return isShowCancelOrder;
            }

            public int getIsShowDeleteOrder() {
                return isShowDeleteOrder;
            }

            public int getIsShowInvoice() {
                return isShowInvoice;
            }

            public int getIsShowAftersale() {
                return isShowAftersale;
            }

            public int getIsShowComment() {
                return isShowComment;
            }

            public int getIsShowBuyAgain() {
                return isShowBuyAgain;
            }

            public int getIsShowConfirmReceipt() {
                return isShowConfirmReceipt;
            }

            public int getIsShowApplyRefund() {
                return isShowApplyRefund;
            }

            public int getIsShowPayNow() {
                return isShowPayNow;
            }

            public int getIsShowViewLogistics() {
                return isShowViewLogistics;
            }

            public int getIsShowContactCustomerService() {
                return isShowContactCustomerService;
            }

            /**
             * 订单状态描述
             */
            private String statusDetailStr;
            /**
             * 订单状态更新时间
             */
            private String orderStatusTime;

            public String getOrderStatusTime() {
                return orderStatusTime;
            }

            public void setOrderStatusTime(String orderStatusTime) {
                this.orderStatusTime = orderStatusTime;
            }

            public String getStatusDetailStr() {
                return statusDetailStr;
            }

            public void setStatusDetailStr(String statusDetailStr) {
                this.statusDetailStr = statusDetailStr;
            }

            /**
             * True only when serviceType is exactly 1; getIsO2OOrders returns the same field
             * unconverted.
             */
            public boolean isO2OOrders() {
                return serviceType == 1;
            }

            /**
             * Non-static inner class of Order: each instance keeps a hidden reference to the Order
             * that created it, and because both are Serializable, serializing an entry also
             * serializes that Order.
             */
            public class OrderExpressLog implements Serializable {
                private String orderProgressDesc;
                private int isCurProgress;

                public String getMemo() {
                    // Precondition: orderProgressDesc must be set, since length() is called on it.
                    // A two-character text gets three leading spaces and the padded value is
                    // written back, so "AB" becomes "   AB"; on later calls its length is 5 and
                    // nothing more is added.
                    if (orderProgressDesc.length() == 2) {
                        orderProgressDesc = "   " + orderProgressDesc;
                    }
                    return orderProgressDesc;
                }

                public void setMemo(String memo) {
                    this.orderProgressDesc = memo;
                }

                /**
                 * True only for 1; setIsCurProgress stores any int, and the raw value has no
                 * getter.
                 */
                public boolean isCurProgress() {
                    return isCurProgress == 1;
                }

                public void setIsCurProgress(int isCurProgress) {
                    this.isCurProgress = isCurProgress;
                }
            }

            /**
             * Static nested class; no field of Order has this type, and the invoice data DataBean
             * exposes through getTaxCompany is an OrderInvoiceBean.
             */
            public static class TaxCompany implements Serializable {

                private String invoiceTitle;//发票抬头
                private String invoiceTaxpayerNo;//纳税人识别号
                /**
                 * Held as a String here, whereas OrderInvoiceBean keeps its invoiceType as an int.
                 */
                private String invoiceType;//发票类型

                public String getInvoiceTitle() {
                    return invoiceTitle;
                }

                public void setInvoiceTitle(String invoiceTitle) {
                    this.invoiceTitle = invoiceTitle;
                }

                public String getInvoiceTaxpayerNo() {
                    return invoiceTaxpayerNo;
                }

                public void setInvoiceTaxpayerNo(String invoiceTaxpayerNo) {
                    this.invoiceTaxpayerNo = invoiceTaxpayerNo;
                }

                public String getInvoiceType() {
                    return invoiceType;
                }

                public void setInvoiceType(String invoiceType) {
                    this.invoiceType = invoiceType;
                }
            }
        }

        /**
         * Inner (non-static) class of DataBean, so each Delivery is tied to an enclosing DataBean;
         * in code it is created as dataBean.new Delivery().
         */
        public class Delivery implements Serializable {

            private long pharmacyShippingId;
            private long shippingId;
            private String shippingName;
            private String memo;
            private float shippingPrice;
            /**
             * requirement and shippingRadius are plain floats kept as set; nothing here compares
             * an order amount with requirement or a distance with the radius.
             */
            private float requirement;
            /**
             * The only boolean field of this class; it defaults to false.
             */
            private boolean checked;
            private float shippingRadius;
            private String shippingStarttime;
            private String shippingEndtime;
            private String shippingTimeMin;
            private String shippingTimeMax;
            /**
             * isShipping and scopeFlag are raw ints with no boolean helper, unlike the flags of
             * Order.
             */
            private int isShipping;//是否免费
            private int scopeFlag;//是否在配送范围内

            public long getPharmacyShippingId() {
                return pharmacyShippingId;
            }

            public void setPharmacyShippingId(long pharmacyShippingId) {
                this.pharmacyShippingId = pharmacyShippingId;
            }

            public long getShippingId() {
                return shippingId;
            }

            public void setShippingId(long shippingId) {
                this.shippingId = shippingId;
            }

            public String getShippingName() {
                return shippingName;
            }

            public void setShippingName(String shippingName) {
                this.shippingName = shippingName;
            }

            public String getMemo() {
                return memo;
            }

            public void setMemo(String memo) {
                this.memo = memo;
            }

            public float getShippingPrice() {
                return shippingPrice;
            }

            public void setShippingPrice(float shippingPrice) {
                this.shippingPrice = shippingPrice;
            }

            public float getRequirement() {
                return requirement;
            }

            public void setRequirement(float requirement) {
                this.requirement = requirement;
            }

            public boolean isChecked() {
                return checked;
            }

            public void setChecked(boolean checked) {
                this.checked = checked;
            }

            public float getShippingRadius() {
                return shippingRadius;
            }

            public void setShippingRadius(float shippingRadius) {
                this.shippingRadius = shippingRadius;
            }

            public String getShippingStarttime() {
                return shippingStarttime;
            }

            public void setShippingStarttime(String shippingStarttime) {
                this.shippingStarttime = shippingStarttime;
            }

            public String getShippingEndtime() {
                return shippingEndtime;
            }

            public void setShippingEndtime(String shippingEndtime) {
                this.shippingEndtime = shippingEndtime;
            }

            public String getShippingTimeMin() {
                return shippingTimeMin;
            }

            public void setShippingTimeMin(String shippingTimeMin) {
                this.shippingTimeMin = shippingTimeMin;
            }

            public String getShippingTimeMax() {
                return shippingTimeMax;
            }

            public void setShippingTimeMax(String shippingTimeMax) {
                this.shippingTimeMax = shippingTimeMax;
            }

            public int getIsShipping() {
                return isShipping;
            }

            public void setIsShipping(int isShipping) {
                this.isShipping = isShipping;
            }

            public int getScopeFlag() {
                return scopeFlag;
            }

            public void setScopeFlag(int scopeFlag) {
                this.scopeFlag = scopeFlag;
            }
        }

        /**
         * Single Delivery for the payload, null until set.
         */
        private Delivery delivery;

        public Delivery getDelivery() {
            return delivery;
        }

        public void setDelivery(Delivery delivery) {
            this.delivery = delivery;
        }

        /**
         * Static and Serializable; stored in DataBean as orderRx. Its times are longs and sex is
         * an int code, while birthday is a string.
         */
        public static class OrderRxBean implements Serializable {

            private long createTime;
            private String createUser;
            private long updateTime;
            private String updateUser;
            private int id;
            private int platformId;
            private int channelId;
            private String orderNumber;
            private int rxType;
            private String patientName;
            private int patientSex;
            private int patientAge;
            private String patientMobile;
            private String prescriptionUrl;
            private String birthday;

            public long getCreateTime() {
                return createTime;
            }

            public void setCreateTime(long createTime) {
                this.createTime = createTime;
            }

            public String getCreateUser() {
                return createUser;
            }

            public void setCreateUser(String createUser) {
                this.createUser = createUser;
            }

            public long getUpdateTime() {
                return updateTime;
            }

            public void setUpdateTime(long updateTime) {
                this.updateTime = updateTime;
            }

            public String getUpdateUser() {
                return updateUser;
            }

            public void setUpdateUser(String updateUser) {
                this.updateUser = updateUser;
            }

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public int getPlatformId() {
                return platformId;
            }

            public void setPlatformId(int platformId) {
                this.platformId = platformId;
            }

            public int getChannelId() {
                return channelId;
            }

            public void setChannelId(int channelId) {
                this.channelId = channelId;
            }

            public String getOrderNumber() {
                return orderNumber;
            }

            public void setOrderNumber(String orderNumber) {
                this.orderNumber = orderNumber;
            }

            public int getRxType() {
                return rxType;
            }

            public void setRxType(int rxType) {
                this.rxType = rxType;
            }

            public String getPatientName() {
                return patientName;
            }

            public void setPatientName(String patientName) {
                this.patientName = patientName;
            }

            /**
             * Maps the int code to a label: 1 gives the male text and any other value, including
             * the default 0, gives the female text. The matching setter takes an int, so getter
             * and setter types differ.
             */
            public String getPatientSex() {
                return 1 == patientSex ? "男" : "女";
            }

            public void setPatientSex(int patientSex) {
                this.patientSex = patientSex;
            }

            public int getPatientAge() {
                return patientAge;
            }

            public void setPatientAge(int patientAge) {
                this.patientAge = patientAge;
            }

            public String getPatientMobile() {
                return patientMobile;
            }

            public void setPatientMobile(String patientMobile) {
                this.patientMobile = patientMobile;
            }

            public String getPrescriptionUrl() {
                return prescriptionUrl;
            }

            public void setPrescriptionUrl(String prescriptionUrl) {
                this.prescriptionUrl = prescriptionUrl;
            }

            public String getBirthday() {
                return birthday;
            }

            public void setBirthday(String birthday) {
                this.birthday = birthday;
            }
        }

        /**
         * Static nested class stored as srvAftersale; srvAftersaleStr on DataBean is a separate
         * string not derived from it.
         */
        public static class SrvAftersale {
            private int afterOrderType;//售后类型 1，已申请退货；2，已申请退款；3，退款成功
            private String afterOrderNumber;//售后编号

            public int getAfterOrderType() {
                return afterOrderType;
            }

            public void setAfterOrderType(int afterOrderType) {
                this.afterOrderType = afterOrderType;
            }

            public String getAfterOrderNumber() {
                return afterOrderNumber;
            }

            public void setAfterOrderNumber(String afterOrderNumber) {
                this.afterOrderNumber = afterOrderNumber;
            }
        }

        /**
         * Static nested class reached through DataBean.getTaxCompany; isInvoice and
         * invoiceTitleType have no setters here and are read only by getInvoiceType.
         */
        public static class OrderInvoiceBean {

            private int invoiceType;
            private int isInvoice;
            private int invoiceTitleType;
            private String invoiceTitle;
            private String payerRegisterNo;

            public String getInvoiceType() {
                // When isInvoice is 1, joins invoiceType and invoiceTitleType as decimal text, so
                // 1 and 2 give "12" and 10 and 2 give "102"; any other isInvoice gives the empty
                // string. The setter takes the int invoiceType and leaves the other two parts
                // unchanged.
                return (isInvoice == 1 ? invoiceType + "" + invoiceTitleType : "");
            }

            public void setInvoiceType(int invoiceType) {
                this.invoiceType = invoiceType;
            }

            public String getInvoiceTitle() {
                return invoiceTitle;
            }

            public void setInvoiceTitle(String invoiceTitle) {
                this.invoiceTitle = invoiceTitle;
            }

            public String getPayerRegisterNo() {
                return payerRegisterNo;
            }

            public void setPayerRegisterNo(String payerRegisterNo) {
                this.payerRegisterNo = payerRegisterNo;
            }
        }

        public long getPayCloseDate() {
            return payCloseDate;
        }

        public void setPayCloseDate(long payCloseDate) {
            this.payCloseDate = payCloseDate;
        }

        /**
         * payCloseDate and nowdate are plain longs kept as received; nothing in this class
         * subtracts or compares them.
         */
        private long payCloseDate;
        private long nowdate;

        /**
         * The accessors are named NowDate while the field is nowdate.
         */
        public long getNowDate() {
            return nowdate;
        }

        public void setNowDate(long nowDate) {
            this.nowdate = nowDate;
        }

        /**
         * 需处方单数据
         */
        private OrderRxBean orderRx;
        /**
         * Has a getter, getTaxCompany, but no setter in this class.
         */
        private OrderInvoiceBean orderInvoice;
        private SrvAftersale srvAftersale;
        private String srvAftersaleStr;

        public OrderRxBean getOrderRx() {
            return orderRx;
        }

        public void setOrderRx(OrderRxBean orderRx) {
            this.orderRx = orderRx;
        }

        /**
         * Returns orderInvoice, whose type is OrderInvoiceBean rather than TaxCompany.
         */
        public OrderInvoiceBean getTaxCompany() {
            return orderInvoice;
        }

        public String getSrvAftersaleStr() {
            return srvAftersaleStr;
        }

        public void setSrvAftersaleStr(String srvAftersaleStr) {
            this.srvAftersaleStr = srvAftersaleStr;
        }

        public SrvAftersale getSrvAftersale() {
            return srvAftersale;
        }

        public void setSrvAftersale(SrvAftersale srvAftersale) {
            this.srvAftersale = srvAftersale;
        }
    }
}
