/*
 * Holds the decoded order-success response. The DataBean payload carries a delivery option, the
 * payment options, the order, share fields and an ad model, and Order and PaymentCfg are defined
 * alongside it. Nearly every member is a plain getter or setter. Only two members hold logic:
 * getImgPath prefixes the admin base URL on each read, and getOrderDelivery turns a Delivery into
 * a Chinese delivery-estimate string using the current clock and TimeUtils. getOrderDelivery reads
 * only its argument and no field of the model, so any instance can format any Delivery.
 */
package com.garneno.ordermodule.orderresult;

import com.garneno.basemodule.model.ActivityAdMode;
import com.garneno.constantresmodule.constants.BaseModel;
import com.garneno.constantresmodule.constants.ToEvaluateInfoModel;
import com.garneno.constantresmodule.constants.UrlsType;
import com.garneno.ordermodule.TimeUtils;

import java.io.Serializable;
import java.util.List;

/**
 * Binds BaseModel's payload type to DataBean. DataBean, Order, PaymentCfg and Delivery are all
 * non-static inner classes, so constructing one with new from outside needs an enclosing instance
 * of its outer class.
 */
public class OrderSuccModel extends BaseModel<OrderSuccModel.DataBean> {

    /**
     * Payload of the response. Apart from getImgPath and the ad accessors, whose names differ from
     * their field, each accessor reads or writes its field unchanged.
     */
    public class DataBean implements Serializable {
        private Delivery delivery;
        /**
         * Payment options for this screen, each a PaymentCfg. This class stores the list as given
         * and neither sorts nor filters it.
         */
        private List<PaymentCfg> paymentCfgList;
        private Order order;
        private String shareUrl;
        private String shareUrlOther;
        private String shareTitle;
        private String shareText;
        private String imgPath;
        private String uuid;
        private String key;
        private int shareFlag;
        // 支付成功界面广告信息
        private ActivityAdMode paymentMaskAds;

        public Delivery getDelivery() {
            return delivery;
        }

        public void setDelivery(Delivery delivery) {
            this.delivery = delivery;
        }

        public List<PaymentCfg> getPaymentCfgList() {
            return paymentCfgList;
        }

        public void setPaymentCfgList(List<PaymentCfg> paymentCfgList) {
            this.paymentCfgList = paymentCfgList;
        }

        public Order getOrder() {
            return order;
        }

