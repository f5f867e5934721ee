/*
 * Holds the full detail record of one pharmacy as a plain value object. It covers identity, names,
 * image, counts, address and distance, a type list, two coordinate pairs, business hours, an
 * announcement, contacts, transit details, three code strings, a nested comment object and a
 * coupon count. Accessors store and return values unchanged with no validation, so any value,
 * including null, is accepted. equals, hashCode and toString all cover the same 29 fields declared
 * here, in the same order.
 */
package com.garneno.kingpharmacist.data;

import java.util.List;

/**
 * *************************************************************************************************
 * <p/>
 * <p>
 * <b>Functional Description</b>:
 * 药店详细信息
 * </p>
 * <p/>
 * *************************************************************************************************
 */
public class PharmacyDetailInfoVO extends Base {
    /**
     * Fixed stream version for Java serialization: while it stays the same, a serialized form with
     * fewer or extra fields still deserializes, with missing fields left at their defaults, so
     * change it only when old serialized data must be rejected.
     */
    private static final long serialVersionUID = 3010538482963246300L;

    /**
     * All numeric fields use boxed types, so an unset value is null rather than 0; equals treats
     * null as equal only to null, and hashCode counts it as 0.
     */
    private Long pharmacyId;
    private String pharmName;
    private String pharmShortName;
    private String pharmacyImg;
    private Long pharmTotalComment;
    private Integer servicesLevel;
    private Long goodsCount;
    private String pharmAddress;
    /**
     * Kept as text rather than a number, so equals compares it character by character: "1.5" and
     * "1.50" make two objects unequal.
     */
    private String distance;
    /**
     * Declared without an access modifier, so code in this package can assign it directly and skip
     * the setter; either way it takes part in equals, hashCode and toString.
     */
    List<PharmacyTypeVO> pharmType;
    private Long collect;
    /**
     * Two separate coordinate pairs, xcoord/ycoord and gdXcoord/gdYcoord, are stored side by side;
     * nothing here converts between them or checks their range, and equals compares each one on
     * its own.
     */
    private Double xcoord;
    private Double ycoord;
    private Double gdXcoord;
    private Double gdYcoord;
    /**
     * Opening and closing times are plain strings with no parsing or format check, so any text is
     * stored as given, including an end earlier than the begin.
     */
    private String businessHoursBegin;
    private String businessHoursEnd;
    private String announcement;
    private String pharmTel;
    /**
     * A single nested object whose own equals, hashCode and toString are called by the methods
     * below, so its behaviour decides how this field affects them.
     */
    private CommentVO comments;
    private String pharmMan;
    private String contactMobie;
    private String pharmQq;
    private String nearestBusStop;
    private String busLines;
    private String lisenceCode;//营业证照

    private String businessCardCode;

    private String gspCode;

    /**
     * Last field checked by equals and last folded into hashCode; a new field has to be added to
     * equals, hashCode and toString together to keep them in step.
     */
    private Integer couponCount;

    public Integer getCouponCount() {
        return couponCount;
    }

    public void setCouponCount(Integer couponCount) {
        this.couponCount = couponCount;
    }

    public Long getPharmacyId() {
        return pharmacyId;
    }

    public void setPharmacyId(Long pharmacyId) {
        this.pharmacyId = pharmacyId;
    }

    public String getPharmName() {
        return pharmName;
    }

    public void setPharmName(String pharmName) {
        this.pharmName = pharmName;
    }

    public String getPharmShortName() {
        return pharmShortName;
    }

    public void setPharmShortName(String pharmShortName) {
        this.pharmShortName = pharmShortName;
    }

    public String getPharmacyImg() {
        return pharmacyImg;
    }

    public void setPharmacyImg(String pharmacyImg) {
        this.pharmacyImg = pharmacyImg;
    }

    public Long getPharmTotalComment() {
        return pharmTotalComment;
    }

    public void setPharmTotalComment(Long pharmTotalComment) {
        this.pharmTotalComment = pharmTotalComment;
    }

    public Integer getServicesLevel() {
        return servicesLevel;
    }

    public void setServicesLevel(Integer servicesLevel) {
        this.servicesLevel = servicesLevel;
    }

    public Long getGoodsCount() {
        return goodsCount;
    }

    public void setGoodsCount(Long goodsCount) {
        this.goodsCount = goodsCount;
    }

