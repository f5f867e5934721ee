/*
 * Shows one uploaded prescription. initView sets up a vertical list for its pictures.
 * setDataToView then asks the health service for the record named by the "id" extra and fills four
 * labelled text lines and the picture list from the answer. The request runs on the IO scheduler
 * and answers on the main thread, and its subscription is added to the inherited `disposable`
 * container.
 */
package com.garneno.kingpharmacist.ui.activity

import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.garneno.kingpharmacist.R
import com.garneno.kingpharmacist.common.http.ApiFactory
import com.garneno.kingpharmacist.models.PrescriptionEntity
import com.garneno.kingpharmacist.ui.adapter.PictureOfPreAdapter
import com.jk.libbase.ui.activity.HealthBaseActivity
import com.jk.libbase.utils.ToastUtil
import com.teldanix.lib.http.HttpDisposableResponse
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/**
 * An uploaded prescription (extra "id"), as health/prescription/query answers it: whose it is, what
 * it is for, who wrote it and when, and its pictures.
 */
class UpPrescriptionDetailActivity : HealthBaseActivity() {

    /**
     * Built lazily, so the activity already exists to serve as its context; initView's adapter
     * assignment first touches it, and it holds no rows until the query answers.
     */
    private val pictures by lazy { PictureOfPreAdapter(this, null) }

    override fun getContentLayoutId() = R.layout.activity_up_prescription_detail

    override fun getHeaderTitle() = R.string.up_prescription_detail

    override fun initView() {
        findViewById<RecyclerView>(R.id.rv_pictures).apply {
            layoutManager = LinearLayoutManager(this@UpPrescriptionDetailActivity)
            adapter = pictures
        }
    }

    override fun setDataToView() {
        // A missing extra sends -1 as the id.
        disposable.add(ApiFactory.HEALTH_API_SERVICE.prescriptionQuery(intent.getIntExtra("id", -1))
            .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(object : HttpDisposableResponse<PrescriptionEntity>() {
                override fun onSuccess(data: PrescriptionEntity?) {
                    // A null body leaves every field as the layout drew it.
                    val p = data ?: return
                    findViewById<TextView>(R.id.tv_patient).text = "就诊人：" + (p.patientName ?: "")
                    // The diagnoses are joined with "、", so [A, B] shows "A、B"; a null list leaves
                    // only the label.
                    findViewById<TextView>(R.id.tv_disease).text = "诊断：" + (p.diseaseNameList?.joinToString("、") ?: "")
                    // Hospital and physician are joined by one space, so when both are null the
                    // line ends in that space.
                    findViewById<TextView>(R.id.tv_doctor).text = "医生：" + (p.hospitalName ?: "") + " " + (p.physicianName ?: "")
                    findViewById<TextView>(R.id.tv_time).text = "开具时间：" + (p.writePrescriptionTime ?: "")
                    pictures.setData(p.prescriptionPics)
                }

                // The screen keeps its empty layout and shows only the message.
                override fun onError(msg: String?) {
                    ToastUtil.showCenterText(msg)
                }
            }))
    }
}
