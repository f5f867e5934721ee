/*
 * Request object for changing a dosage regimen: patient, product and prescription identifiers plus
 * the new usage and extra doses with their units. Fields are package-private and read or written
 * only through plain getters and setters. Doses are decimal numbers kept as strings, so callers
 * format and parse them, and every field stays null until it is set.
 */
package com.garneno.kingpharmacist.models.event;

import java.io.Serializable;

public class ChangeDosageRegimenRequestEntity implements Serializable {

    String  brandName;//商品类别名
    /**
     * Integer and boxed, unlike id, which is held as a String. The two are separate fields and are
     * set independently.
     */
    Integer doseId;//剂量ID
    /**
     * Sent alongside usageDose as a second dose, with its own unit in extraDoseUnit. Both stay
     * null unless set.
     */
    String  extraDose; //小数，服药剂量(片、袋等)
    String  extraDoseUnit; //字符串，服药剂量单位(片、袋等)
    String  genericName; //商品通用名
    /**
     * Boxed Long, so an unset patient stays null rather than 0.
     */
    Long    patientId;
    String  skuId; //商品ID
    String  usageDose; // 小数，使用剂量(片、袋等)
    String  usageDoseUnit; //字符串，使用剂量单位(片、袋等)
    String  usageFrequency; //字符串，使用频率
    String  usageTimes; //字符串，使用次数	频次乘以该值为当前所使用天数
    String frontPic;
    String id;
    String packaging;
    String prescriptionOnlineCode;//当前线上处方code
    String prescriptionType;
    String specification;//商品规格

    public String getBrandName() {
        return brandName;
    }

    public void setBrandName(String brandName) {
        this.brandName = brandName;
    }

    /**
     * Returns null when no dose id was set, and unboxing it then throws NullPointerException.
     */
    public Integer getDoseId() {
        return doseId;
    }

    public void setDoseId(Integer doseId) {
        this.doseId = doseId;
    }

    public String getExtraDose() {
        return extraDose;
    }

    public void setExtraDose(String extraDose) {
        this.extraDose = extraDose;
    }

    public String getExtraDoseUnit() {
        return extraDoseUnit;
    }

    public void setExtraDoseUnit(String extraDoseUnit) {
        this.extraDoseUnit = extraDoseUnit;
    }

    public String getGenericName() {
        return genericName;
    }

    public void setGenericName(String genericName) {
        this.genericName = genericName;
    }

    /**
     * Returns null when unset, and unboxing it into a long throws NullPointerException.
     */
    public Long getPatientId() {
        return patientId;
    }

    public void setPatientId(Long patientId) {
        this.patientId = patientId;
    }

    public String getSkuId() {
        return skuId;
    }

    public void setSkuId(String skuId) {
        this.skuId = skuId;
    }

    public String getUsageDose() {
        return usageDose;
    }

    /**
     * Takes the dose as text, e.g. "1.5". Nothing here checks that it is a number.
     */
    public void setUsageDose(String usageDose) {
        this.usageDose = usageDose;
    }

    public String getUsageDoseUnit() {
        return usageDoseUnit;
    }

    public void setUsageDoseUnit(String usageDoseUnit) {
        this.usageDoseUnit = usageDoseUnit;
    }

    public String getUsageFrequency() {
        return usageFrequency;
    }

    public void setUsageFrequency(String usageFrequency) {
        this.usageFrequency = usageFrequency;
    }

    public String getUsageTimes() {
        return usageTimes;
    }

    /**
     * Stores the count as text. No check ties it to usageFrequency.
     */
    public void setUsageTimes(String usageTimes) {
        this.usageTimes = usageTimes;
    }

    public String getFrontPic() {
        return frontPic;
    }

    public void setFrontPic(String frontPic) {
        this.frontPic = frontPic;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getPackaging() {
        return packaging;
    }

    public void setPackaging(String packaging) {
        this.packaging = packaging;
    }

    public String getPrescriptionOnlineCode() {
        return prescriptionOnlineCode;
    }

    public void setPrescriptionOnlineCode(String prescriptionOnlineCode) {
        this.prescriptionOnlineCode = prescriptionOnlineCode;
    }

    public String getPrescriptionType() {
        return prescriptionType;
    }

    public void setPrescriptionType(String prescriptionType) {
        this.prescriptionType = prescriptionType;
    }

    public String getSpecification() {
        return specification;
    }

    /**
     * Plain setter, so a null specification is stored as is.
     */
    public void setSpecification(String specification) {
        this.specification = specification;
    }
}
