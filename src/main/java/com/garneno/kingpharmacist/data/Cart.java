package com.garneno.kingpharmacist.data;

import java.util.List;
import java.util.ArrayList;


public class Cart extends Base {

    private static final long serialVersionUID = 1L;

    private String pharmacy;
    private List<ListAc> listActivity;
    private List<Goods> listCart;
    private long pharmacyId;
    private String toListViewShowDate;
    private String couponString;
    private String couponTitle;
    private String couponUrl;
    private String pharmacyName;
    private int isCoupon;
    private int selectedGoodsCount;
    private String selectedGoodsMoney;

    public String getPharmacy() {
        return pharmacy;
    }

    public void setPharmacy(String pharmacy) {
        this.pharmacy = pharmacy;
    }

    public List<ListAc> getListActivity() {
        return listActivity;
    }

    public void setListActivity(List<ListAc> listActivity) {
        this.listActivity = listActivity;
    }

    public List<Goods> getListCart() {
        return listCart;
    }

    public void setListCart(List<Goods> listCart) {
        this.listCart = listCart;
    }

    public long getPharmacyId() {
        return pharmacyId;
    }

    public void setPharmacyId(long pharmacyId) {
        this.pharmacyId = pharmacyId;
    }

    public String getToListViewShowDate() {
        return toListViewShowDate;
    }

    public void setToListViewShowDate(String toListViewShowDate) {
        this.toListViewShowDate = toListViewShowDate;
    }

    public String getCouponString() {
        return couponString;
    }

    public void setCouponString(String couponString) {
        this.couponString = couponString;
    }

    public String getCouponTitle() {
        return couponTitle;
    }

    public void setCouponTitle(String couponTitle) {
        this.couponTitle = couponTitle;
    }

    public String getCouponUrl() {
        return couponUrl;
    }

    public void setCouponUrl(String couponUrl) {
        this.couponUrl = couponUrl;
    }

    public String getPharmacyName() {
        return pharmacyName;
    }

    public void setPharmacyName(String pharmacyName) {
        this.pharmacyName = pharmacyName;
    }

    public int getIsCoupon() {
        return isCoupon;
    }

    public void setIsCoupon(int isCoupon) {
        this.isCoupon = isCoupon;
    }

    public int getSelectedGoodsCount() {
        return selectedGoodsCount;
    }

    public void setSelectedGoodsCount(int selectedGoodsCount) {
        this.selectedGoodsCount = selectedGoodsCount;
    }

    public String getSelectedGoodsMoney() {
        return selectedGoodsMoney;
    }

    public void setSelectedGoodsMoney(String selectedGoodsMoney) {
        this.selectedGoodsMoney = selectedGoodsMoney;
    }

}
