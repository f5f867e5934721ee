/*
 * Bean for one coupon list entry: type, name, remark, three time texts, id, status, cost and
 * discount rate, each with a plain getter and setter.
 */
package com.garneno.kingpharmacist.data;

import java.math.BigDecimal;
import java.util.List;
import java.util.ArrayList;


public class CouponListVO extends Base {

    private static final long serialVersionUID = 1L;

    /**
     * Boxed, so null when absent; unboxing a null type throws NullPointerException.
     */
    private Integer couponType;
    private String couponName;
    private String remark;
    /**
     * The three time fields are plain strings; nothing here parses them or checks start against
     * end.
     */
    private String memcTime;
    private String memcStartTime;
    private String memcEndTime;
    private long couponId;
    /**
     * Primitive status, 0 when unset; the bean gives its values no meaning.
     */
    private int couponStatus;
    /**
     * BigDecimal keeps the cost exact, unlike the float amounts in other beans; null until set.
     */
    private BigDecimal cost;
    /**
     * The rate is text, not a number, so callers convert it themselves.
     */
    private String discountRate;

    public Integer getCouponType() {
        return couponType;
    }

    public void setCouponType(Integer couponType) {
        this.couponType = couponType;
    }

    public String getCouponName() {
        return couponName;
    }

    public void setCouponName(String couponName) {
        this.couponName = couponName;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getMemcTime() {
        return memcTime;
    }

    public void setMemcTime(String memcTime) {
        this.memcTime = memcTime;
    }

    public String getMemcStartTime() {
        return memcStartTime;
    }

    public void setMemcStartTime(String memcStartTime) {
        this.memcStartTime = memcStartTime;
    }

    public String getMemcEndTime() {
        return memcEndTime;
    }

    public void setMemcEndTime(String memcEndTime) {
        this.memcEndTime = memcEndTime;
    }

    public long getCouponId() {
        return couponId;
    }

    public void setCouponId(long couponId) {
        this.couponId = couponId;
    }

    public int getCouponStatus() {
        return couponStatus;
    }

    public void setCouponStatus(int couponStatus) {
        this.couponStatus = couponStatus;
    }

    public BigDecimal getCost() {
        return cost;
    }

    public void setCost(BigDecimal cost) {
        this.cost = cost;
    }

    public String getDiscountRate() {
        return discountRate;
    }

    public void setDiscountRate(String discountRate) {
        this.discountRate = discountRate;
    }

}
