/*
 * Holds one medicine entry: product fields such as brand, generic name, picture, packaging,
 * specification and SKU, plus ids, a selection flag, dosing text and a prescription type, all
 * moved through plain getters and setters. It is Serializable, and every field is a String or a
 * Boolean, so Java serialization can write the whole object. The fields are package-private, so
 * other classes in this package can also read them directly.
 */
package com.garneno.kingpharmacist.models;

import java.io.Serializable;

public class KeywordEntity implements Serializable {
    String brandName;
    String frontPic;
    String genericName;
    String packaging;
    String skuId;
    String specification;
    String id;
    /**
     * Public and a Boolean wrapper, so it starts as null and can be assigned directly. A caller
     * that unboxes it, as in if (entity.getSelect()), throws NullPointerException until it has
     * been set.
     */
    public Boolean isSelect;
    String mainDataId;
    String dosageFrom;
    /**
     * Dose, dose unit, frequency and times are all stored as text. Nothing here parses, checks or
     * combines them, so each value stays exactly as it was set.
     */
    String usageDose;
    String usageDoseUnit;
    String usageFrequency;

    String usageTimes;

    String prescriptionType;


    public String getMainDataId() {
        return mainDataId;
    }

    public void setMainDataId(String mainDataId) {
        this.mainDataId = mainDataId;
    }

    public String getDosageFrom() {
        return dosageFrom;
    }

    public void setDosageFrom(String dosageFrom) {
        this.dosageFrom = dosageFrom;
    }

    public String getUsageDose() {
        return usageDose;
    }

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

    public void setUsageTimes(String usageTimes) {
        this.usageTimes = usageTimes;
    }

    /**
     * The accessors are named getSelect and setSelect rather than after the field, so tools that
     * map by accessor name see a property called select.
     */
    public Boolean getSelect() {
        return isSelect;
    }

    public void setSelect(Boolean select) {
        isSelect = select;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getPrescriptionType() {
        return prescriptionType;
    }

    public void setPrescriptionType(String prescriptionType) {
        this.prescriptionType = prescriptionType;
    }

    @Override
    public String toString() {
        // Prints only the six product fields. Ids, dosing text, prescription type and the
        // selection flag are left out, so they never appear in this output.
        return "KeywordEntity{" +
                "brandName='" + brandName + '\'' +
                ", frontPic='" + frontPic + '\'' +
                ", genericName='" + genericName + '\'' +
                ", packaging='" + packaging + '\'' +
                ", skuId='" + skuId + '\'' +
                ", specification='" + specification + '\'' +
                '}';
    }

    public String getBrandName() {
        return brandName;
    }

    public void setBrandName(String brandName) {
        this.brandName = brandName;
    }

    public String getFrontPic() {
        return frontPic;
    }

    public void setFrontPic(String frontPic) {
        this.frontPic = frontPic;
    }

    public String getGenericName() {
        return genericName;
    }

    public void setGenericName(String genericName) {
        this.genericName = genericName;
    }

    public String getPackaging() {
        return packaging;
    }

    public void setPackaging(String packaging) {
        this.packaging = packaging;
    }

    public String getSkuId() {
        return skuId;
    }

    public void setSkuId(String skuId) {
        this.skuId = skuId;
    }

    public String getSpecification() {
        return specification;
    }

    public void setSpecification(String specification) {
        this.specification = specification;
    }


}
