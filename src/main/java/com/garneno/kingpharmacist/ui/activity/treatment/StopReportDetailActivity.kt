/*
 * Shows one stop-medication report taken from intent extras: the stop date and reason, whether the
 * patient switched to replacement drugs, and a header view built by
 * HeadTreatmentEvaluationMedicationViewModel. initView builds the title bar and puts the header
 * view into its FrameLayout. setDataToView then reads the extras, fills the text views and hands
 * the regimen to the header view model, which must already exist because its field is lateinit.
 * The share button opens a one-item dialog. Once storage permissions are granted, that item saves
 * a bitmap of the detail layout.
 */
package com.garneno.kingpharmacist.ui.activity.treatment

import android.Manifest
import android.app.Activity
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.teldanix.lib.utils.DateUtil
import com.teldanix.lib.utils.PictureUtil
import com.jk.libbase.ui.activity.HealthBaseActivity
import com.jk.libbase.utils.AppConfig
import com.jk.libbase.utils.ToastUtil
import com.garneno.kingpharmacist.R
import com.garneno.kingpharmacist.models.MedicineStopReportEntity
import com.garneno.kingpharmacist.models.ReplacePlanEntity
import com.garneno.kingpharmacist.models.SimpleTextImageEntity
import com.garneno.kingpharmacist.models.SingleDosageRegimenEntity
import com.garneno.kingpharmacist.models.SingleDosageReportEntity
import com.garneno.kingpharmacist.ui.dialog.ShareDetailDialog
import com.garneno.kingpharmacist.ui.viewmodel.HeadTreatmentEvaluationMedicationViewModel
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.tbruyelle.rxpermissions2.RxPermissions
import java.io.Serializable

class StopReportDetailActivity : HealthBaseActivity() {


