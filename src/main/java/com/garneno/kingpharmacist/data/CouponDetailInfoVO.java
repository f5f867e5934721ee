/*
 * Adds detail fields to the coupon data of CouponReceiveListVO: pharmacy and goods counts,
 * description, quantity, business text, a Pharmacy, two all-or-not flags, an activity type and a
 * points value. isMobilePointCost is true only for activity type 12. Equality and hashing start
 * from the parent's result and then add the detail fields, without activityType and costPoints.
 */
package com.garneno.kingpharmacist.data;

public class CouponDetailInfoVO extends CouponReceiveListVO {
    private Long pharmSum;
    private String des;
    private String quantity;
    private String bussinessDesc;
    private Integer goodsSum;
    private Pharmacy pharmacy;
    private Integer isGoodsAll;
    private Integer isPharmAll;
    private Integer activityType;
    /**
     * Kept as text, not as a number.
     */
    private String costPoints;
    /**
     * The null check runs first, so unboxing a null activityType cannot throw; e.g. 12 gives true,
     * while null or 7 give false.
     */
    public boolean isMobilePointCost() {
        return this.activityType!=null && this.activityType==12;
    }

    public Integer getActivityType() {
        return activityType;
    }
    
    public void setActivityType(Integer activityType) {
        this.activityType = activityType;
    }

    public String getCostPoints() {
        return costPoints;
    }

    public void setCostPoints(String costPoints) {
        this.costPoints = costPoints;
    }

    public Long getPharmSum() {
        return pharmSum;
    }

    public void setPharmSum(Long pharmSum) {
        this.pharmSum = pharmSum;
    }

    public String getDes() {
        return des;
    }

    public void setDes(String des) {
        this.des = des;
    }

    public String getQuantity() {
        return quantity;
    }

    public void setQuantity(String quantity) {
        this.quantity = quantity;
    }

    public String getBussinessDesc() {
        return bussinessDesc;
    }

    public void setBussinessDesc(String bussinessDesc) {
        this.bussinessDesc = bussinessDesc;
    }

    public Integer getGoodsSum() {
        return goodsSum;
    }

    public void setGoodsSum(Integer goodsSum) {
        this.goodsSum = goodsSum;
    }

    public Pharmacy getPharmacy() {
        return pharmacy;
    }

    public void setPharmacy(Pharmacy pharmacy) {
        this.pharmacy = pharmacy;
    }

    public Integer getIsGoodsAll() {
        return isGoodsAll;
    }

    public void setIsGoodsAll(Integer isGoodsAll) {
        this.isGoodsAll = isGoodsAll;
    }

    public Integer getIsPharmAll() {
        return isPharmAll;
    }

    public void setIsPharmAll(Integer isPharmAll) {
        this.isPharmAll = isPharmAll;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        // The parent check repeats the class test and compares the shared coupon fields before any
        // detail field is read.
        if (!super.equals(o)) return false;

        CouponDetailInfoVO that = (CouponDetailInfoVO) o;

        // Only these eight detail fields count here; activityType and costPoints do not, so
        // objects that differ only in those two are equal.
        if (pharmSum != null ? !pharmSum.equals(that.pharmSum) : that.pharmSum != null) return false;
        if (des != null ? !des.equals(that.des) : that.des != null) return false;
        if (quantity != null ? !quantity.equals(that.quantity) : that.quantity != null) return false;
        if (bussinessDesc != null ? !bussinessDesc.equals(that.bussinessDesc) : that.bussinessDesc != null)
            return false;
        if (goodsSum != null ? !goodsSum.equals(that.goodsSum) : that.goodsSum != null) return false;
        if (pharmacy != null ? !pharmacy.equals(that.pharmacy) : that.pharmacy != null) return false;
        if (isGoodsAll != null ? !isGoodsAll.equals(that.isGoodsAll) : that.isGoodsAll != null) return false;
        return !(isPharmAll != null ? !isPharmAll.equals(that.isPharmAll) : that.isPharmAll != null);

    }

    @Override
    public int hashCode() {
        // Seeds the hash with the parent's, so fields of both levels feed it; activityType and
        // costPoints stay out, as they do in equals.
        int result = super.hashCode();
        result = 31 * result + (pharmSum != null ? pharmSum.hashCode() : 0);
        result = 31 * result + (des != null ? des.hashCode() : 0);
        result = 31 * result + (quantity != null ? quantity.hashCode() : 0);
        result = 31 * result + (bussinessDesc != null ? bussinessDesc.hashCode() : 0);
        result = 31 * result + (goodsSum != null ? goodsSum.hashCode() : 0);
        result = 31 * result + (pharmacy != null ? pharmacy.hashCode() : 0);
        result = 31 * result + (isGoodsAll != null ? isGoodsAll.hashCode() : 0);
        result = 31 * result + (isPharmAll != null ? isPharmAll.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        // Prints only this class's eight detail fields, not the parent's fields, activityType or
        // costPoints.
        return "CouponDetailInfoVO{" +
                "pharmSum=" + pharmSum +
                ", des='" + des + '\'' +
                ", quantity='" + quantity + '\'' +
                ", bussinessDesc='" + bussinessDesc + '\'' +
                ", goodsSum=" + goodsSum +
                ", pharmacy=" + pharmacy +
                ", isGoodsAll=" + isGoodsAll +
                ", isPharmAll=" + isPharmAll +
                '}';
    }
}
