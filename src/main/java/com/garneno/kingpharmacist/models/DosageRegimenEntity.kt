/*
 * Holds one medicine's dosage regimen: names, identifiers and specification, plus treatment
 * purpose cards and usage plan reports.
 */
package com.garneno.kingpharmacist.models

data class DosageRegimenEntity(
        var brandName: String,//品牌名称
        var dosageModifyTime: String,
        var genericName: String,//通用名称
        var medicineId: Int,
        var skuId: String,
        var specification: String,
        var treatmentPurposeCardVoList: List<TreatmentPurposeCardEntity>,
        var usagePlanVoList: List<EvaluateReports>
)
