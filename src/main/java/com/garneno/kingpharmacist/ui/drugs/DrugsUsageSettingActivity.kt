/*
 * initView reads the medicine, usage and diseases from the intent into fields, binds the views,
 * and draws them once through render. Edits all write into usage. The frequency picker and the
 * AddMedicalUsageActivity result redraw everything through render, which ends in checkSave. A
 * typed dose only refreshes checkSave. A unit pick and per-dose typing update usage without a full
 * redraw. save checks the same two rules that checkSave shows. It then either returns usage to the
 * caller or sends one AddMedicationEntity through AddMedicationPresent, whose answer comes back in
 * successAction or failedAction.
 */
package com.garneno.kingpharmacist.ui.drugs

import android.content.Intent
import android.view.Gravity
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.garneno.kingpharmacist.R
import com.garneno.kingpharmacist.common.http.ApiFactory
import com.garneno.kingpharmacist.databinding.ActivityDrugsUsageSettingBinding
import com.garneno.kingpharmacist.models.AddMedicationEntity
import com.garneno.kingpharmacist.models.DiseaseListRequest
import com.garneno.kingpharmacist.models.UsageDoseEntity
import com.garneno.kingpharmacist.ui.activity.pharmacy.AddMedicalUsageActivity
import com.garneno.kingpharmacist.ui.dialog.PopPresBaseDialog
import com.garneno.kingpharmacist.ui.dialog.PopPresFrequencyOfNoTittleDialog
import com.garneno.kingpharmacist.ui.present.AddMedicationPresent
import com.garneno.kingpharmacist.ui.present.BaseView
import com.jk.libbase.ui.activity.HealthBaseActivity
import com.jk.libbase.utils.ToastUtil
import com.teldanix.lib.http.HttpDisposableResponse
import com.teldanix.shopmodule.model.MedicalModel
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/**
 * Sets how a patient takes a medicine and adds it to the patient's medicines in use (extras
 * "medicineId", "patientId", "usageDoseUnit", "editType", and as the callers have them
 * "MedicineResp", "MedicalModel", "diseaseListResp", "usageDoseResp"): the frequency (picker), the
 * dose (typed, in one of the medicine's units), the dose of each time (AddMedicalUsageActivity,
 * whose result comes back under TOPWHERE); "保存" adds it (health/dosageRegimen/medicine/adds), or,
 * with no patient given, hands the usage back to the caller under TOPWHERE.
 */
class DrugsUsageSettingActivity : HealthBaseActivity(), BaseView {

    /**
     * Assigned in initView. Any use before that throws an UninitializedPropertyAccessException.
     */
    private lateinit var binding: ActivityDrugsUsageSettingBinding
    /**
     * Built with this screen as its BaseView, so the add request reports to successAction or
     * failedAction.
     */
    private val present = AddMedicationPresent(this)
    /**
     * Empty means no patient was given. In that case save hands the usage back to the caller
     * instead of adding it.
     */
    private var patientId = ""
    private var medicine = MedicalModel()
    /**
     * Every editor on the screen writes into this object. It is replaced wholesale when the
     * per-dose screen returns a usage.
     */
    private var usage = UsageDoseEntity()
    private var diseases: ArrayList<DiseaseListRequest> = arrayListOf()
    /**
     * Distinct, non-empty unit names, at most two: the usage unit and the total unit. For example,
     * "tablet" and "box" give two entries; equal or missing units give one or none.
     */
    private val units = ArrayList<String>()
    private val preAdapter = DrugsUsageSettingPreAdapter()

    /**
     * Returns -1 because the layout is supplied by setContentView(binding.root) in initView.
     */
    override fun getContentLayoutId() = -1

    override fun isNeedHeader() = false

