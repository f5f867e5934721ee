/*
 * Describes a coupon in a receive list: name, remark, received flag, id, validity and receiving
 * times, type, and issued and used counts. Two accessors normalise values: getCouponType returns
 * -1 for a missing type, and the quantity setters turn null into 0. equals, hashCode and toString
 * work on the raw fields, so the getter's -1 default plays no part in them. CouponDetailInfoVO
 * builds its own equality and hash on these.
 */
package com.garneno.kingpharmacist.data;

public class CouponReceiveListVO extends Base {
    /**
     * Fixed id for Java serialization of this class.
     */
    private static final long serialVersionUID = 2406804359201492302L;

    private String couponName;

    private String remark;

    /**
     * Boxed, so a value that was never set stays null.
     */
    private Integer isGet;

    private Long couponId;

    private String memcStartTime;

    private String memcEndTime;

    private Integer couponType;

    private String memcTime;

    private String receiveEnd;

    private String currentTime;

    private Integer genQuantity;

    private Integer usedQuantity;

    /**
     * A null type becomes -1, so callers can compare without a null check; e.g. an unset field
     * gives -1 and a stored 3 gives 3.
     */
    public Integer getCouponType() {
        return couponType==null?-1:couponType;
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

    public Integer getIsGet() {
        return isGet;
    }

    public void setIsGet(Integer isGet) {
        this.isGet = isGet;
    }

    public Long getCouponId() {
        return couponId;
    }

    public void setCouponId(Long couponId) {
        this.couponId = couponId;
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

    public String getMemcTime() {
        return memcTime;
    }

    public void setMemcTime(String memcTime) {
        this.memcTime = memcTime;
    }

    public String getReceiveEnd() {
        return receiveEnd;
    }

    public void setReceiveEnd(String receiveEnd) {
        this.receiveEnd = receiveEnd;
    }

    public String getCurrentTime() {
        return currentTime;
    }

    public void setCurrentTime(String currentTime) {
        this.currentTime = currentTime;
    }

    public Integer getGenQuantity() {
        return genQuantity;
    }

    /**
     * A null argument is stored as 0; before any call the field is still null and getGenQuantity
     * returns null.
     */
    public void setGenQuantity(Integer genQuantity) {
        this.genQuantity = genQuantity == null ? 0 : genQuantity;
    }

    public Integer getUsedQuantity() {
        return usedQuantity;
    }

    /**
     * Same rule as setGenQuantity: null becomes 0, but a field that was never set still reads as
     * null.
     */
    public void setUsedQuantity(Integer usedQuantity) {
        this.usedQuantity = usedQuantity == null ? 0 : usedQuantity;
    }

    /**
     * getClass must match, so a CouponDetailInfoVO never equals a plain CouponReceiveListVO even
     * when the shared fields agree.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        CouponReceiveListVO that = (CouponReceiveListVO) o;

        if (couponName != null ? !couponName.equals(that.couponName) : that.couponName != null) return false;
        if (remark != null ? !remark.equals(that.remark) : that.remark != null) return false;
        if (isGet != null ? !isGet.equals(that.isGet) : that.isGet != null) return false;
        if (couponId != null ? !couponId.equals(that.couponId) : that.couponId != null) return false;
        if (memcStartTime != null ? !memcStartTime.equals(that.memcStartTime) : that.memcStartTime != null)
            return false;
        if (memcEndTime != null ? !memcEndTime.equals(that.memcEndTime) : that.memcEndTime != null) return false;
        // Uses the raw field, not getCouponType, so a null type and a stored -1 are different
        // here.
        if (couponType != null ? !couponType.equals(that.couponType) : that.couponType != null) return false;
        if (memcTime != null ? !memcTime.equals(that.memcTime) : that.memcTime != null) return false;
        if (receiveEnd != null ? !receiveEnd.equals(that.receiveEnd) : that.receiveEnd != null) return false;
        if (currentTime != null ? !currentTime.equals(that.currentTime) : that.currentTime != null) return false;
        if (genQuantity != null ? !genQuantity.equals(that.genQuantity) : that.genQuantity != null) return false;
        return !(usedQuantity != null ? !usedQuantity.equals(that.usedQuantity) : that.usedQuantity != null);

    }

    @Override
    public int hashCode() {
        // Fields feed the hash in the same order as in equals, with 0 for each null.
        int result = couponName != null ? couponName.hashCode() : 0;
        result = 31 * result + (remark != null ? remark.hashCode() : 0);
        result = 31 * result + (isGet != null ? isGet.hashCode() : 0);
        result = 31 * result + (couponId != null ? couponId.hashCode() : 0);
        result = 31 * result + (memcStartTime != null ? memcStartTime.hashCode() : 0);
        result = 31 * result + (memcEndTime != null ? memcEndTime.hashCode() : 0);
        result = 31 * result + (couponType != null ? couponType.hashCode() : 0);
        result = 31 * result + (memcTime != null ? memcTime.hashCode() : 0);
        result = 31 * result + (receiveEnd != null ? receiveEnd.hashCode() : 0);
        result = 31 * result + (currentTime != null ? currentTime.hashCode() : 0);
        result = 31 * result + (genQuantity != null ? genQuantity.hashCode() : 0);
        result = 31 * result + (usedQuantity != null ? usedQuantity.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        // Prints raw values, so an unset couponType shows as null rather than -1.
        return "CouponReceiveListVO{" +
                "couponName='" + couponName + '\'' +
                ", remark='" + remark + '\'' +
                ", isGet=" + isGet +
                ", couponId=" + couponId +
                ", memcStartTime='" + memcStartTime + '\'' +
                ", memcEndTime='" + memcEndTime + '\'' +
                ", couponType=" + couponType +
                ", memcTime='" + memcTime + '\'' +
                ", receiveEnd='" + receiveEnd + '\'' +
                ", currentTime='" + currentTime + '\'' +
                ", genQuantity=" + genQuantity +
                ", usedQuantity=" + usedQuantity +
                '}';
    }
}