    public String getPharmAddress() {
        return pharmAddress;
    }

    public void setPharmAddress(String pharmAddress) {
        this.pharmAddress = pharmAddress;
    }

    public String getDistance() {
        return distance;
    }

    public void setDistance(String distance) {
        this.distance = distance;
    }

    /**
     * Returns the stored list itself, so changes made through it alter this object's equality and
     * hash code.
     */
    public List<PharmacyTypeVO> getPharmType() {
        return pharmType;
    }

    /**
     * Keeps the caller's list reference as is; a null list is allowed and compares equal only to
     * another null.
     */
    public void setPharmType(List<PharmacyTypeVO> pharmType) {
        this.pharmType = pharmType;
    }

    public Long getCollect() {
        return collect;
    }

    public void setCollect(Long collect) {
        this.collect = collect;
    }

    public Double getXcoord() {
        return xcoord;
    }

    public void setXcoord(Double xcoord) {
        this.xcoord = xcoord;
    }

    public Double getYcoord() {
        return ycoord;
    }

    public void setYcoord(Double ycoord) {
        this.ycoord = ycoord;
    }

    public String getBusinessHoursBegin() {
        return businessHoursBegin;
    }

    public void setBusinessHoursBegin(String businessHoursBegin) {
        this.businessHoursBegin = businessHoursBegin;
    }

    public String getBusinessHoursEnd() {
        return businessHoursEnd;
    }

    public void setBusinessHoursEnd(String businessHoursEnd) {
        this.businessHoursEnd = businessHoursEnd;
    }

    public String getAnnouncement() {
        return announcement;
    }

    public void setAnnouncement(String announcement) {
        this.announcement = announcement;
    }

    public String getPharmTel() {
        return pharmTel;
    }

    public void setPharmTel(String pharmTel) {
        this.pharmTel = pharmTel;
    }

    public CommentVO getComments() {
        return comments;
    }

    public void setComments(CommentVO comments) {
        this.comments = comments;
    }

    public String getPharmMan() {
        return pharmMan;
    }

    public void setPharmMan(String pharmMan) {
        this.pharmMan = pharmMan;
    }

    public String getContactMobie() {
        return contactMobie;
    }

    public void setContactMobie(String contactMobie) {
        this.contactMobie = contactMobie;
    }

    public String getPharmQq() {
        return pharmQq;
    }

    public void setPharmQq(String pharmQq) {
        this.pharmQq = pharmQq;
    }

    public String getNearestBusStop() {
        return nearestBusStop;
    }

    public void setNearestBusStop(String nearestBusStop) {
        this.nearestBusStop = nearestBusStop;
    }

    public String getBusLines() {
        return busLines;
    }

    public void setBusLines(String busLines) {
        this.busLines = busLines;
    }

    public String getLisenceCode() {
        return lisenceCode;
    }

    public void setLisenceCode(String lisenceCode) {
        this.lisenceCode = lisenceCode;
    }

    public String getBusinessCardCode() {
        return businessCardCode;
    }

    public void setBusinessCardCode(String businessCardCode) {
        this.businessCardCode = businessCardCode;
    }

    public String getGspCode() {
        return gspCode;
    }

    public void setGspCode(String gspCode) {
        this.gspCode = gspCode;
    }

    public Double getGdXcoord() {
        return gdXcoord;
    }

    public void setGdXcoord(Double gdXcoord) {
        this.gdXcoord = gdXcoord;
    }

    public Double getGdYcoord() {
        return gdYcoord;
    }

    public void setGdYcoord(Double gdYcoord) {
        this.gdYcoord = gdYcoord;
    }