    override fun initView() {
        binding = ActivityDrugsUsageSettingBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.titleBarView.setTitle("用药设置")
        patientId = intent.getStringExtra("patientId") ?: ""
        intent.getParcelableExtra<MedicalModel>("MedicalModel")?.let { medicine = it }
        val medicineId = intent.getStringExtra("medicineId")
        // The "medicineId" extra fills the id only when the MedicalModel extra is absent or has no
        // id.
        if (medicine.id.isNullOrEmpty()) medicine.id = medicineId
        intent.getParcelableExtra<UsageDoseEntity>(AddMedicalUsageActivity.USAGE_DOSE_RESP)?.let { usage = it }
        // The unit is taken from the first source that has one: the usage's own unit, then the
        // "usageDoseUnit" extra, then the medicine's unit. The next line copies it back the other
        // way, so both objects carry the same unit when either had one.
        if (usage.usageDoseUnit.isNullOrEmpty()) usage.usageDoseUnit = intent.getStringExtra("usageDoseUnit") ?: medicine.usageDoseUnit
        if (medicine.usageDoseUnit.isNullOrEmpty()) medicine.usageDoseUnit = usage.usageDoseUnit
        intent.getParcelableArrayListExtra<DiseaseListRequest>("diseaseListResp")?.let { diseases = it }
        listOf(medicine.usageDoseUnit, medicine.totalDoseUnit).forEach { if (!it.isNullOrEmpty() && it !in units) units.add(it) }

        // Brand name then generic name are concatenated, taking each from MedicineResp first and
        // from the medicine second. Only when both are missing is the name fetched through
        // loadName.
        val resp = intent.getSerializableExtra("MedicineResp") as? MedicineResp
        val name = (resp?.brandName ?: medicine.brandName ?: "") + (resp?.genericName ?: medicine.genericName ?: "")
        if (name.isNotEmpty()) binding.tvTitle.text = name else loadName(medicineId)

        binding.mRecyclerViewTop.layoutManager = LinearLayoutManager(this)
        // The disease rows are read-only; diseases is not reassigned after this point.
        binding.mRecyclerViewTop.adapter = object : BaseQuickAdapter<DiseaseListRequest, BaseViewHolder>(R.layout.item_select_filtrate, diseases) {
            override fun convert(holder: BaseViewHolder, item: DiseaseListRequest) {
                holder.setText(R.id.tv_content, item.diseaseName)
            }
        }
        // The hint above the disease list shows only when there is at least one disease.
        binding.tvAddHint.visibility = if (diseases.isEmpty()) View.GONE else View.VISIBLE
        binding.mRecyclerViewContent.layoutManager = LinearLayoutManager(this)
        binding.mRecyclerViewContent.adapter = preAdapter
        // Any typed per-dose amount rebuilds usageExtraInfo from all rows, in row order, with a
        // null row giving "".
        preAdapter.addListener { _, _ -> usage.usageExtraInfo = preAdapter.data.map { it?.value ?: "" } }

        render()
        // An empty typed dose is stored as null. Only the save button's look is refreshed, not the
        // whole screen.
        binding.redTipBottomView.getValueListen {
            usage.usageDose = if (it.isNullOrEmpty()) null else it
            checkSave()
        }
        binding.redTipTopView.setOnClickListener {
            // A new frequency clears usageExtraInfo, which drops amounts set for the old
            // frequency; render then hides the per-dose list.
            PopPresFrequencyOfNoTittleDialog(this, Gravity.BOTTOM, PopPresBaseDialog.OnPresPopClickText { frequency, times ->
                usage.usageFrequency = frequency
                usage.usageTimes = times
                usage.usageExtraInfo = null
                render()
            }).show()
        }
        binding.tvPreview.setOnClickListener {
            // Passes the current usage to the per-dose screen. Its answer comes back in
            // onActivityResult under result code TOPWHERE.
            startActivityForResult(Intent(this, AddMedicalUsageActivity::class.java)
                .putExtra(AddMedicalUsageActivity.MEDICAL_ID, medicine.id)
                .putExtra(AddMedicalUsageActivity.MEDICINE_REQ, medicine)
                .putExtra(AddMedicalUsageActivity.USAGE_DOSE_RESP, usage)
                .putExtra(AddMedicalUsageActivity.EDIT_TYPE, true), TOPWHERE)
        }
        binding.btnSave.setOnClickListener { save() }
    }

    override fun setDataToView() {
    }

    /**
     * Runs only when the extras gave no name. With no id the request is skipped and the title is
     * left as it is.
     */
    private fun loadName(medicineId: String?) {
        if (medicineId.isNullOrEmpty()) return
        disposable.add(ApiFactory.HOME_API_SERVICE.getById(medicineId)
            .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(object : HttpDisposableResponse<DrugsInfoModel>() {
                override fun onSuccess(data: DrugsInfoModel?) {
                    // showName gives brand plus generic name, or drugName when both are missing.
                    binding.tvTitle.text = data?.showName() ?: ""
                }
            }))
    }

