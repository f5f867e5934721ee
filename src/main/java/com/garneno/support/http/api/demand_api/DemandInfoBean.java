/*
 * Holds one filed prescription need: its id, creation time, status text and display flags; the
 * patient and delivery fields; the pharmacy; a video-consultation link; and the goods lines in
 * ListBean. Unlike the reply models it implements Serializable directly rather than being wrapped
 * in BaseModel. Several patient and pharmacy fields have setters, so the object can be edited in
 * place, while the address, location and status fields are read-only. isVideo is stored as an int
 * and can be read either raw or as a boolean that is true only for 1.
 */
package com.garneno.support.http.api.demand_api;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * A prescription need the user has filed.
 */
public class DemandInfoBean implements Serializable {
    private int id;
    private String createTime;
    private String statusStr;
    /**
     * showDelete and showAgainRegist have getters but no setters, so they keep whatever they were
     * filled with and are false otherwise.
     */
    private boolean showDelete;
    private boolean showAgainRegist;

    public int getId() {
        return id;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getStatusStr() {
        return statusStr;
    }

    public boolean isShowDelete() {
        return showDelete;
    }

    public boolean isShowAgainRegist() {
        return showAgainRegist;
    }

    /**
     * latitude and longitude are Strings, so they must be parsed before any numeric use, and a
     * null or non-numeric value has to be handled there.
     */
    private String cityName;
    private String detailAddr;
    private String districtName;
    private String latitude;
    private String longitude;
    private String prescriptionPath;
    private String provinceName;
    private int receiveAge;
    private String receiveName;
    private int shipMethodId;
    private String telephone;
    private String townshipName;
    /**
     * This need-level limitNum is separate from the per-line limitNum in ListBean; the two are not
     * linked, and each defaults to 0.
     */
    private int limitNum;

    public String getCityName() {
        return cityName;
    }

    public String getDetailAddr() {
        return detailAddr;
    }

    public String getDistrictName() {
        return districtName;
    }

    public String getLatitude() {
        return latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public String getPrescriptionPath() {
        return prescriptionPath;
    }

    public void setPrescriptionPath(String prescriptionPath) {
        this.prescriptionPath = prescriptionPath;
    }

    public String getProvinceName() {
        return provinceName;
    }

    public int getReceiveAge() {
        return receiveAge;
    }

    public void setReceiveAge(int receiveAge) {
        this.receiveAge = receiveAge;
    }

    public String getReceiveName() {
        return receiveName;
    }

    public void setReceiveName(String receiveName) {
        this.receiveName = receiveName;
    }

    public int getShipMethodId() {
        return shipMethodId;
    }

    public String getTelephone() {
        return telephone;
    }

    public void setTelephone(String telephone) {
        this.telephone = telephone;
    }

    public String getTownshipName() {
        return townshipName;
    }

    public int getLimitNum() {
        return limitNum;
    }

    public void setLimitNum(int limitNum) {
        this.limitNum = limitNum;
    }
    /**
     * The field, getter and setter all use ArrayList rather than List, so callers must supply an
     * ArrayList. The setter stores the given list itself, so later changes to that list show here,
     * and the field is null until it is set.
     */
    private ArrayList<ListBean> list;
    private String pharmacyName;

    public ArrayList<ListBean> getList() {
        return list;
    }

    public void setList(ArrayList<ListBean> list) {
        this.list = list;
    }

    public String getPharmacyName() {
        return pharmacyName;
    }

    public void setPharmacyName(String pharmacyName) {
        this.pharmacyName = pharmacyName;
    }
    private String interviewId;
    /**
     * pharmacyId is an int here, while ReqBodyCommitDemand.setPharmacyId takes a long; passing it
     * there widens without loss.
     */
    private int pharmacyId;
    private String receiveSex;

    public String getInterviewId() {
        return interviewId;
    }

    public void setInterviewId(String interviewId) {
        this.interviewId = interviewId;
    }

    public int getPharmacyId() {
        return pharmacyId;
    }

    public void setPharmacyId(int pharmacyId) {
        this.pharmacyId = pharmacyId;
    }

    public String getReceiveSex() {
        return receiveSex;
    }

    public void setReceiveSex(String receiveSex) {
        this.receiveSex = receiveSex;
    }

    /**
     * The raw int is kept alongside isVideo(), which is true only when it equals 1, so 0, 2 or any
     * other value all read as false there. ReqBodyCommitDemand takes the flag as a String, so it
     * must be converted before it is passed on.
     */
    private int isVideo;

    /** Whether the demand comes from a video consultation. */
    public boolean isVideo() {
        return isVideo == 1;
    }

    public int getIsVideo() {
        return isVideo;
    }

    public void setIsVideo(int isVideo) {
        this.isVideo = isVideo;
    }

    public static class ListBean implements Serializable {
        /**
         * link has a getter only, so it cannot be changed on the held object and is false unless
         * it is filled.
         */
        private boolean link;

        public boolean isLink() {
            return link;
        }


        /**
         * Reads the int isPrescription field declared further down; only the value 1 gives true,
         * and getIsPrescription returns the raw number.
         */
        public boolean isPrescription() {
            return isPrescription == 1;
        }
        private double totalGoodsAmount;

        public double getTotalGoodsAmount() {
            return totalGoodsAmount;
        }

        public void setTotalGoodsAmount(double totalGoodsAmount) {
            this.totalGoodsAmount = totalGoodsAmount;
        }
        /**
         * cartId is a long, as in DemandBean's cart lines, while goodsId is an int. Each line's
         * limitNum and quantity are kept apart, and nothing here stops quantity from going past
         * limitNum.
         */
        private long cartId;
        private int goodsId;
        private String goodsImage;
        private String goodsName;
        private String goodsSpec;
        private int isPrescription;
        private int limitNum;
        private int quantity;

        public long getCartId() {
            return cartId;
        }

        public void setCartId(long cartId) {
            this.cartId = cartId;
        }

        public int getGoodsId() {
            return goodsId;
        }

        public void setGoodsId(int goodsId) {
            this.goodsId = goodsId;
        }

        public String getGoodsImage() {
            return goodsImage;
        }

        public void setGoodsImage(String goodsImage) {
            this.goodsImage = goodsImage;
        }

        public String getGoodsName() {
            return goodsName;
        }

        public void setGoodsName(String goodsName) {
            this.goodsName = goodsName;
        }

        public String getGoodsSpec() {
            return goodsSpec;
        }

        public void setGoodsSpec(String goodsSpec) {
            this.goodsSpec = goodsSpec;
        }

        public int getIsPrescription() {
            return isPrescription;
        }

        public void setIsPrescription(int isPrescription) {
            this.isPrescription = isPrescription;
        }

        public int getLimitNum() {
            return limitNum;
        }

        public void setLimitNum(int limitNum) {
            this.limitNum = limitNum;
        }

        public int getQuantity() {
            return quantity;
        }

        public void setQuantity(int quantity) {
            this.quantity = quantity;
        }
    }
}
