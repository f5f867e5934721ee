package com.garneno.kingpharmacist.models;

/**
 * Asks about one medicine of a patient's regimen: the regimen, the medicine, its sku and the
 * patient.
 */
public class SingleDosageRegimenReqEntity {
    public Long dosageRegimenId;
    public Long medicineId;
    public String skuId;
    public Long patientId;
}
