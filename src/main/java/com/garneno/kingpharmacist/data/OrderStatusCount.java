/*
 * Five separate int counters, named pay, pending, stay, evaluate and coupon, each set and read on
 * its own; none is summed or derived from another here.
 */
package com.garneno.kingpharmacist.data;

import java.util.List;
import java.util.ArrayList;


public class OrderStatusCount extends Base {

    private static final long serialVersionUID = 1L;

    /**
     * All five default to 0, so a count that was never set cannot be told apart from a real zero.
     */
    private int pay;
    private int pending;
    private int stay;
    private int evaluate;
    private int coupon;

    public int getPay() {
        return pay;
    }

    public void setPay(int pay) {
        this.pay = pay;
    }

    public int getPending() {
        return pending;
    }

    public void setPending(int pending) {
        this.pending = pending;
    }

    public int getStay() {
        return stay;
    }

    public void setStay(int stay) {
        this.stay = stay;
    }

    public int getEvaluate() {
        return evaluate;
    }

    public void setEvaluate(int evaluate) {
        this.evaluate = evaluate;
    }

    public int getCoupon() {
        return coupon;
    }

    public void setCoupon(int coupon) {
        this.coupon = coupon;
    }

}