    private fun render() {
        // For example, frequency "每日" with times "3" shows "每日3次". A missing frequency shows "",
        // and missing times count as "".
        val frequency = if (usage.usageFrequency.isNullOrEmpty()) "" else usage.usageFrequency + (usage.usageTimes ?: "") + "次"
        binding.redTipTopView.setContent("服用频次", frequency, "", "请选择服用频次", "请选择频次")
        // units.size > 1 is passed along with the lambda that opens UnitDialog preset to the
        // current unit.
        binding.redTipBottomView.setContent("单次剂量", usage.usageDose ?: "", usage.usageDoseUnit ?: "",
            "请选择服用剂量", "请输入0-10000的正数", false, units.size > 1) {
            val dialog = UnitDialog.newInstance(units, usage.usageDoseUnit ?: "")
            dialog.show(supportFragmentManager, "UnitDialog")
            dialog.setCallBack(object : UnitDialog.GetUnitChose {
                // A picked unit goes into usage, into the dose row's unit label, and into
                // mContent, whose setter redraws every per-dose row.
                override fun setChange(pop: String, typeStr: String) {
                    usage.usageDoseUnit = pop
                    binding.redTipBottomView.setContentSpace(pop)
                    preAdapter.mContent = pop
                }
            })
        }
        val extra = usage.usageExtraInfo
        if (extra.isNullOrEmpty()) {
            binding.clPre.visibility = View.GONE
        } else {
            binding.clPre.visibility = View.VISIBLE
            // The labels depend on the frequency and the count. "单双日" with exactly two amounts
            // labels the rows 单日 and 双日. Any other case numbers them; for example, three amounts
            // give 第1次, 第2次, 第3次.
            val double = "单双日" == usage.usageFrequency && extra.size == 2
            binding.SingleOrDoubleDayTv.visibility = if (double) View.VISIBLE else View.GONE
            preAdapter.mContent = usage.usageDoseUnit ?: ""
            preAdapter.setList(extra.mapIndexed { i, v ->
                DrugsUsageSettingPre(if (double) (if (i == 0) "单日" else "双日") else "第${i + 1}次", v)
            })
        }
        // Every redraw ends here, so the save button's look follows the state just drawn.
        checkSave()
    }

    private fun checkSave() {
        // Ready needs a non-empty frequency and a dose that passes checkIn. These are the same two
        // checks, in the same order, that save applies.
        val ready = !usage.usageFrequency.isNullOrEmpty() && checkIn(usage.usageDose ?: "")
        binding.btnSave.setBackgroundResource(if (ready) R.drawable.bg_44cc77_radius_24 else R.drawable.bg_b4ebc9_radius_24)
    }

    /**
     * Accepts "2", "0.5", "00.5" and "10000". Rejects "" and "0", "05" (leading zero without a
     * dot), "0.0", "-1", "10000.5", and "abc", which parses to 0.
     */
    private fun checkIn(value: String): Boolean {
        val number = value.toFloatOrNull() ?: 0f
        return value.isNotEmpty() && (!value.startsWith("0") || value.contains(".")) && number > 0f && number <= 10000f
    }

    /**
     * Each failed check shows its toast and returns. A dose is validated only after a frequency is
     * present.
     */
    private fun save() {
        if (usage.usageFrequency.isNullOrEmpty()) {
            ToastUtil.showCenterText("请选择服用频次")
            return
        }
        if (!checkIn(usage.usageDose ?: "")) {
            ToastUtil.showCenterText("请输入0-10000的正数")
            return
        }
        if (patientId.isEmpty()) {
            // no patient to add it for (a screen that adds several): the usage goes back to it
            setResult(TOPWHERE, Intent().putExtra(AddMedicalUsageActivity.USAGE_DOSE_RESP, usage))
            finish()
            return
        }
        // The loading dialog stays up until successAction or failedAction dismisses it. One
        // medicine is sent, with its usage and the diseases.
        showLoadingDialog(this)
        present.addMedicine(AddMedicationEntity().apply {
            patientId = this@DrugsUsageSettingActivity.patientId
            medicineUsageList = listOf(AddMedicationEntity.MedicationDrugBean().also {
                it.medicineReq = medicine
                it.usageDoseReq = usage
            })
            diseaseList = diseases
        })
    }

    /**
     * Any success finishes with RESULT_OK. The no-patient path instead returns TOPWHERE, so the
     * caller can tell the two outcomes apart by result code.
     */
    override fun <T> successAction(model: T, actionName: String?) {
        dismissDialog()
        ToastUtil.showCenterText("保存成功")
        setResult(RESULT_OK)
        finish()
    }

    /**
     * The screen stays open with its edits, so saving can be tried again.
     */
    override fun failedAction(error: String?, actionName: String?) {
        dismissDialog()
        ToastUtil.showCenterText(error)
    }

    /**
     * Only resultCode is checked, not requestCode. A result without a usage extra changes nothing;
     * one with it replaces usage entirely and redraws.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == TOPWHERE) {
            data?.getParcelableExtra<UsageDoseEntity>(AddMedicalUsageActivity.USAGE_DOSE_RESP)?.let {
                usage = it
                render()
            }
        }
    }

    companion object {
        /** The request and result code of the dose-of-each-time screen (AddMedicalUsageActivity). */
        const val TOPWHERE = 0x101
    }
}
