/*
 * Lists the treatment purposes suggested for one dosage regimen and lets the user keep a single
 * pick. setDataToView builds a request from the regimen's dosageRegimenId, medicineId and skuId.
 * It loads the suggested cards into CommonReasonsAdapter and passes doctorAdvice to its
 * isDoctorSuggest. Item taps only record the tapped entry, and the confirm button returns it
 * wrapped in a one-element list.
 */
package com.garneno.kingpharmacist.ui.activity.treatment

import android.content.Intent
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.garneno.kingpharmacist.R
import com.garneno.kingpharmacist.common.http.ApiFactory
import com.garneno.kingpharmacist.models.SingleDosageRegimenEntity
import com.garneno.kingpharmacist.models.SingleDosageRegimenReqEntity
import com.garneno.kingpharmacist.models.TreatmentPurposeCardVoEntity
import com.garneno.kingpharmacist.models.TreatmentPurposeSuggestEntity
import com.garneno.kingpharmacist.ui.adapter.CommonReasonsAdapter
import com.jk.libbase.ui.activity.HealthBaseActivity
import com.jk.libbase.utils.ToastUtil
import com.teldanix.lib.http.HttpDisposableResponse
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/**
 * Picks what a medicine is taken for among the purposes suggested for it
 * (health/treatEvaluation/queryTreatmentPurposeSuggest; extra "singleDosageRegimenEntity");
 * "确定" hands the pick back under result code 201 ("TreatmentPurposeCardVoEntityList").
 */
class PurposeOfTreatmentActivity : HealthBaseActivity() {

    private val adapter by lazy { CommonReasonsAdapter(this, arrayListOf()) }
    /**
     * Holds the last tapped purpose and stays null until a tap. Each tap overwrites it, so only
     * one purpose is ever returned.
     */
    private var picked: TreatmentPurposeCardVoEntity? = null

    override fun getContentLayoutId() = R.layout.activity_purpose_of_treatment

    override fun getHeaderTitle() = R.string.purpose_of_treatment

    override fun initView() {
        findViewById<RecyclerView>(R.id.rv_purpose).apply {
            layoutManager = LinearLayoutManager(this@PurposeOfTreatmentActivity)
            adapter = this@PurposeOfTreatmentActivity.adapter
        }
        // Reads datas at tap time, so the entry comes from whatever list is current. A later
        // reload does not clear an earlier pick.
        adapter.setOnItemClickListener { _, position -> picked = adapter.datas[position] }
        findViewById<View>(R.id.tv_confirm).setOnClickListener {
            val purpose = picked
            if (purpose == null) {
                ToastUtil.showCenterText("请选择治疗目的")
            } else {
                // The result code is 201 rather than RESULT_OK, so the caller must check for 201.
                // The extra is an ArrayList holding just the pick.
                setResult(201, Intent().putExtra("TreatmentPurposeCardVoEntityList", arrayListOf(purpose)))
                finish()
            }
        }
    }

    override fun setDataToView() {
        // A missing or differently typed extra gives null, and the request then goes out with all
        // three ids null rather than failing here.
        val regimen = intent.getSerializableExtra("singleDosageRegimenEntity") as? SingleDosageRegimenEntity
        val request = SingleDosageRegimenReqEntity().apply {
            dosageRegimenId = regimen?.dosageRegimenId
            medicineId = regimen?.medicineId
            skuId = regimen?.skuId
        }
        disposable.add(ApiFactory.HEALTH_API_SERVICE.queryTreatmentPurposeSuggest(request)
            .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(object : HttpDisposableResponse<TreatmentPurposeSuggestEntity>() {
                override fun onSuccess(data: TreatmentPurposeSuggestEntity?) {
                    adapter.replace(data?.treatmentPurposeCardVos)
                    adapter.isDoctorSuggest(data?.doctorAdvice)
                    adapter.notifyDataSetChanged()
                }

                override fun onError(msg: String?) {
                    ToastUtil.showCenterText(msg)
                }
            }))
    }
}
