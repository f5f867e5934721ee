/*
 * Holds the order-detail response. OrderDetailModel wraps a DataBean through BaseModel, and the
 * DataBean carries the sharing fields, an activity-ad model, a delivery rule reused from the
 * order-success model, and the Order itself. Order holds the status, amounts, shipping and
 * pharmacy data and the line items, with OrderExpressLog nested inside it for one logistics entry.
 * These types only store and return values; OrderDetailModelImpl reads them after setModel to
 * build the strings and flags the detail screen shows. Every nested type here is a non-static
 * inner class implementing Serializable, so each instance belongs to an instance of its enclosing
 * class.
 */
package com.garneno.ordermodule.orderdetail;

import com.garneno.basemodule.model.ActivityAdMode;
import com.garneno.constantresmodule.constants.BaseModel;
import com.garneno.constantresmodule.constants.ToEvaluateInfoModel;
import com.garneno.ordermodule.orderresult.OrderSuccModel;

import java.io.Serializable;
import java.util.List;

public class OrderDetailModel extends BaseModel<OrderDetailModel.DataBean>{

    /**
     * Payload returned by getData(). OrderDetailModelImpl keeps only this object, so every value
     * it shows is read through the getters here.
     */
    public class DataBean implements Serializable {

        /**
         * Most Impl getters dereference this without a null check; Impl.hasData reports whether it
         * is present, so that check comes before the other getters are used.
         */
        private OrderDetailModel.DataBean.Order order;
        private String shareUrl;
        private String shareUrlOther;
        private String shareTitle;
        private String shareText;
        /**
         * A path relative to the admin base: Impl.getImgPath puts UrlsType.ADMIN's URL in front of
         * it, so a value of "a.png" becomes that base followed by "a.png".
         */
        private String imgPath;
        private String uuid;
        private String key;
        /**
         * Only the value 1 makes Impl.isShare return true; 0 or any other number counts as no
         * sharing, while getShareFlag passes the raw number on.
         */
        private int shareFlag;
        /**
         * Stored under the name paymentMaskAds, but its accessors are named for activityAdMode;
         * Impl.getActivityAd reads it through getActivityAdMode.
         */
        private ActivityAdMode paymentMaskAds;
        /**
         * Delivery rule from the order-success model. Impl.getShipping passes it to
         * getShippingContent for shipping ids 3 and 7 and returns an empty string when it is null;
         * Impl.getShippingAddress blanks the address when this object's own shippingId is 1.
         */
        private OrderSuccModel.DataBean.Delivery delivery;

        public OrderDetailModel.DataBean.Order getOrder() {
            return order;
        }

        public void setOrder(OrderDetailModel.DataBean.Order order) {
            this.order = order;
        }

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

        public ActivityAdMode getActivityAdMode() {
            return paymentMaskAds;
        }

        public void setActivityAdMode(ActivityAdMode activityAdMode) {
            this.paymentMaskAds = activityAdMode;
        }



        /**
         * One order's status, amounts, shipping, pharmacy and line-item data; the deliveryDate
         * above is the base time Impl uses for delivery estimates.
         */
        public class Order implements Serializable {
            /**
             * 实体药店执行时间
             */
            private long deliveryDate;

            private int isRefuse;
            /**
             * city, country and shipaddress are joined in that order with no separator by
             * Impl.getShippingAddress, a null part counting as empty.
             */
            private String city;
            private String country;
            /**
             * With businessHoursEnd, shown as "begin~end" in the pickup text Impl.getShipping
             * builds for shippingId 1; a null part prints as "null".
             */
            private String businessHoursBegin;
            private String businessHoursEnd;

            private int isO2OOrders;
            private String courierMobile;
            /**
             * Impl.payTime returns payCloseDate minus nowDate: for example 1,800,000 and 600,000
             * give 1,200,000 in the same unit, and a close date before nowDate gives a negative
             * result.
             */
            private long payCloseDate;