    /**
     * Compares fields in declaration order and returns false at the first mismatch; nothing
     * inherited from Base is consulted.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Uses getClass rather than instanceof, so a subclass instance never equals a
        // PharmacyDetailInfoVO, even when every field matches.
        if (o == null || getClass() != o.getClass()) return false;

        PharmacyDetailInfoVO that = (PharmacyDetailInfoVO) o;

        // Each line follows one null-safe pattern: if this field is non-null it must equal the
        // other's, otherwise the other's must also be null, so two nulls count as a match.
        if (pharmacyId != null ? !pharmacyId.equals(that.pharmacyId) : that.pharmacyId != null) return false;
        if (pharmName != null ? !pharmName.equals(that.pharmName) : that.pharmName != null) return false;
        if (pharmShortName != null ? !pharmShortName.equals(that.pharmShortName) : that.pharmShortName != null)
            return false;
        if (pharmacyImg != null ? !pharmacyImg.equals(that.pharmacyImg) : that.pharmacyImg != null) return false;
        if (pharmTotalComment != null ? !pharmTotalComment.equals(that.pharmTotalComment) : that.pharmTotalComment != null)
            return false;
        if (servicesLevel != null ? !servicesLevel.equals(that.servicesLevel) : that.servicesLevel != null)
            return false;
        if (goodsCount != null ? !goodsCount.equals(that.goodsCount) : that.goodsCount != null) return false;
        if (pharmAddress != null ? !pharmAddress.equals(that.pharmAddress) : that.pharmAddress != null) return false;
        if (distance != null ? !distance.equals(that.distance) : that.distance != null) return false;
        // List equality goes element by element in order, so the same types in a different order
        // make the objects unequal.
        if (pharmType != null ? !pharmType.equals(that.pharmType) : that.pharmType != null) return false;
        if (collect != null ? !collect.equals(that.collect) : that.collect != null) return false;
        // Double.equals compares bit patterns, so NaN equals NaN while 0.0 and -0.0 differ, unlike
        // the == operator.
        if (xcoord != null ? !xcoord.equals(that.xcoord) : that.xcoord != null) return false;
        if (ycoord != null ? !ycoord.equals(that.ycoord) : that.ycoord != null) return false;
        if (gdXcoord != null ? !gdXcoord.equals(that.gdXcoord) : that.gdXcoord != null) return false;
        if (gdYcoord != null ? !gdYcoord.equals(that.gdYcoord) : that.gdYcoord != null) return false;
        if (businessHoursBegin != null ? !businessHoursBegin.equals(that.businessHoursBegin) : that.businessHoursBegin != null)
            return false;
        if (businessHoursEnd != null ? !businessHoursEnd.equals(that.businessHoursEnd) : that.businessHoursEnd != null)
            return false;
        if (announcement != null ? !announcement.equals(that.announcement) : that.announcement != null) return false;
        if (pharmTel != null ? !pharmTel.equals(that.pharmTel) : that.pharmTel != null) return false;
        if (comments != null ? !comments.equals(that.comments) : that.comments != null) return false;
        if (pharmMan != null ? !pharmMan.equals(that.pharmMan) : that.pharmMan != null) return false;
        if (contactMobie != null ? !contactMobie.equals(that.contactMobie) : that.contactMobie != null) return false;
        if (pharmQq != null ? !pharmQq.equals(that.pharmQq) : that.pharmQq != null) return false;
        if (nearestBusStop != null ? !nearestBusStop.equals(that.nearestBusStop) : that.nearestBusStop != null)
            return false;
        if (busLines != null ? !busLines.equals(that.busLines) : that.busLines != null) return false;
        if (lisenceCode != null ? !lisenceCode.equals(that.lisenceCode) : that.lisenceCode != null) return false;
        if (businessCardCode != null ? !businessCardCode.equals(that.businessCardCode) : that.businessCardCode != null)
            return false;
        if (gspCode != null ? !gspCode.equals(that.gspCode) : that.gspCode != null) return false;
        // The double negation returns true only when couponCount matches under the same null-safe
        // rule as the lines above.
        return !(couponCount != null ? !couponCount.equals(that.couponCount) : that.couponCount != null);
    }

    /**
     * Folds the same 29 fields as equals, in the same order, by multiplying the running value by
     * 31 before adding each field's hash, so equal objects always get equal hashes.
     */
    @Override
    public int hashCode() {
        // Seeded from the first field's hash instead of a constant: if only pharmacyId is set, to
        // 7L, every later step adds 0, and the result is 7 multiplied by 31 twenty-eight times in
        // wrapping int arithmetic.
        int result = pharmacyId != null ? pharmacyId.hashCode() : 0;
        result = 31 * result + (pharmName != null ? pharmName.hashCode() : 0);
        result = 31 * result + (pharmShortName != null ? pharmShortName.hashCode() : 0);
        result = 31 * result + (pharmacyImg != null ? pharmacyImg.hashCode() : 0);
        result = 31 * result + (pharmTotalComment != null ? pharmTotalComment.hashCode() : 0);
        result = 31 * result + (servicesLevel != null ? servicesLevel.hashCode() : 0);
        result = 31 * result + (goodsCount != null ? goodsCount.hashCode() : 0);
        result = 31 * result + (pharmAddress != null ? pharmAddress.hashCode() : 0);
        result = 31 * result + (distance != null ? distance.hashCode() : 0);
        result = 31 * result + (pharmType != null ? pharmType.hashCode() : 0);
        result = 31 * result + (collect != null ? collect.hashCode() : 0);
        // Double.hashCode follows the same bit-pattern rule as Double.equals, so NaN and signed
        // zero stay consistent between the two methods.
        result = 31 * result + (xcoord != null ? xcoord.hashCode() : 0);
        result = 31 * result + (ycoord != null ? ycoord.hashCode() : 0);
        result = 31 * result + (gdXcoord != null ? gdXcoord.hashCode() : 0);
        result = 31 * result + (gdYcoord != null ? gdYcoord.hashCode() : 0);
        result = 31 * result + (businessHoursBegin != null ? businessHoursBegin.hashCode() : 0);
        result = 31 * result + (businessHoursEnd != null ? businessHoursEnd.hashCode() : 0);
        result = 31 * result + (announcement != null ? announcement.hashCode() : 0);
        result = 31 * result + (pharmTel != null ? pharmTel.hashCode() : 0);
        result = 31 * result + (comments != null ? comments.hashCode() : 0);
        result = 31 * result + (pharmMan != null ? pharmMan.hashCode() : 0);
        result = 31 * result + (contactMobie != null ? contactMobie.hashCode() : 0);
        result = 31 * result + (pharmQq != null ? pharmQq.hashCode() : 0);
        result = 31 * result + (nearestBusStop != null ? nearestBusStop.hashCode() : 0);
        result = 31 * result + (busLines != null ? busLines.hashCode() : 0);
        result = 31 * result + (lisenceCode != null ? lisenceCode.hashCode() : 0);
        result = 31 * result + (businessCardCode != null ? businessCardCode.hashCode() : 0);
        result = 31 * result + (gspCode != null ? gspCode.hashCode() : 0);
        result = 31 * result + (couponCount != null ? couponCount.hashCode() : 0);
        // Multiplication overflow wraps silently in int arithmetic, so negative results are
        // normal.
        return result;
    }

