package com.garneno.kingpharmacist.data;

import java.util.List;
import java.util.ArrayList;


public class PrepareOrderVo extends Base {

    private static final long serialVersionUID = 1L;

    private String coupon;
    private String payment;
    private String shipping;
    private int isGoodConsult;
    private List<Goods> listCart;
    private String pharmacy;
    private String purchasePrompt;
    private String totalSubAmount;
    private String totalPoint;
    private int offline;

    public String getCoupon() {
        return coupon;
    }

    public void setCoupon(String coupon) {
        this.coupon = coupon;
    }

    public String getPayment() {
        return payment;
    }

    public void setPayment(String payment) {
        this.payment = payment;
    }

    public String getShipping() {
        return shipping;
    }

    public void setShipping(String shipping) {
        this.shipping = shipping;
    }

    public int getIsGoodConsult() {
        return isGoodConsult;
    }

    public void setIsGoodConsult(int isGoodConsult) {
        this.isGoodConsult = isGoodConsult;
    }

    public List<Goods> getListCart() {
        return listCart;
    }

    public void setListCart(List<Goods> listCart) {
        this.listCart = listCart;
    }

    public String getPharmacy() {
        return pharmacy;
    }

    public void setPharmacy(String pharmacy) {
        this.pharmacy = pharmacy;
    }

    public String getPurchasePrompt() {
        return purchasePrompt;
    }

    public void setPurchasePrompt(String purchasePrompt) {
        this.purchasePrompt = purchasePrompt;
    }

    public String getTotalSubAmount() {
        return totalSubAmount;
    }

    public void setTotalSubAmount(String totalSubAmount) {
        this.totalSubAmount = totalSubAmount;
    }

    public String getTotalPoint() {
        return totalPoint;
    }

    public void setTotalPoint(String totalPoint) {
        this.totalPoint = totalPoint;
    }

    public int getOffline() {
        return offline;
    }

    public void setOffline(int offline) {
        this.offline = offline;
    }

}