            /**
             * 1 marks a prescription order for Impl.isPrescription; any other value selects the
             * non-prescription branch of the bottom-button mapping.
             */
            private int isPrescription;
            private String orderId;
            /**
             * Status code that Impl.getOrderBottomButtonType maps to a button type; codes not
             * listed in that mapping give type 0.
             */
            private long status;
            private String orderStatusStr;
            private String deliveryTime;
            private String createtime;
            private long nowDate;
            private String memo;
            private Float pmtAmount;
            /**
             * The cost amounts are boxed so they can be null; Impl shows a null one as "- ¥ 0".
             * reduceCost feeds getMinusAmount, couponCost getCouponAmount and pointCost
             * getPointAmount.
             */
            private Float couponCost;
            private Float reduceCost;
            private Float pointCost;
            /**
             * Impl.getFinalPrice unboxes this to float, so it must be non-null whenever the final
             * amount is read; unboxing a null throws NullPointerException.
             */
            private Float finalAmount;

            /**
             * Null shows as "- ¥ 0" in Impl.getCostFreight, while a value shows as "¥ " plus the
             * number with no minus sign.
             */
            private Float costFreight;
            /**
             * Unboxed to long by Impl.getPharmacyId and getOrderGoodsJson, so a null throws there;
             * each CartVO built for buying again carries this id.
             */
            private Long pharmacyId;
            private String pharmacyName;
            private String pharmacyTel;
            /**
             * All line items, gifts included. Impl splits them by isGift (0 goods, 1 gifts, other
             * values in neither list) and iterates this list without a null check in four methods.
             */
            private List<ToEvaluateInfoModel.OrderItem> list;
            /**
             * Joined with shipMobile by eight spaces in Impl.getShippingNameAndPhone; a null side
             * prints as "null".
             */
            private String shipName;
            private String shipMobile;
            private String shipaddress;
            /**
             * Impl compares this Long with int literals, which unboxes it, so a null throws: 1
             * selects the store-pickup text, 3 and 7 the delivery estimate, 6 a fixed courier
             * text, and any other id the shipping string below.
             */
            private Long shippingId;
            /**
             * Free-text shipping description, returned by Impl only for shipping ids other than 1,
             * 3, 6 and 7.
             */
            private String shipping;
            /**
             * Latest logistics entry for the order; Impl does not read it, and the detail screen
             * receives its time and memo through separate setters.
             */
            private OrderExpressLog orderExpressLog;

            /**
             * Returned by Impl.getDeliveryDate, which getShipping passes to getShippingContent as
             * the base time for the estimate.
             */
            public long getDeliveryDate() {
                return deliveryDate;
            }

            public void setDeliveryDate(long deliveryDate) {
                this.deliveryDate = deliveryDate;
            }

            public int getIsRefuse() {
                return isRefuse;
            }

            public void setIsRefuse(int isRefuse) {
                this.isRefuse = isRefuse;
            }

            public OrderExpressLog getOrderExpressLog() {
                return orderExpressLog;
            }

            public void setOrderExpressLog(OrderExpressLog orderExpressLog) {
                this.orderExpressLog = orderExpressLog;
            }

            public String getCity() {
                return city;
            }

            public void setCity(String city) {
                this.city = city;
            }

            public String getCountry() {
                return country;
            }

