/*
 * Shows one medical record loaded from the server. setDataToView reads the case identifiers from
 * the launching Intent and wires two links to order screens, then getCaseDetail requests the
 * record on an IO thread and fills the text views, diagnosis list and photo grid on the main
 * thread. The diagnosis RecyclerView gets its layout manager in initView but its adapter only once
 * the response arrives. A loading dialog covers the request and is dismissed on both success and
 * error.
 */
package com.garneno.kingpharmacist.ui.activity.casebook

import android.content.Intent
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.teldanix.lib.http.HttpResponse
import com.teldanix.lib.utils.DateUtil
import com.teldanix.lib.utils.NotNull
import com.jk.libbase.activity.PicPreviewActivity
import com.jk.libbase.adapter.MoreDiseaseAdapter
import com.jk.libbase.ui.activity.HealthBaseActivity
import com.jk.libbase.utils.bindAdapter
import com.jk.libbase.weiget.NineGridLayout
import com.garneno.kingpharmacist.R
import com.garneno.kingpharmacist.common.http.ApiFactory
import com.garneno.kingpharmacist.models.CaseBookListEntity
import com.garneno.kingpharmacist.ui.activity.order.SecondaryTreatmentOpinionActivity
import com.garneno.kingpharmacist.ui.activity.order.SecondaryTreatmentPatientActivity
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/**
 * 功能：在线-病历本
 */
class OnlineCaseBookActivity : HealthBaseActivity() {
    /**
     * Stays -1 when the Intent lacks the extra, and is then sent to getCaseDetail unchanged, as
     * caseId is.
     */
    var caseType = -1
    var caseId = -1
    var orderId = ""
    var patientId = ""
    override fun initView() {
        val diagnosisAdapter =  findViewById<RecyclerView>(R.id.tv_diagnosis)
        diagnosisAdapter.layoutManager = LinearLayoutManager(this)
    }

    override fun setDataToView() {
        caseType = intent.getIntExtra("caseType",-1)
        caseId = intent.getIntExtra("caseId",-1)
        // A missing extra becomes the text "null", not an empty string, because toString is called
        // on a nullable String.
        orderId = intent.getStringExtra("orderId").toString()
        patientId = intent.getStringExtra("patientId").toString()
        // Must come after the four assignments above, since the request reads caseId, patientId
        // and caseType from these fields.
        getCaseDetail()
       // The order's patient data: the second-opinion order's patient screen (patientInfo by orderId).
       findViewById<TextView>(R.id.tv_info_more)
           .setOnClickListener {
               // Passes the orderId field, so it depends on the Intent extra read above.
               SecondaryTreatmentPatientActivity.go(this, orderId, 1)
           }
        findViewById<TextView>(R.id.tv_treat_more)
            .setOnClickListener {
                SecondaryTreatmentOpinionActivity.go(this,orderId)
            }

    }

    private fun getCaseDetail() {
        showLoadingDialog(this)
        // The argument order is caseId, patientId, caseType.
        ApiFactory.HEALTH_API_SERVICE.getCaseDetail(caseId, patientId,caseType)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : HttpResponse<CaseBookListEntity>() {
                override fun onSuccess(consultationRecordEntity: CaseBookListEntity) {
                    super.onSuccess(consultationRecordEntity)
                    dismissDialog()
                    // A null body leaves every view at its layout default; the dialog has already
                    // been dismissed.
                    if (NotNull.isNotNull(consultationRecordEntity)) {
                        findViewById<TextView>(R.id.tv_time).text = DateUtil.getDateTimeStrByDay(consultationRecordEntity.diagnosisTime)
                        findViewById<TextView>(R.id.tv_institution).text = consultationRecordEntity.orgName
                        findViewById<TextView>(R.id.tv_department).text = consultationRecordEntity.deptName
                        findViewById<TextView>(R.id.tv_doctor).text = consultationRecordEntity.partnerName
                        findViewById<TextView>(R.id.tv_treat_suggest).text = consultationRecordEntity.medicalAdvice
                        findViewById<TextView>(R.id.tv_chief).text = consultationRecordEntity.chiefComplaint
                        findViewById<TextView>(R.id.tv_health).text = consultationRecordEntity.symptom
                        var primaryDiagnosis =""
                        if(NotNull.isNotNull(consultationRecordEntity.primaryDiagnosis)){
                            for (diagnosis in consultationRecordEntity.primaryDiagnosis){
                                primaryDiagnosis += "${diagnosis.diseaseName}\n"
                            }
                        }
                        val diagnosisAdapter = MoreDiseaseAdapter()
                        // The adapter takes primaryDiagnosis directly, one row per diagnosis
                        // entry.
                        diagnosisAdapter.setList(consultationRecordEntity.primaryDiagnosis)
                        findViewById<RecyclerView>(R.id.tv_diagnosis).bindAdapter(diagnosisAdapter)
                        // A null attachments list skips the grid setup, including the click
                        // handler.
                        consultationRecordEntity.attachments?.let {
                            val imgList = mutableListOf<String>()
                            it.forEach { item ->
                                val url = item.photo
                                // Attachments without a photo URL are dropped, so grid positions
                                // follow imgList, not attachments; with attachments [a, null, c],
                                // tapping the second image opens index 1, which is c.
                                if (null != url) {
                                    imgList.add(url)
                                }
                            }
                            findViewById<NineGridLayout>(R.id.nine_pic).setIsFirstSmall(false)
                            findViewById<NineGridLayout>(R.id.nine_pic).setUrlList(imgList)
                            // The preview receives the clicked index and the URL list passed back
                            // by the grid.
                            findViewById<NineGridLayout>(R.id.nine_pic)?.setImageClick { position, _, _list ->
                                PicPreviewActivity.launch(this@OnlineCaseBookActivity, _list, position)
                            }
                        }

                    }
                }

                // Only the dialog is dismissed; no message is shown and the views keep their
                // defaults.
                override fun onError(message: String) {
                    super.onError(message)
                    dismissDialog()
                }
            })
    }

    override fun getContentLayoutId(): Int {
        return R.layout.activity_online_case_book
    }

    override fun getHeaderTitle(): Int {
        return R.string.medicalRecords
    }

    override fun getToolbarColor(): Int {
        return R.color.FFF2F2F2
    }

}
