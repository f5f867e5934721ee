package com.garneno.kingpharmacist.ui.drugs

import com.garneno.kingpharmacist.models.TreatmentPurposeCardVoEntity
import com.garneno.kingpharmacist.models.TreatmentSideEffectEntity
import com.garneno.kingpharmacist.models.UsageDoseEntity

/**
 * A medicine's assessment (health/treatEvaluation/queryEvaluationById): the medicine, its usage
 * periods, what it is taken for, cost, effect, side effects and the advice; deleteStatus "0" while
 * it stands, self "1" when it is the signed-in user's own.
 */
class EvaluationDetailEntity {
    var deleteStatus: String? = null
    var self: String? = null
    var usageStartTime: String? = null
    var usageEndTime: String? = null
    var evaluationDate: Long? = null
    var evaluationCount: Long? = null
    var medicineInfoResp: MedicineResp? = null
    var usageDoseRespList: ArrayList<UsageDoseEntity>? = null
    var brandName: String? = null
    var genericName: String? = null
    var toReportFlag: String? = null
    var toReportUpdateTime: String? = null
    var toReportDiseaseCode: String? = null
    var toReportMainDataId: String? = null
    var toReportDiseaseName: String? = null
    var suggest: String? = null
    var shareTip: String? = null
    var treatmentPurposeCardVos: List<TreatmentPurposeCardVoEntity>? = null
    var treatmentCost: String? = null
    var treatmentEffect: Int? = null
    var followDoctorStatus: Int? = null
    var followDoctorDifficulty: Int? = null
    var treatmentSideEffectVos: List<TreatmentSideEffectEntity>? = null

    fun isSelf(): String? = self
}
