package com.garneno.kingpharmacist.ui.viewmodel

import android.content.Context
import android.view.View
import android.widget.TextView
import com.garneno.kingpharmacist.R
import com.garneno.kingpharmacist.models.SingleDosageRegimenEntity
import com.jk.libbase.weiget.BaseVM
import com.teldanix.lib.utils.DateUtil

/**
 * The medicine card at the top of the treatment screens: the medicine, how it is taken (its first
 * usage plan) and when it was started; initNetData fills it from the regimen.
 */
class HeadTreatmentEvaluationMedicationViewModel(context: Context) : BaseVM<SingleDosageRegimenEntity>(context) {

    var genericName_2: String = ""
    var specification_2: String = ""
    var takingPeriod: String = ""

    override fun getLayoutId() = R.layout.layout_head_treatment_evaluation_medication

    override fun setDataToView() {
    }

    fun initNetData(entity: SingleDosageRegimenEntity) {
        data = entity
        genericName_2 = entity.genericName ?: ""
        view.findViewById<TextView>(R.id.head_medication_name).text = (entity.brandName ?: "") + genericName_2
        val plan = entity.usagePlanEntityVoList?.firstOrNull()
        view.findViewById<TextView>(R.id.head_medication_usage).text = if (plan == null) "" else
            "用法用量：${plan.usageFrequency ?: ""}${plan.usageTimes ?: ""}次，每次${plan.usageDose ?: ""}${plan.usageDoseUnit ?: ""}"
        takingPeriod = plan?.startTime?.let { DateUtil.getTimeFormat(it, DateUtil.YEAR_DATE_FORMAT) } ?: ""
        view.findViewById<TextView>(R.id.head_medication_time).text = if (takingPeriod.isEmpty()) "" else "开始服用：$takingPeriod"
    }

    /** Hides the taking period (the evaluation form shows its own date). */
    fun setHideUpAndTime() {
        view.findViewById<TextView>(R.id.head_medication_time).visibility = View.GONE
    }
}