        public void setOrder(Order order) {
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

        /**
         * Joins the stored path to the base URL from UrlsType.ADMIN on every read, so the setter
         * should receive only the path part. Storing a full URL here would get the base prepended
         * a second time.
         */
        public String getImgPath() {
            return UrlsType.ADMIN.getUrl() + imgPath;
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
         * Exposes the paymentMaskAds field under the name ActivityAdMode. Code using these
         * accessors sees that name, while anything that maps by field name sees paymentMaskAds.
         */
        public ActivityAdMode getActivityAdMode() {
            return paymentMaskAds;
        }

        public void setActivityAdMode(ActivityAdMode activityAdMode) {
            this.paymentMaskAds = activityAdMode;
        }

        /**
         * One delivery option. getOrderDelivery reads shippingId to choose the wording, and for
         * ids 3 and 7 it also reads shippingStarttime, shippingTimeMin, shippingTimeMax and
         * isShipping.
         */
        public class Delivery implements Serializable{
            private long pharmacyShippingId;
            private long shippingId;
            private String shippingName;
            private String memo;
            private float shippingPrice;
            private float requirement;
            private boolean checked;
            private float shippingRadius;
            /**
             * Start of the delivery window as a string. getOrderDelivery passes it, together with
             * the current timestamp, to TimeUtils.getTodayMillis and TimeUtils.getMillis.
             */
            private String shippingStarttime;
            private String shippingEndtime;
            /**
             * Kept as strings but parsed with Double.valueOf in getOrderDelivery for ids 3 and 7.
             * There they must hold numbers such as "0" or "2.5": other text throws
             * NumberFormatException, and null throws NullPointerException.
             */
            private String shippingTimeMin;
            private String shippingTimeMax;
            /**
             * Compared with 0 and 1 in getOrderDelivery's last branch. Any other value leaves the
             * time part of the estimate empty.
             */
            private int isShipping;
            private int scopeFlag;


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
    }

    /**
     * Builds the delivery-estimate text from delivery.shippingId. Ids 3 and 7 compute a time from
     * now via TimeUtils, 6 gives a fixed two-to-five-day text, 9 gives the shipping name, and any
     * other id returns the empty string. delivery must not be null.
     */
    public String  getOrderDelivery(DataBean.Delivery delivery){
        String request = "";

        long shippingId = delivery.getShippingId();

        // Example: min "0" with max "2" takes the first branch and calls getAfter(now, 2.0). Min
        // "24" takes the second branch with 24.0. Min "1" falls through to the branch keyed on
        // isShipping.
        if (shippingId == 3 || shippingId ==7) {
            String shippingTime = "";
            String shippingStarttime = delivery.getShippingStarttime();
            double shippingTimeMin = Double.valueOf(delivery.getShippingTimeMin());
            double shippingTimeMax = Double.valueOf(delivery.getShippingTimeMax());

            // Read once so that every TimeUtils call below measures from the same instant.
            long currentTimestamp = System.currentTimeMillis();
            // The test is on the parsed double, so "0.0" matches as well as "0". When it matches,
            // only the maximum is used.
            if (shippingTimeMin == 0) {
                shippingTime = TimeUtils.getAfter(currentTimestamp, shippingTimeMax);
            } else if (shippingTimeMin >= 24) {
                shippingTime = TimeUtils.getAfter(currentTimestamp, shippingTimeMin);
            } else {
                // With isShipping 0, both parts of the estimate are anchored on shippingStarttime
                // instead of on the current time.
                if (delivery.getIsShipping() == 0) {
                    // Before today's start time, the date part adds the minimum to the start. Once
                    // the start has passed, the date part adds 24.0 instead, while the time-of-day
                    // part still adds the minimum in both cases.
                    if (currentTimestamp < TimeUtils.getTodayMillis(currentTimestamp, shippingStarttime)) {
                        //没到配送开始时间
                        shippingTime =
                                TimeUtils.getAfterToday(TimeUtils.getTodayMillis(currentTimestamp, shippingStarttime), shippingTimeMin)
                                        + " "
                                        + TimeUtils.getAfterDetailTime(TimeUtils.getMillis(currentTimestamp, shippingStarttime), shippingTimeMin);
                    } else {
                        //已过配送开始时间
                        shippingTime =
                                TimeUtils.getAfterToday(TimeUtils.getTodayMillis(currentTimestamp, shippingStarttime), 24.0)
                                        + " "
                                        + TimeUtils.getAfterDetailTime(TimeUtils.getMillis(currentTimestamp, shippingStarttime), shippingTimeMin);
                    }
                } else if (delivery.getIsShipping() == 1) {
                    // With isShipping 1, both the date part and the time-of-day part are measured
                    // from the current time rather than from the start time.
                    shippingTime = TimeUtils.getAfterToday(currentTimestamp, shippingTimeMin) + " "
                            + TimeUtils.getAfterDetailTime(currentTimestamp, shippingTimeMin);
                }

            }

            // Wraps the time as "约 " + time + "送达". If isShipping was neither 0 nor 1, the time is
            // empty and the result is "约 送达".
            request = "约 " + shippingTime + "送达";
        } else if (shippingId == 6) {
            request = "约 2-5天送达";
        } else if (shippingId == 9) {
            // Returns shippingName as stored, so a null name yields null rather than the empty
            // string.
            request = delivery.getShippingName();
        }

        return request;
    }


    /**
     * Order details. The amount fields are boxed Float and can hold null, but getFinalAmount
     * returns a primitive float, so finalAmount must be set before it is read.
     */
    public class Order implements Serializable{
        private int payment;
        private Float finalAmount;

        private Float pmtAmount;

        private Float couponCost;
        private Float reduceCost;
        private Float pointCost;


        private String orderId;
        private int isO2OOrders;//是否是O2O订单
        private String shipping;//配送方式
        /**
         * A boxed Long, unlike Delivery's primitive shippingId, so it can hold null.
         */
        private Long shippingId;
        private String businessHoursBegin;//营业开始时间
        private String businessHoursEnd;//营业结束时间

        private String shipName;//收货地址姓名
        private String shipMobile;//收货地址电话
        private String shipaddress;//收货地址

        private long payCloseDate;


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

        public long getPayCloseDate() {
            return payCloseDate;
        }

        public void setPayCloseDate(long payCloseDate) {
            this.payCloseDate = payCloseDate;
        }

        public int getPayment() {
            return payment;
        }

        public void setPayment(int payment) {
            this.payment = payment;
        }

        public int getIsPrescription() {
            return isPrescription;
        }

        public void setIsPrescription(int isPrescription) {
            this.isPrescription = isPrescription;
        }

        private int isPrescription;//是否是处方药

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

        private Float costFreight;
        private Long pharmacyId;


        private String pharmacyName;
        private String pharmacyTel;
        /**
         * Line items of the order, reusing the OrderItem type from ToEvaluateInfoModel.
         */
        private List<ToEvaluateInfoModel.OrderItem> list;
        private long status;
        private String orderStatusStr;
        private String deliveryTime;
        private String createtime;
        private long nowDate;
        private String memo;

        private String courierMobile;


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

        public long getNowDate() {
            return nowDate;
        }

        public void setNowDate(long nowDate) {
            this.nowDate = nowDate;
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

        public Float getReduceCost() {
            return reduceCost;
        }

        public void setReduceCost(Float reduceCost) {
            this.reduceCost = reduceCost;
        }

        public Float getPointCost() {
            return pointCost;
        }

        public void setPointCost(Float pointCost) {
            this.pointCost = pointCost;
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

        public String getOrderId() {
            return orderId;
        }

        public void setOrderId(String orderId) {
            this.orderId = orderId;
        }

        /**
         * Unboxes finalAmount, so it requires a non-null value. Either setter overload works: a
         * float argument picks the primitive overload, and a Float argument picks the boxed one.
         */
        public float getFinalAmount() {
            return finalAmount;
        }

        public void setFinalAmount(float finalAmount) {
            this.finalAmount = finalAmount;
        }
    }

    /**
     * One entry of paymentCfgList. It only carries data; sort, type and disable are stored as ints
     * and are not interpreted anywhere in this file.
     */
    public class PaymentCfg implements Serializable{


        private Integer id;

        private Integer paymentCfgId;
        private String customName;
        private String des;
        private int sort;
        private int type;
        private String menthod;
        private String image;
        private String memo;
        private int disable;

        public Integer getId() {
            return id;
        }

        public void setId(Integer id) {
            this.id = id;
        }

        public Integer getPaymentCfgId() {
            return paymentCfgId;
        }

        public void setPaymentCfgId(Integer paymentCfgId) {
            this.paymentCfgId = paymentCfgId;
        }

        public String getCustomName() {
            return customName;
        }

        public void setCustomName(String customName) {
            this.customName = customName;
        }

        public String getDes() {
            return des;
        }

        public void setDes(String des) {
            this.des = des;
        }

        public int getSort() {
            return sort;
        }

        public void setSort(int sort) {
            this.sort = sort;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public String getMenthod() {
            return menthod;
        }

        public void setMenthod(String menthod) {
            this.menthod = menthod;
        }

        public String getImage() {
            return image;
        }

        public void setImage(String image) {
            this.image = image;
        }

        public String getMemo() {
            return memo;
        }

        public void setMemo(String memo) {
            this.memo = memo;
        }

        public int getDisable() {
            return disable;
        }

        public void setDisable(int disable) {
            this.disable = disable;
        }
    }
}
