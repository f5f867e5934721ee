/*
 * Inflates its own binding in initView and loads the medicine from HOME_API_SERVICE.getById on
 * first display, on pull to refresh and on every restart. Each successful response is kept in
 * model, which the two buttons read. The assessment button needs a treatmentEvaluationId, and the
 * usage button needs any loaded model. Requests join the base class's disposable set, and results
 * are applied on the main thread.
 */
package com.garneno.kingpharmacist.ui.drugs

import android.content.Intent
import com.garneno.kingpharmacist.common.http.ApiFactory
import com.garneno.kingpharmacist.databinding.ActivityDrugsInfoBinding
import com.garneno.kingpharmacist.ui.activity.pharmacy.AddMedicalUsageActivity
import com.jk.libbase.ui.activity.HealthBaseActivity
import com.jk.libbase.utils.ToastUtil
import com.teldanix.lib.http.HttpDisposableResponse
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/**
 * A medicine of a patient's medicine manager (extras "medicineId", "patientId"), as
 * health/dosageRegimen/medicine/getById answers it: the medicine and how it is taken; it opens the
 * medicine's assessment (DrugsInfoAssessmentActivity) and its usage settings.
 */
class DrugsInfoActivity : HealthBaseActivity() {

    private lateinit var binding: ActivityDrugsInfoBinding
    /**
     * Stays null until a load succeeds with data. A failed or empty reply keeps the previous
     * value.
     */
    private var model: DrugsInfoModel? = null

    override fun getContentLayoutId() = -1

    override fun isNeedHeader() = false

    override fun initView() {
        binding = ActivityDrugsInfoBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.titleBarView.setTitle("药品详情")
        // Read once and reused by both buttons. getStringExtra gives null if the extra is missing.
        val patientId = intent.getStringExtra("patientId")
        binding.refresh.setOnRefreshListener { load() }
        binding.tvAssessment.setOnClickListener {
            val evaluationId = model?.treatmentEvaluationId
            // isNullOrEmpty covers both a missing model and a blank id. A tap before the first
            // load finishes therefore shows the toast.
            if (evaluationId.isNullOrEmpty()) {
                ToastUtil.showCenterText("暂无药品评估")
            } else {
                startActivity(Intent(this, DrugsInfoAssessmentActivity::class.java)
                    .putExtra("patientId", patientId).putExtra("treatmentEvaluationId", evaluationId))
            }
        }
        binding.tvUsageDrugs.setOnClickListener {
            // Taps before any successful load do nothing.
            val drug = model ?: return@setOnClickListener
            startActivity(Intent(this, DrugsUsageSettingActivity::class.java)
                .putExtra("medicineId", drug.id)
                .putExtra("patientId", patientId)
                .putExtra("usageDoseUnit", drug.usageDoseUnit)
                .putExtra(AddMedicalUsageActivity.USAGE_DOSE_RESP, drug.usageDoseResp)
                .putExtra("editType", true))
        }
    }

    override fun setDataToView() {
        load()
    }

    override fun onRestart() {
        super.onRestart()
        load() // back from its assessment or usage settings, which may have changed it
    }

    /**
     * Called from setDataToView, the refresh listener and onRestart, so several requests can be in
     * flight. Whichever answers last sets model and the views.
     */
    private fun load() {
        disposable.add(ApiFactory.HOME_API_SERVICE.getById(intent.getStringExtra("medicineId"))
            .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(object : HttpDisposableResponse<DrugsInfoModel>() {
                override fun onSuccess(data: DrugsInfoModel?) {
                    binding.refresh.finishRefresh()
                    // An empty reply stops here after the refresh indicator is ended, leaving
                    // model and the views as they were.
                    model = data ?: return
                    // The count reads "已评估3次" for 3 and "暂无评估" for 0 or less. A null specification
                    // shows as an empty value after the label.
                    binding.cvdi.setContent(data.showName(), data.manufactureName, "规格：" + (data.specification ?: ""),
                        if (data.evaluationCount > 0) "已评估${data.evaluationCount}次" else "暂无评估",
                        data.dosageFromPic, data.dosageFromBackColor, false)
                    // When usageDoseResp is null, setContent receives null instead of a one-line
                    // list.
                    binding.cvdui.setContent(data.usageDoseResp?.let { listOf("用法用量：" + it.usageDoseStr2) })
                }

                // The refresh is ended on both paths, so the pull indicator stops whether the call
                // succeeds or fails.
                override fun onError(msg: String?) {
                    binding.refresh.finishRefresh()
                    ToastUtil.showCenterText(msg)
                }
            }))
    }
}