            public void setCountry(String country) {
                this.country = country;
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

            public int getIsO2OOrders() {
                return isO2OOrders;
            }

            public void setIsO2OOrders(int isO2OOrders) {
                this.isO2OOrders = isO2OOrders;
            }

            public String getCourierMobile() {
                return courierMobile;
            }

            public void setCourierMobile(String courierMobile) {
                this.courierMobile = courierMobile;
            }

            public long getPayCloseDate() {
                return payCloseDate;
            }

            public void setPayCloseDate(long payCloseDate) {
                this.payCloseDate = payCloseDate;
            }
            public long getNowDate() {
                return nowDate;
            }

            public void setNowDate(long nowDate) {
                this.nowDate = nowDate;
            }
            public int getIsPrescription() {
                return isPrescription;
            }

            public void setIsPrescription(int isPrescription) {
                this.isPrescription = isPrescription;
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

            public String getDeliveryTime() {
                return deliveryTime;
            }

            public void setDeliveryTime(String deliveryTime) {
                this.deliveryTime = deliveryTime;
            }

            public String getCreatetime() {
                return createtime;
            }

            public void setCreatetime(String createtime) {
                this.createtime = createtime;
            }

            public String getMemo() {
                return memo;
            }

            public void setMemo(String memo) {
                this.memo = memo;
            }

            public Float getPmtAmount() {
                return pmtAmount;
            }

            public void setPmtAmount(Float pmtAmount) {
                this.pmtAmount = pmtAmount;
            }

            public Float getCouponCost() {
                return couponCost;
            }

            public void setCouponCost(Float couponCost) {
                this.couponCost = couponCost;
            }

            public Float getPointCost() {
                return pointCost;
            }

            public void setPointCost(Float pointCost) {
                this.pointCost = pointCost;
            }

            public Float getReduceCost() {
                return reduceCost;
            }

            public void setReduceCost(Float reduceCost) {
                this.reduceCost = reduceCost;
            }

            public Float getFinalAmount() {
                return finalAmount;
            }

            public void setFinalAmount(Float finalAmount) {
                this.finalAmount = finalAmount;
            }

            public Float getCostFreight() {
                return costFreight;
            }

            public void setCostFreight(Float costFreight) {
                this.costFreight = costFreight;
            }

            public Long getPharmacyId() {
                return pharmacyId;
            }

            public void setPharmacyId(Long pharmacyId) {
                this.pharmacyId = pharmacyId;
            }

            public String getPharmacyName() {
                return pharmacyName;
            }

            public void setPharmacyName(String pharmacyName) {
                this.pharmacyName = pharmacyName;
            }

            public String getPharmacyTel() {
                return pharmacyTel;
            }

            public void setPharmacyTel(String pharmacyTel) {
                this.pharmacyTel = pharmacyTel;
            }

            public List<ToEvaluateInfoModel.OrderItem> getList() {
                return list;
            }

            public void setList(List<ToEvaluateInfoModel.OrderItem> list) {
                this.list = list;
            }

            public String getShipName() {
                return shipName;
            }

            public void setShipName(String shipName) {
                this.shipName = shipName;
            }

            public String getShipMobile() {
                return shipMobile;
            }

            public void setShipMobile(String shipMobile) {
                this.shipMobile = shipMobile;
            }

            public String getShipaddress() {
                return shipaddress;
            }

            public void setShipaddress(String shipaddress) {
                this.shipaddress = shipaddress;
            }

            public Long getShippingId() {
                return shippingId;
            }

            public void setShippingId(Long shippingId) {
                this.shippingId = shippingId;
            }

            public String getShipping() {
                return shipping;
            }

            public void setShipping(String shipping) {
                this.shipping = shipping;
            }

            @Override
            public String toString() {
                // Lists the pricing, status, shipping and pharmacy fields; deliveryDate, isRefuse,
                // city, country, the business hours, isO2OOrders, courierMobile and
                // orderExpressLog are not part of the output.
                return "Order{" +
                        "orderId='" + orderId + '\'' +
                        ", status=" + status +
                        ", orderStatusStr='" + orderStatusStr + '\'' +
                        ", deliveryTime='" + deliveryTime + '\'' +
                        ", createtime='" + createtime + '\'' +
                        ", nowDate=" + nowDate +
                        ", memo='" + memo + '\'' +
                        ", pmtAmount=" + pmtAmount +
                        ", couponCost=" + couponCost +
                        ", reduceCost=" + reduceCost +
                        ", pointCost=" + pointCost +
                        ", finalAmount=" + finalAmount +
                        ", costFreight=" + costFreight +
                        ", pharmacyId=" + pharmacyId +
                        ", pharmacyName='" + pharmacyName + '\'' +
                        ", pharmacyTel='" + pharmacyTel + '\'' +
                        ", list=" + list +
                        ", shipName='" + shipName + '\'' +
                        ", shipMobile='" + shipMobile + '\'' +
                        ", shipaddress='" + shipaddress + '\'' +
                        ", shippingId=" + shippingId +
                        ", shipping='" + shipping + '\'' +
                        ", isPrescription=" + isPrescription +
                        ", payCloseDate=" + payCloseDate +
                        '}';
            }
            /**
             * One logistics entry: a type, a memo and a time, all kept as strings and not parsed
             * here.
             */
            public class OrderExpressLog implements Serializable{

                private String expressType;
                private String memo;
                private String expressTime;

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
            }
        }

        @Override
        public String toString() {
            // Prints the order and sharing fields; paymentMaskAds and delivery are not part of the
            // output.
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

        public OrderSuccModel.DataBean.Delivery getDelivery() {
            return delivery;
        }

        public void setDelivery(OrderSuccModel.DataBean.Delivery delivery) {
            this.delivery = delivery;
        }
    }
}
