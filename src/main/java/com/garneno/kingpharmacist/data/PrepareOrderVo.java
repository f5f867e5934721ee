/*
 * Gathers what an order-preparation step hands back in one object: the cart goods, the pharmacy,
 * the coupon, payment and delivery option lists, a purchase prompt, a subtotal, a point total and
 * two int codes. Each field is stored and returned by reference, so a caller that changes a
 * returned list changes the one held here.
 */
package com.garneno.kingpharmacist.data;

import java.util.List;
import java.util.ArrayList;


public class PrepareOrderVo extends Base {

    private static final long serialVersionUID = 1L;

    private List<Coupon> coupon;
    private List<PaymentMode> payment;
    private List<DeliveryType> shipping;
    /**
     * An int rather than a boolean, so it holds whatever number is set, and it starts at 0.
     */
    private int isGoodConsult;
    private List<Goods> listCart;
    private Pharmacy pharmacy;
    private String purchasePrompt;
    /**
     * Boxed Float, so a subtotal that was never set stays null; unboxing getTotalSubAmount() into
     * a float without a null check throws a NullPointerException.
     */
    private Float totalSubAmount;
    /**
     * Primitive ints start at 0, so an unset point total or offline value reads as 0, not as
     * absent.
     */
    private int totalPoint;
    private int offline;

    public List<Coupon> getCoupon() {
        return coupon;
    }

    public void setCoupon(List<Coupon> coupon) {
        this.coupon = coupon;
    }

    public List<PaymentMode> getPayment() {
        return payment;
    }

    public void setPayment(List<PaymentMode> payment) {
        this.payment = payment;
    }

    public List<DeliveryType> getShipping() {
        return shipping;
    }

    public void setShipping(List<DeliveryType> shipping) {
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

    public Pharmacy getPharmacy() {
        return pharmacy;
    }

    public void setPharmacy(Pharmacy pharmacy) {
        this.pharmacy = pharmacy;
    }

    public String getPurchasePrompt() {
        return purchasePrompt;
    }

    public void setPurchasePrompt(String purchasePrompt) {
        this.purchasePrompt = purchasePrompt;
    }

    public Float getTotalSubAmount() {
        return totalSubAmount;
    }

    public void setTotalSubAmount(Float totalSubAmount) {
        this.totalSubAmount = totalSubAmount;
    }

    public int getTotalPoint() {
        return totalPoint;
    }

    public void setTotalPoint(int totalPoint) {
        this.totalPoint = totalPoint;
    }

    public int getOffline() {
        return offline;
    }

    public void setOffline(int offline) {
        this.offline = offline;
    }

}
