package com.garneno.support.http.api.demand_api;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * A prescription need the user has filed.
 */
public class DemandInfoBean implements Serializable {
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

    private int isVideo;

    /** Whether the demand comes from a video consultation. */
    public boolean isVideo() {
        return isVideo == 1;
    }

    public void setIsVideo(int isVideo) {
        this.isVideo = isVideo;
    }

    public static class ListBean implements Serializable {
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
