/*
 * Holds one order record as a plain mutable bean: order and audit state, the receiver's contact
 * and address, the pharmacy's name and location, and a list of goods lines held in the nested
 * ListBean type. Every accessor stores or returns its field unchanged, except isVideo(), which
 * turns the stored int into a boolean. No checks or defaults run on set. Several accessors carry a
 * different name from their field, so code that reads fields and code that reads accessors see
 * different property names for the same value. Both the outer type and ListBean implement
 * Serializable, so an instance can be written whole through Java serialization.
 */
package com.garneno.support.http.api.demand_api;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Java serialization of an instance succeeds only if every value held in the Object-typed fields
 * is itself serializable, since those fields accept any type.
 */
public class DemandDetialBean implements Serializable {

    /**
     * A single path string here, while PrescriptionBean.DataBean keeps its prescriptionPath as a
     * list of strings.
     */
    private String prescriptionPath;
    private String interviewId;
    private int id;
    /**
     * Declared as Object, so it keeps whatever value was assigned and callers must check the
     * runtime type before casting; sequenceCode, sequenceNum and orderExpressDetails work the same
     * way.
     */
    private Object orderId;
    /**
     * A long, while id and pharmacyId are int and so cannot hold values above 2147483647.
     */
    private long memberId;
    /**
     * Reached through getReceiveName/setReceiveName; drugUserSex, drugUserAge and
     * drugUserTelephone are likewise exposed as ReceiveSex, ReceiveAge and Telephone.
     */
    private String drugUserName;
    private String drugUserSex;
    /**
     * An int that defaults to 0, so an age that was never set reads the same as a real 0.
     */
    private int drugUserAge;
    private String drugUserTelephone;
    private int shipMethodId;
    private String provinceName;
    private String cityName;
    private String districtName;
    private String townshipName;
    private String detailAddr;
    private int source;
    /**
     * orderStatus, auditStatus and statusStr are independent fields; setting one never updates the
     * others, so a caller changing a status must set the text as well.
     */
    private int orderStatus;
    private int auditStatus;
    private String statusStr;
    private int orderServiceType;
    /**
     * Kept as text in whatever format was assigned; nothing here parses or checks it.
     */
    private String createTime;
    private int pharmacyId;
    private Object sequenceCode;
    private Object sequenceNum;
    private Object orderExpressDetails;
    /**
     * Starts at -1 rather than the int default 0, so a value that was never set can be told apart
     * from an explicit 0.
     */
    private int isVideo = -1;
    /**
     * Separate from the limitNum on each ListBean; neither value is checked against the other or
     * against quantity.
     */
    private int limitNum;
    private String pharmacyName;
    /**
     * Coordinates are strings, so callers must parse them before any distance maths, and no range
     * check is applied.
     */
    private String longitude;
    private String latitude;
    private String pharmProvince;
    private String pharmCity;
    private String pharmDivision;
    private String pharmAddress;
    /**
     * Pharmacy coordinates are strings too, parsed by the caller like longitude and latitude.
     */
    private String pharmLongitude;
    private String pharmLatitude;
    /**
     * Exposed only through getList/setList, so an accessor-based mapper sees the property as list
     * while a field-based one sees goodsList.
     */
    private List<ListBean> goodsList;

    public String getPrescriptionPath() {
        return prescriptionPath;
    }

    public void setPrescriptionPath(String prescriptionPath) {
        this.prescriptionPath = prescriptionPath;
    }

    public String getInterviewId() {
        return interviewId;
    }

