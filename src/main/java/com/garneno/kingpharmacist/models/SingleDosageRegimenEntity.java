package com.garneno.kingpharmacist.models;

import java.io.Serializable;
import java.util.List;

/**
 * One medicine of a patient's dosage regimen: the regimen, the medicine and its sku, its brand
 * and generic names, how it is taken and what it is taken for.
 */
public class SingleDosageRegimenEntity implements Serializable {
    private Long dosageRegimenId;
    private Long medicineId;
    private String skuId;
    private String brandName;
    private String genericName;
    private List<UsagePlanEntity> usagePlanEntityVoList;
    private List<TreatmentPurposeCardVoEntity> treatmentPurposeCardVoList;

    public Long getDosageRegimenId() {
        return dosageRegimenId;
    }

    public Long getMedicineId() {
        return medicineId;
    }

    public String getSkuId() {
        return skuId;
    }

    public String getBrandName() {
        return brandName;
    }

    public String getGenericName() {
        return genericName;
    }

    public List<UsagePlanEntity> getUsagePlanEntityVoList() {
        return usagePlanEntityVoList;
    }

    public List<TreatmentPurposeCardVoEntity> getTreatmentPurposeCardVoList() {
        return treatmentPurposeCardVoList;
    }
}
