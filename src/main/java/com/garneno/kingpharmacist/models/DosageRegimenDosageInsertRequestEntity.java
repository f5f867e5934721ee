/*
 * A plain data holder for one medicine entry of a regimen request: twelve private fields, each
 * with a getter and setter, and no logic or checks. Every field is a boxed type or a String, so a
 * field left unset stays null rather than zero. The identifiers are Long except doseId, which is
 * Integer.
 */
package com.garneno.kingpharmacist.models;

/**
 * A medicine added to a patient's regimen: the medicine (id) and its sku, brand and generic names,
 * the plan it replaces (doseId), the dose and any extra dose with their units, and how often.
 */
public class DosageRegimenDosageInsertRequestEntity {
    /**
     * Boxed Long, so an absent id stays null; unboxing it into a long while it is null throws
     * NullPointerException.
     */
    private Long id;
    private String brandName;
    /**
     * Integer rather than Long like the other ids, so its values are limited to the int range.
     */
    private Integer doseId;
    private String extraDose;
    private String extraDoseUnit;
    private String genericName;
    private Long patientId;
    private String skuId;
    /**
     * Dose amounts are kept as text, so nothing here parses or range-checks them; each amount's
     * unit sits in its own field.
     */
    private String usageDose;
    private String usageDoseUnit;
    /**
     * usageFrequency and usageTimes are both free strings, and nothing here ties one to the other.
     */
    private String usageFrequency;
    private String usageTimes;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getBrandName() {
        return brandName;
    }

    public void setBrandName(String brandName) {
        this.brandName = brandName;
    }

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
}
