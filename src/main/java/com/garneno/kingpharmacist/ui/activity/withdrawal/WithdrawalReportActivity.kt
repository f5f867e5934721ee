/*
 * Builds and sends a stop-medicine report. The drug card is filled from the extras, and the reason
 * chips come from the string array medicine_stop_reasons, each toggling isChecked on tap.
 * Replacement medicines are added through SearchGoodsActivity, which gets the current list as
 * "goodsList" and returns a picked MedicalModel as "goods"; tapping a child view in a row removes
 * that replacement. commit() gathers the checked reasons, the replacements and the share box into
 * a WithdrawalReportRequestBean and posts it, with a loading dialog shown until the server
 * answers.
 */
package com.garneno.kingpharmacist.ui.activity.withdrawal

import android.content.Intent
import android.widget.CheckBox
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.garneno.kingpharmacist.R
import com.garneno.kingpharmacist.common.http.ApiFactory
import com.garneno.kingpharmacist.models.MedicineStopReasonEntity
import com.garneno.kingpharmacist.models.WithdrawalReportRequestBean
import com.garneno.kingpharmacist.ui.activity.pharmacy.SearchGoodsActivity
import com.garneno.kingpharmacist.ui.adapter.ItemWithdrawalDrugsAdapter
import com.jk.libbase.ui.activity.HealthBaseActivity
import com.jk.libbase.ui.widget.card.drugscard.CardViewDrugsInfo
import com.jk.libbase.utils.MyFlexboxLayoutManager
import com.jk.libbase.utils.ToastUtil
import com.teldanix.lib.http.HttpDisposableResponse
import com.teldanix.shopmodule.model.MedicalModel
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/**
 * Stops a medicine in use (extras "medicineId", "drugName", "specification", "manufactureName",
 * "dosageFromPic", "dosageFromBackColor"): the reasons, the medicines that replace it, and whether
 * the report may be shared; "确认停药" sends it (health/dosageRegimen/medicine/stop).
 */
class WithdrawalReportActivity : HealthBaseActivity() {

    private val reasons = WithdrawalReasonListAdapter()
    private val replacements = ItemWithdrawalDrugsAdapter()

    override fun getContentLayoutId() = R.layout.activity_withdrawal_report

    override fun getHeaderTitle() = R.string.withdrawal_report

    override fun initView() {
        // The specification line always carries its label; when the extra is missing, only the
        // label shows. The fourth field is passed empty.
        findViewById<CardViewDrugsInfo>(R.id.cvdi).setContent(intent.getStringExtra("drugName"),
            intent.getStringExtra("manufactureName"), "规格：" + (intent.getStringExtra("specification") ?: ""), "",
            intent.getStringExtra("dosageFromPic"), intent.getStringExtra("dosageFromBackColor"), false)
        findViewById<RecyclerView>(R.id.rv_reason).apply {
            layoutManager = MyFlexboxLayoutManager(this@WithdrawalReportActivity, 0, 1)
            adapter = reasons
        }
        // The reasons come from local resources, not from the server, and each entity carries only
        // its text.
        reasons.setList(resources.getStringArray(R.array.medicine_stop_reasons).map {
            MedicineStopReasonEntity().apply { stopReason = it }
        })
        reasons.setOnItemClickListener { _, _, position ->
            reasons.data[position].isChecked = !reasons.data[position].isChecked
            reasons.notifyItemChanged(position)
        }
        findViewById<RecyclerView>(R.id.rv_replace).apply {
            layoutManager = LinearLayoutManager(this@WithdrawalReportActivity)
            adapter = replacements
        }
        replacements.setOnItemChildClickListener { _, _, position -> replacements.removeAt(position) }
        findViewById<android.view.View>(R.id.tv_add_replace).setOnClickListener {
            startActivityForResult(Intent(this, SearchGoodsActivity::class.java)
                .putParcelableArrayListExtra("goodsList", ArrayList(replacements.data)), PICK_REPLACEMENT)
        }
        findViewById<android.view.View>(R.id.tv_commit).setOnClickListener { commit() }
    }

    override fun setDataToView() {
    }

    private fun commit() {
        val picked = reasons.data.filter { it.isChecked }
        if (picked.isEmpty()) {
            ToastUtil.showCenterText("请选择停药原因")
            return
        }
        val request = WithdrawalReportRequestBean().apply {
            id = intent.getStringExtra("medicineId")
            stopReasonList = picked
            replaceMedicineList = replacements.data
            // isChange records whether any replacement was given: two replacements give 1, and
            // none gives 0.
            isChange = if (replacements.data.isEmpty()) 0 else 1
            shareCommunity = if (findViewById<CheckBox>(R.id.cb_share).isChecked) 1 else 0
        }
        // dismissDialog runs on both outcomes of the request, success and error.
        showLoadingDialog(this)
        disposable.add(ApiFactory.HEALTH_API_SERVICE.stopReportSave(request)
            .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(object : HttpDisposableResponse<Any>() {
                override fun onSuccess(data: Any?) {
                    dismissDialog()
                    ToastUtil.showCenterText("已停用")
                    finish()
                }

                override fun onError(msg: String?) {
                    dismissDialog()
                    ToastUtil.showCenterText(msg)
                }
            }))
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == PICK_REPLACEMENT && resultCode == RESULT_OK) {
            // A result without a "goods" parcelable is ignored. Picking the same medicine twice
            // adds it twice, since no duplicate check is made.
            data?.getParcelableExtra<MedicalModel>("goods")?.let { replacements.addData(it) }
        }
    }

    private companion object {
        const val PICK_REPLACEMENT = 1
    }
}
