/*
 * Identifies a patient card by type, business id, medicine, sku, customer user and source type.
 */
package com.garneno.kingpharmacist.models;

public class AgencyPatientCardIgnore {
    public Long patientId;
    public Integer cardType;//卡片类型
    public Long bizId;
    public Long medicineId;
    public String skuId;
    public Long customerUserId;
    public Integer sourceType;
}
