/*
 * Shows one case-book record. initView does the loading itself: it requests the case detail with
 * the "caseId", "patientId" and "caseType" extras off the main thread. On success it writes the
 * visit time, place, doctor, complaint, symptoms, diagnoses and advice into the layout's text
 * views. A failure shows the message as a centred toast.
 */
package com.garneno.kingpharmacist.ui.activity.casebook

import android.widget.TextView
import com.garneno.kingpharmacist.R
import com.garneno.kingpharmacist.common.http.ApiFactory
import com.garneno.kingpharmacist.models.CaseBookListEntity
import com.jk.libbase.ui.activity.HealthBaseActivity
import com.teldanix.lib.utils.DateUtil
import com.jk.libbase.utils.ToastUtil
import com.teldanix.lib.http.HttpResponse
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/**
 * One record of the case book (extras "caseId", "caseType", "patientId"): when, where, the doctor,
 * the complaint, the symptoms, the diagnoses and the advice.
 */
class CaseBookDetailActivity : HealthBaseActivity() {
    override fun getContentLayoutId(): Int = R.layout.activity_case_book_detail

    override fun initView() {
        // Missing int extras become -1, and a missing patientId goes through as null.
        ApiFactory.HEALTH_API_SERVICE.getCaseDetail(intent.getIntExtra("caseId", -1), intent.getStringExtra("patientId"), intent.getIntExtra("caseType", -1))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : HttpResponse<CaseBookListEntity>() {
                override fun onSuccess(record: CaseBookListEntity?) {
                    // A null answer leaves the views as laid out.
                    record ?: return
                    findViewById<TextView>(R.id.tv_time).text = DateUtil.getDateTimeStrByDay(record.diagnosisTime)
                    findViewById<TextView>(R.id.tv_institution).text = record.orgName
                    findViewById<TextView>(R.id.tv_department).text = record.deptName
                    findViewById<TextView>(R.id.tv_doctor).text = record.partnerName
                    findViewById<TextView>(R.id.tv_chief).text = record.chiefComplaint
                    findViewById<TextView>(R.id.tv_health).text = record.symptom
                    // orEmpty turns a null list into an empty line. Each entry's name is joined
                    // with "、", and a null name adds an empty item, so [Flu, null] gives "Flu、".
                    findViewById<TextView>(R.id.tv_diagnosis).text = record.primaryDiagnosis.orEmpty().joinToString("、") { it.diseaseName ?: "" }
                    findViewById<TextView>(R.id.tv_treat_suggest).text = record.medicalAdvice
                }

                override fun onError(msg: String?) {
                    ToastUtil.showCenterText(msg)
                }
            })
    }

    /**
     * Empty because initView both binds and loads.
     */
    override fun setDataToView() {}
}