    public void setInterviewId(String interviewId) {
        this.interviewId = interviewId;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public Object getOrderId() {
        return orderId;
    }

    public void setOrderId(Object orderId) {
        this.orderId = orderId;
    }

    public long getMemberId() {
        return memberId;
    }

    public void setMemberId(long memberId) {
        this.memberId = memberId;
    }

    /**
     * Returns drugUserName; the accessor name and the field name differ.
     */
    public String getReceiveName() {
        return drugUserName;
    }

    public void setReceiveName(String receiveName) {
        this.drugUserName = receiveName;
    }

    public String getReceiveSex() {
        return drugUserSex;
    }

    public void setReceiveSex(String receiveSex) {
        this.drugUserSex = receiveSex;
    }

    public int getReceiveAge() {
        return drugUserAge;
    }

    public void setReceiveAge(int receiveAge) {
        this.drugUserAge = receiveAge;
    }

    public int getShipMethodId() {
        return shipMethodId;
    }

    public void setShipMethodId(int shipMethodId) {
        this.shipMethodId = shipMethodId;
    }

    public String getProvinceName() {
        return provinceName;
    }

    public void setProvinceName(String provinceName) {
        this.provinceName = provinceName;
    }

    public String getCityName() {
        return cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public String getDistrictName() {
        return districtName;
    }

    public void setDistrictName(String districtName) {
        this.districtName = districtName;
    }

    public String getDetailAddr() {
        return detailAddr;
    }

    public void setDetailAddr(String detailAddr) {
        this.detailAddr = detailAddr;
    }

    /**
     * Returns drugUserTelephone.
     */
    public String getTelephone() {
        return drugUserTelephone;
    }

    public void setTelephone(String telephone) {
        this.drugUserTelephone = telephone;
    }

    public int getSource() {
        return source;
    }

    public void setSource(int source) {
        this.source = source;
    }

    public int getAuditStatus() {
        return auditStatus;
    }

    public void setAuditStatus(int auditStatus) {
        this.auditStatus = auditStatus;
    }

    public int getOrderStatus() {
        return orderStatus;
    }

    public void setOrderStatus(int orderStatus) {
        this.orderStatus = orderStatus;
    }

    public String getStatusStr() {
        return statusStr;
    }

    public void setStatusStr(String statusStr) {
        this.statusStr = statusStr;
    }

    public int getOrderServiceType() {
        return orderServiceType;
    }

    public void setOrderServiceType(int orderServiceType) {
        this.orderServiceType = orderServiceType;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public int getPharmacyId() {
        return pharmacyId;
    }

    public void setPharmacyId(int pharmacyId) {
        this.pharmacyId = pharmacyId;
    }

    public Object getSequenceCode() {
        return sequenceCode;
    }

    public void setSequenceCode(Object sequenceCode) {
        this.sequenceCode = sequenceCode;
    }

    public Object getSequenceNum() {
        return sequenceNum;
    }

    public void setSequenceNum(Object sequenceNum) {
        this.sequenceNum = sequenceNum;
    }

    /**
     * True only when the stored value is exactly 1: 1 gives true, 0 gives false and the default -1
     * also gives false, so use getIsVideo when unset must be told apart from 0.
     */
    public boolean isVideo() {
        return isVideo == 1;
    }

    public int getIsVideo() {
        return isVideo;
    }

    public void setIsVideo(int isVideo) {
        this.isVideo = isVideo;
    }

    public int getLimitNum() {
        return limitNum;
    }

    public void setLimitNum(int limitNum) {
        this.limitNum = limitNum;
    }

    public String getPharmacyName() {
        return pharmacyName;
    }

    public void setPharmacyName(String pharmacyName) {
        this.pharmacyName = pharmacyName;
    }

    public String getLongitude() {
        return longitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public String getLatitude() {
        return latitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public String getPharmProvince() {
        return pharmProvince;
    }

    public void setPharmProvince(String pharmProvince) {
        this.pharmProvince = pharmProvince;
    }

    public String getPharmCity() {
        return pharmCity;
    }

    public void setPharmCity(String pharmCity) {
        this.pharmCity = pharmCity;
    }

    public String getPharmDivision() {
        return pharmDivision;
    }

    public void setPharmDivision(String pharmDivision) {
        this.pharmDivision = pharmDivision;
    }

    public String getPharmAddress() {
        return pharmAddress;
    }

    public void setPharmAddress(String pharmAddress) {
        this.pharmAddress = pharmAddress;
    }

    public String getPharmLongitude() {
        return pharmLongitude;
    }

    public void setPharmLongitude(String pharmLongitude) {
        this.pharmLongitude = pharmLongitude;
    }

    public String getPharmLatitude() {
        return pharmLatitude;
    }

    public void setPharmLatitude(String pharmLatitude) {
        this.pharmLatitude = pharmLatitude;
    }

    public String getTownshipName() {
        return townshipName;
    }

    public void setTownshipName(String townshipName) {
        this.townshipName = townshipName;
    }

    public Object getOrderExpressDetails() {
        return orderExpressDetails;
    }

    public void setOrderExpressDetails(Object orderExpressDetails) {
        this.orderExpressDetails = orderExpressDetails;
    }

    /**
     * Returns the stored list itself, so changes made by the caller show in the bean; it is null
     * until a list is assigned.
     */
    public List<ListBean> getList() {

        return goodsList;
    }

    /**
     * Accepts only an ArrayList, so a List of another type must be copied into an ArrayList first;
     * the reference is stored without a copy.
     */
    public void setList(ArrayList<ListBean> list) {
        this.goodsList = list;
    }


    /**
     * Static, so a line can be created without an enclosing order; it is Serializable so the outer
     * bean's list can be serialized with it.
     */
    public static class ListBean implements Serializable {

        private long cartId;
        /**
         * Its accessors are isLink()/setLink, which gives the bean property name link rather than
         * isLink.
         */
        private boolean isLink;
        private int goodsId;
        /**
         * A double, so sums follow binary floating point: 0.1 + 0.2 gives 0.30000000000000004, and
         * totals should be rounded before display.
         */
        private double totalGoodsAmount;
        /**
         * Nothing here relates quantity to totalGoodsAmount; each holds what was set.
         */
        private int quantity;
        /**
         * Object-typed like orderId, so callers must check its runtime type before use.
         */
        private Object mealId;
        private String goodsName;
        /**
         * Exposed as getGoodsSpec/setGoodsSpec.
         */
        private String spec;
        /**
         * Exposed as getGoodsImage/setGoodsImage.
         */
        private String thumbnailPic;
        /**
         * Per-line limit, stored apart from the order-level limitNum.
         */
        private int limitNum;


        public long getCartId() {
            return cartId;
        }

        public void setCartId(long cartId) {
            this.cartId = cartId;
        }

        public boolean isLink() {
            return isLink;
        }

        public void setLink(boolean link) {
            isLink = link;
        }

        public int getGoodsId() {
            return goodsId;
        }

        public void setGoodsId(int goodsId) {
            this.goodsId = goodsId;
        }

        public double getTotalGoodsAmount() {
            return totalGoodsAmount;
        }

        public void setTotalGoodsAmount(double totalGoodsAmount) {
            this.totalGoodsAmount = totalGoodsAmount;
        }

        public int getQuantity() {
            return quantity;
        }

        public void setQuantity(int quantity) {
            this.quantity = quantity;
        }

        public Object getMealId() {
            return mealId;
        }

        public void setMealId(Object mealId) {
            this.mealId = mealId;
        }

        public String getGoodsName() {
            return goodsName;
        }

        public void setGoodsName(String goodsName) {
            this.goodsName = goodsName;
        }

        public String getGoodsSpec() {
            return spec;
        }

        public void setGoodsSpec(String goodsSpec) {
            this.spec = goodsSpec;
        }

        public String getGoodsImage() {
            return thumbnailPic;
        }

        public void setGoodsImage(String goodsImage) {
            this.thumbnailPic = goodsImage;
        }

        public int getLimitNum() {
            return limitNum;
        }

        public void setLimitNum(int limitNum) {
            this.limitNum = limitNum;
        }
    }

}