    /**
     * Assigned only in initAddHeadBaseLayout, so reading it before initView has run throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var headTreatmentEvaluationMedicationViewModel: HeadTreatmentEvaluationMedicationViewModel

    override fun setDataToView() {
        initIntent()
    }

    private fun initIntent(){
        // Index into the report's medicineStopReports list; a missing extra gives -1, which the
        // list lookup in setData rejects with an exception, so callers must pass a valid index.
        val position = intent.getIntExtra("position", -1)
        val singleDosageReportEntitySerializable = intent.getSerializableExtra("SingleDosageReportEntity")
        val singleDosageRegimenEntitySerializable = intent.getSerializableExtra("SingleDosageRegimenEntity")
        // setData runs before the regimen cast below, so the stop date and reason are already
        // shown if that cast fails.
        setData(singleDosageReportEntitySerializable,position)
        // The regimen extra is cast to a non-null type, so a missing or differently typed extra
        // throws here.
        setHeadData(singleDosageRegimenEntitySerializable as SingleDosageRegimenEntity)
    }

    private fun setHeadData(singleDosageRegimenEntity: SingleDosageRegimenEntity){
        headTreatmentEvaluationMedicationViewModel.initNetData(singleDosageRegimenEntity)
    }

    private fun setData(singleDosageReportEntitySerializable: Serializable?,position: Int) {
        val singleDosageReportEntity: SingleDosageReportEntity =
            singleDosageReportEntitySerializable as SingleDosageReportEntity
        val stopReportList : List<MedicineStopReportEntity> = singleDosageReportEntity.medicineStopReports
        val medicineStopReportEntity : MedicineStopReportEntity = stopReportList[position]
        val stopDate: Long = medicineStopReportEntity.stopDate
        val stopReason = medicineStopReportEntity.stopReason
        findViewById<TextView>(R.id.activity_treatment_evaluation_detail_report_stop_time).text =
            "停止服用日期:" + DateUtil.getTimeFormat(stopDate, DateUtil.YEAR_DATE_CHINA_FORMAT)
        findViewById<TextView>(R.id.activity_treatment_evaluation_detail_report_reason).text =
            "停止服用原因:$stopReason"

        // isChange decides the other-treatment text: 1 lists replacement brand names, 0 shows a
        // fixed no-switch message, and null or any other value leaves the layout's default text
        // untouched.
        val isFhange: Int? = medicineStopReportEntity.isChange
        if (isFhange != null && isFhange == 1) {
            val planEntityList: List<ReplacePlanEntity>? = medicineStopReportEntity.replacePlanList
            // With isChange 1 but a null or empty plan list, the other-treatment view is also left
            // as the layout set it.
            if (planEntityList != null && planEntityList.isNotEmpty()) {
                var text = """"""
                // Each brand name is followed by one space, so plans named A and B give "A B "
                // with a trailing space.
                for (planEntity in planEntityList) {
                    val drugName = planEntity.brandName
                    text += drugName + " "
                }
                val activityTreatmentEvaluationDetailOtherTv = findViewById<TextView>(R.id.activity_treatment_evaluation_detail_other)
                activityTreatmentEvaluationDetailOtherTv.text = text
            }
        } else if (isFhange != null && isFhange == 0) {
            //没改用其他
            val activityTreatmentEvaluationDetailOtherTv = findViewById<TextView>(R.id.activity_treatment_evaluation_detail_other)
            activityTreatmentEvaluationDetailOtherTv.text = "没有改用其他治疗方案"
        }
    }

    override fun initView() {
        initHead()

        initAddHeadBaseLayout()
    }

    private fun initAddHeadBaseLayout() {
        // Clearing the container first keeps a repeated initView call from stacking two header
        // views.
        findViewById<FrameLayout>(R.id.head_treatment_evaluation_medication_fl).removeAllViews()
        headTreatmentEvaluationMedicationViewModel =
            HeadTreatmentEvaluationMedicationViewModel(this)
        findViewById<FrameLayout>(R.id.head_treatment_evaluation_medication_fl).addView(headTreatmentEvaluationMedicationViewModel.getView())
    }

    private fun initHead() {
        findViewById<TextView>(R.id.head_share).setVisibility(View.VISIBLE)
        val activity = this
        findViewById<TextView>(R.id.tv_head_tittle).text = "停药报告详情"
        findViewById<ImageView>(R.id.img_head_back).setOnClickListener(object : View.OnClickListener {


            override fun onClick(v: View?) {
                finish()
                // Each click is also reported to the Sensors Data analytics SDK.
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
            }
        })
        findViewById<TextView>(R.id.head_share).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                val simpleTextImageEntityList = ShareDetailDialog(activity)
                // The dialog offers a single item, built from the shareToDynamic string and the
                // share icon.
                simpleTextImageEntityList.setData(arrayListOf(
                    SimpleTextImageEntity(getString(R.string.shareToDynamic), R.mipmap.icon_health_share)
                ))
                simpleTextImageEntityList.setOnSocialDetailClickListener(object :
                        ShareDetailDialog.OnSocialDetailClickListener {
                        override fun onClickItem(simpleTextImageEntity: SimpleTextImageEntity?) {
                            // When getUserBiddenState(activity, 1) returns true, the item click
                            // does nothing; otherwise storage permissions are requested before
                            // anything is saved.
                            if (!AppConfig.getInstance()
                                    .getUserBiddenState(activity, 1)
                            ) {
                                RxPermissions(activity as Activity).request(
                                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                    Manifest.permission.READ_EXTERNAL_STORAGE
                                ).subscribe { aBoolean: Boolean? ->
                                    if (aBoolean!!) {
                                        findViewById<LinearLayout>(R.id.treatment_evaluation_detail_ll).setDrawingCacheEnabled(true)
                                        findViewById<LinearLayout>(R.id.treatment_evaluation_detail_ll).setDrawingCacheEnabled(true)
                                        val group =
                                            findViewById<LinearLayout>(R.id.treatment_evaluation_detail_ll)
                                        // This is the bitmap of the detail layout, made available
                                        // by enabling the drawing cache just before. saveImage
                                        // gets an empty callback, so nothing here reacts to the
                                        // save result.
                                        val drawingCache = group.drawingCache
                                        PictureUtil.saveImage(
                                            activity,
                                            drawingCache
                                        ) { }
                                    } else {
                                        ToastUtil.showToast(
                                            activity,
                                            getString(R.string.pleaseAllowPhotoUser)
                                        )
                                    }
                                }
                            }
                        }
                    })
                simpleTextImageEntityList.show()
                SensorsDataAutoTrackHelper.trackViewOnClick(v)

            }
        })
    }

    override fun getContentLayoutId(): Int {
        return R.layout.activity_treatment_evaluation_detail_report
    }

    override fun getHeaderLayoutId(): Int {
        return R.layout.layout_treatment_evaluation_header
    }

    /**
     * The title text is set directly in initHead, not through this value.
     */
    override fun getHeaderTitle(): Int {
        return -1
    }
}
