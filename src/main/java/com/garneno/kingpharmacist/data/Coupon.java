/*
 * Holds one coupon for coupon selection on a cart: id, name, threshold, amount, validity times,
 * discount rate and cap, selection flag, usability text and the goods it applies to. The class has
 * no logic beyond accessors. Equality and hashing cover every field, with float fields compared
 * through Float.compare. toString leaves out the goods list.
 */
package com.garneno.kingpharmacist.data;

import java.util.List;

public class Coupon extends Base {
    /**
     * Fixed serialization id; getSerialVersionUID returns the same value as its own literal, so
     * change both together.
     */
    private static final long serialVersionUID = 1768784413747072480L;
    /**
     * 优惠券id
     */
    private String couponId;
    /**
     * 优惠券名
     */
    private String couponName;
    /**
     * 满多少才能用优惠券
     */
    private float condition;
    /**
     * 优惠券价格
     */
    private float cost;
    /**
     * 优惠券使用开始时间
     */
    private String memcStartTime;
    /**
     * 优惠券使用结束时间
     */
    private String memcEndTime;
    /**
     * 是否选中该优惠券
     */
    private boolean checked;
    /**
     * 优惠券签名
     */
    private String memcCode;
    /**
     * 是否默认
     */
    private int isDefault;
    /**
     * 优惠券类型
     */
    private int couponStyle;
    /**
     * 优惠券折扣
     */
    private float discountRate;
    /**
     * 折扣金额上限
     */
    private float capCost;
    /**
     * 是否可用
     */
    private String canUse = "0";
    /**
     * Free text kept with the coupon; it takes part in equals, hashCode and toString.
     */
    private String reason;
    /**
     * List of Goods stored by reference and compared element by element in equals.
     */
    private List<Goods> listCartCanUse;


    public List<Goods> getListCartCanUse() {
        return listCartCanUse;
    }

    public void setListCartCanUse(List<Goods> listCartCanUse) {
        this.listCartCanUse = listCartCanUse;
    }

    /**
     * Returns "0" until setCanUse is called, since the field starts with that value; the setter
     * stores whatever it gets, null included.
     */
    public String getCanUse() {
        return canUse;
    }

    public void setCanUse(String canUse) {
        this.canUse = canUse;
    }

    public String getReason() {
        return reason;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    /**
     * Static copy of the serialization id written as a literal, not a read of the field.
     */
    public static long getSerialVersionUID() {
        return 1768784413747072480L;
    }

    public String getCouponId() {
        return couponId;
    }

    public void setCouponId(String couponId) {
        this.couponId = couponId;
    }

    public String getCouponName() {
        return couponName;
    }

    public void setCouponName(String couponName) {
        this.couponName = couponName;
    }

    public float getCondition() {
        return condition;
    }

    public void setCondition(float condition) {
        this.condition = condition;
    }

    public float getCost() {
        return cost;
    }

    public void setCost(float cost) {
        this.cost = cost;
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

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public String getMemcCode() {
        return memcCode;
    }

    public void setMemcCode(String memcCode) {
        this.memcCode = memcCode;
    }

    public int getIsDefault() {
        return isDefault;
    }

    public void setIsDefault(int isDefault) {
        this.isDefault = isDefault;
    }

    public int getCouponStyle() {
        return couponStyle;
    }

    public void setCouponStyle(int couponStyle) {
        this.couponStyle = couponStyle;
    }

    public float getDiscountRate() {
        return discountRate;
    }

    public void setDiscountRate(float discountRate) {
        this.discountRate = discountRate;
    }

    public float getCapCost() {
        return capCost;
    }

    public void setCapCost(float capCost) {
        this.capCost = capCost;
    }

    @Override
    public boolean equals(Object o) {
        // Checks primitive fields first, then the strings and the goods list with null-safe
        // equals; two nulls count as equal.
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        Coupon coupon = (Coupon) o;

        // Float.compare treats NaN as equal to NaN and 0.0f as different from -0.0f, unlike the ==
        // operator.
        if (Float.compare(coupon.condition, condition) != 0) return false;
        if (Float.compare(coupon.cost, cost) != 0) return false;
        if (checked != coupon.checked) return false;
        if (isDefault != coupon.isDefault) return false;
        if (couponStyle != coupon.couponStyle) return false;
        if (Float.compare(coupon.discountRate, discountRate) != 0) return false;
        if (Float.compare(coupon.capCost, capCost) != 0) return false;
        if (couponId != null ? !couponId.equals(coupon.couponId) : coupon.couponId != null) return false;
        if (couponName != null ? !couponName.equals(coupon.couponName) : coupon.couponName != null) return false;
        if (memcStartTime != null ? !memcStartTime.equals(coupon.memcStartTime) : coupon.memcStartTime != null)
            return false;
        if (memcEndTime != null ? !memcEndTime.equals(coupon.memcEndTime) : coupon.memcEndTime != null) return false;
        if (memcCode != null ? !memcCode.equals(coupon.memcCode) : coupon.memcCode != null) return false;
        if (canUse != null ? !canUse.equals(coupon.canUse) : coupon.canUse != null) return false;
        if (reason != null ? !reason.equals(coupon.reason) : coupon.reason != null) return false;
        return !(listCartCanUse != null ? !listCartCanUse.equals(coupon.listCartCanUse) : coupon.listCartCanUse != null);

    }

    @Override
    public int hashCode() {
        int result = couponId != null ? couponId.hashCode() : 0;
        result = 31 * result + (couponName != null ? couponName.hashCode() : 0);
        // Zero adds 0; -0.0f also adds 0 because != sees it as equal to +0.0f, so objects that
        // equals tells apart may share a hash, which the hashCode contract allows.
        result = 31 * result + (condition != +0.0f ? Float.floatToIntBits(condition) : 0);
        result = 31 * result + (cost != +0.0f ? Float.floatToIntBits(cost) : 0);
        result = 31 * result + (memcStartTime != null ? memcStartTime.hashCode() : 0);
        result = 31 * result + (memcEndTime != null ? memcEndTime.hashCode() : 0);
        // The boolean is folded in as 1 or 0.
        result = 31 * result + (checked ? 1 : 0);
        result = 31 * result + (memcCode != null ? memcCode.hashCode() : 0);
        // Int fields are added as they are.
        result = 31 * result + isDefault;
        result = 31 * result + couponStyle;
        result = 31 * result + (discountRate != +0.0f ? Float.floatToIntBits(discountRate) : 0);
        result = 31 * result + (capCost != +0.0f ? Float.floatToIntBits(capCost) : 0);
        result = 31 * result + (canUse != null ? canUse.hashCode() : 0);
        result = 31 * result + (reason != null ? reason.hashCode() : 0);
        // The list hash depends on each Goods' hashCode and on their order.
        result = 31 * result + (listCartCanUse != null ? listCartCanUse.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        // Prints every field except listCartCanUse.
        return "Coupon{" +
                "couponId='" + couponId + '\'' +
                ", couponName='" + couponName + '\'' +
                ", condition=" + condition +
                ", cost=" + cost +
                ", memcStartTime='" + memcStartTime + '\'' +
                ", memcEndTime='" + memcEndTime + '\'' +
                ", checked=" + checked +
                ", memcCode='" + memcCode + '\'' +
                ", isDefault=" + isDefault +
                ", couponStyle=" + couponStyle +
                ", discountRate=" + discountRate +
                ", capCost=" + capCost +
                ", canUse='" + canUse + '\'' +
                ", reason='" + reason + '\'' +
                '}';
    }
}