    /**
     * String fields are wrapped in single quotes and other fields are printed bare; a null string
     * prints as 'null', which cannot be told apart from the text null, and nested objects and
     * lists use their own toString.
     */
    @Override
    public String toString() {
        return "PharmacyDetailInfoVO{" +
                "pharmacyId=" + pharmacyId +
                ", pharmName='" + pharmName + '\'' +
                ", pharmShortName='" + pharmShortName + '\'' +
                ", pharmacyImg='" + pharmacyImg + '\'' +
                ", pharmTotalComment=" + pharmTotalComment +
                ", servicesLevel=" + servicesLevel +
                ", goodsCount=" + goodsCount +
                ", pharmAddress='" + pharmAddress + '\'' +
                ", distance='" + distance + '\'' +
                ", pharmType=" + pharmType +
                ", collect=" + collect +
                ", xcoord=" + xcoord +
                ", ycoord=" + ycoord +
                ", gdXcoord=" + gdXcoord +
                ", gdYcoord=" + gdYcoord +
                ", businessHoursBegin='" + businessHoursBegin + '\'' +
                ", businessHoursEnd='" + businessHoursEnd + '\'' +
                ", announcement='" + announcement + '\'' +
                ", pharmTel='" + pharmTel + '\'' +
                ", comments=" + comments +
                ", pharmMan='" + pharmMan + '\'' +
                ", contactMobie='" + contactMobie + '\'' +
                ", pharmQq='" + pharmQq + '\'' +
                ", nearestBusStop='" + nearestBusStop + '\'' +
                ", busLines='" + busLines + '\'' +
                ", lisenceCode='" + lisenceCode + '\'' +
                ", businessCardCode='" + businessCardCode + '\'' +
                ", gspCode='" + gspCode + '\'' +
                ", couponCount=" + couponCount +
                '}';
    }
}
