/*
 * Mutable holder for one whole order. It holds the pharmacy's name, id, image, phone and business
 * hours; the status as both an int and a display string; the item lines as a list of OrderItemsVO;
 * the money amounts; the shipping contact and address; and the payment and order-type codes. It
 * only stores values: totals are not computed from the item list or the cost fields, and no field
 * is checked against another, so keeping them consistent is up to whoever fills the object.
 * OrderDetail and OrderSucc each wrap one instance.
 */
package com.garneno.kingpharmacist.data;

import java.util.List;
import java.util.ArrayList;


public class OrderVO extends Base {

    private static final long serialVersionUID = 1L;

    private String pharmacyName;
    /**
     * A display string held apart from the int status; setting one does not update the other.
     */
    private String orderStatusStr;
    /**
     * A single String, not a list, unlike the per-item smallPic values in list.
     */
    private String goodImages;
    private String captcha;
    private String shipping;
    /**
     * This is a boxed Float while the other amounts are boxed Double, so it can be null. In
     * arithmetic with those amounts it is widened to double, and any float rounding already in the
     * value carries over.
     */
    private Float finalAmount;
    /**
     * Primitive int, so an unset status reads 0.
     */
    private int status;
    private int newOrderType;
    private String serverName;
    private long pharmacyId;
    /**
     * The order id is a String here, while pharmacyId and OrderItemsVO's productId are longs, so
     * compare it as text.
     */
    private String orderId;
    private String linkUrl;
    /**
     * The item lines; null until set, and getList hands back the same list reference.
     */
    private List<OrderItemsVO> list;
    private String pharmacyImg;
    /**
     * An int flag rather than a boolean, and it is 0 when unset.
     */
    private int isPrescription;
    /**
     * Kept as raw text that nothing here parses.
     */
    private String createtime;
    /**
     * All cost fields from here down to costFreight are boxed Double, so each may be null on its
     * own; for example, reading getCouponCost() into a double when no coupon value was set throws
     * NullPointerException.
     */
    private Double costItem;
    /**
     * A primitive boolean that defaults to false; it is not derived from whether reduceCost,
     * couponCost or pointCost are set.
     */
    private boolean hasOfferDetails;
    private Double reduceCost;
    private Double couponCost;
    private Double pointCost;
    private Double pmtAmount;
    private Double costFreight;
    private String shipName;
    private String shipMobile;
    /**
     * Boxed Integer, so it may be null, unlike the int status and payment codes.
     */
    private Integer shippingId;
    private String city;
    private String country;
    private String shipaddress;
    /**
     * An int code that reads 0 when unset.
     */
    private int payment;
    /**
     * Plain boolean, false by default.
     */
    private boolean isProperty;
    private String pharmacyTel;
    private String courierMobile;
    /**
     * An int flag like isPrescription, 0 when unset.
     */
    private int isO2OOrders;
    /**
     * The begin and end times are raw strings; nothing here parses them or compares them against
     * the current time.
     */
    private String businessHoursBegin;
    private String businessHoursEnd;

    public String getPharmacyName() {
        return pharmacyName;
    }

    public void setPharmacyName(String pharmacyName) {
        this.pharmacyName = pharmacyName;
    }

    public String getOrderStatusStr() {
        return orderStatusStr;
    }

    public void setOrderStatusStr(String orderStatusStr) {
        this.orderStatusStr = orderStatusStr;
    }

    public String getGoodImages() {
        return goodImages;
    }

    public void setGoodImages(String goodImages) {
        this.goodImages = goodImages;
    }

    public String getCaptcha() {
        return captcha;
    }

    public void setCaptcha(String captcha) {
        this.captcha = captcha;
    }

    public String getShipping() {
        return shipping;
    }

    public void setShipping(String shipping) {
        this.shipping = shipping;
    }

    public Float getFinalAmount() {
        return finalAmount;
    }

    public void setFinalAmount(Float finalAmount) {
        this.finalAmount = finalAmount;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getNewOrderType() {
        return newOrderType;
    }

    public void setNewOrderType(int newOrderType) {
        this.newOrderType = newOrderType;
    }

    public String getServerName() {
        return serverName;
    }

    public void setServerName(String serverName) {
        this.serverName = serverName;
    }

    public long getPharmacyId() {
        return pharmacyId;
    }

    public void setPharmacyId(long pharmacyId) {
        this.pharmacyId = pharmacyId;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getLinkUrl() {
        return linkUrl;
    }

    public void setLinkUrl(String linkUrl) {
        this.linkUrl = linkUrl;
    }

    public List<OrderItemsVO> getList() {
        return list;
    }

    public void setList(List<OrderItemsVO> list) {
        this.list = list;
    }

    public String getPharmacyImg() {
        return pharmacyImg;
    }

    public void setPharmacyImg(String pharmacyImg) {
        this.pharmacyImg = pharmacyImg;
    }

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

    public Double getCostItem() {
        return costItem;
    }

    public void setCostItem(Double costItem) {
        this.costItem = costItem;
    }

    public boolean isHasOfferDetails() {
        return hasOfferDetails;
    }

    public void setHasOfferDetails(boolean hasOfferDetails) {
        this.hasOfferDetails = hasOfferDetails;
    }

    public Double getReduceCost() {
        return reduceCost;
    }

    public void setReduceCost(Double reduceCost) {
        this.reduceCost = reduceCost;
    }

    public Double getCouponCost() {
        return couponCost;
    }

    public void setCouponCost(Double couponCost) {
        this.couponCost = couponCost;
    }

    public Double getPointCost() {
        return pointCost;
    }

    public void setPointCost(Double pointCost) {
        this.pointCost = pointCost;
    }

    public Double getPmtAmount() {
        return pmtAmount;
    }

    public void setPmtAmount(Double pmtAmount) {
        this.pmtAmount = pmtAmount;
    }

    public Double getCostFreight() {
        return costFreight;
    }

    public void setCostFreight(Double costFreight) {
        this.costFreight = costFreight;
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

    public Integer getShippingId() {
        return shippingId;
    }

    public void setShippingId(Integer shippingId) {
        this.shippingId = shippingId;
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

    public String getShipaddress() {
        return shipaddress;
    }

    public void setShipaddress(String shipaddress) {
        this.shipaddress = shipaddress;
    }

    public int getPayment() {
        return payment;
    }

    public void setPayment(int payment) {
        this.payment = payment;
    }

    /**
     * Named with get rather than is, so bean introspection reports the property as isProperty,
     * matching the field; the hasOfferDetails accessor uses the is prefix and so yields property
     * hasOfferDetails.
     */
    public boolean getIsProperty() {
        return isProperty;
    }

    public void setIsProperty(boolean isProperty) {
        this.isProperty = isProperty;
    }

    public String getPharmacyTel() {
        return pharmacyTel;
    }

    public void setPharmacyTel(String pharmacyTel) {
        this.pharmacyTel = pharmacyTel;
    }

    public String getCourierMobile() {
        return courierMobile;
    }

    public void setCourierMobile(String courierMobile) {
        this.courierMobile = courierMobile;
    }

    public int getIsO2OOrders() {
        return isO2OOrders;
    }

    public void setIsO2OOrders(int isO2OOrders) {
        this.isO2OOrders = isO2OOrders;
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

}
