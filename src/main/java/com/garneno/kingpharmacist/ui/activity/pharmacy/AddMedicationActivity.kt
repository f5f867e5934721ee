/*
 * Lets the user fill in rows, each holding a medicine and its usage, and adds them to a patient's
 * medicine list. The rows list is shared by the adapter and the request body. Tapping a row stores
 * its index in editing and opens a picker screen; onActivityResult then writes the returned
 * medicine or usage into that row. Committing validates every row and then makes two presenter
 * calls in order: a duplicate check (addChack) and, only if it finds no repeat, the add
 * (addMedicine). successAction tells the two apart by action name.
 */
package com.garneno.kingpharmacist.ui.activity.pharmacy

import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.garneno.kingpharmacist.R
import com.garneno.kingpharmacist.databinding.ItemAddMedicationBinding
import com.garneno.kingpharmacist.models.AddMedicationEntity
import com.garneno.kingpharmacist.models.MedicineAddChackRes
import com.garneno.kingpharmacist.models.UsageDoseEntity
import com.garneno.kingpharmacist.ui.drugs.DrugsUsageSettingActivity
import com.garneno.kingpharmacist.ui.present.AddMedicationPresent
import com.garneno.kingpharmacist.ui.present.BaseView
import com.jk.libbase.ui.activity.HealthBaseActivity
import com.jk.libbase.utils.ToastUtil
import com.teldanix.shopmodule.model.MedicalModel

/**
 * Adds medicines to a patient's medicine manager (extras "patientId" and "count", the medicines
 * already in use): each row picks a medicine from the library (SearchGoodsActivity) and sets its
 * usage (DrugsUsageSettingActivity, which hands it back); "完成" checks the rows (addChack) and adds them (adds).
 */
class AddMedicationActivity : HealthBaseActivity(), BaseView {

    /**
     * Starts with one empty row, so the screen never opens without a row to fill.
     */
    private val rows = mutableListOf(AddMedicationEntity.MedicationDrugBean())
    private val present = AddMedicationPresent(this)
    private var patientId = ""
    private var count = 0
    /**
     * Index of the row whose picker screen is open. It is set just before each
     * startActivityForResult and read when the result returns.
     */
    private var editing = 0
    private val adapter = RowAdapter()

    override fun getContentLayoutId() = R.layout.activity_add_medication

    override fun getHeaderTitle() = R.string.add_medication

    override fun initView() {
        patientId = intent.getStringExtra(PATIENT_ID) ?: ""
        count = intent.getIntExtra(COUNT, 0)
        val list = findViewById<RecyclerView>(R.id.rv_medication)
        list.layoutManager = LinearLayoutManager(this)
        list.adapter = adapter
        findViewById<View>(R.id.tv_add_row).setOnClickListener {
            // Caps the medicines already in use plus the rows at 50. With count 48 and 2 rows, 48
            // + 2 = 50, so the tap is refused.
            if (count + rows.size >= 50) {
                ToastUtil.showCenterToast(R.string.mustAddFiftyPharmacy)
            } else {
                rows.add(AddMedicationEntity.MedicationDrugBean())
                adapter.notifyItemInserted(rows.size - 1)
                // Earlier rows are rebound because their delete button shows only while more than
                // one row exists.
                adapter.notifyItemRangeChanged(0, rows.size - 1)
            }
        }
        findViewById<View>(R.id.tv_commit).setOnClickListener { commit() }
    }

    override fun setDataToView() {
    }

    private fun commit() {
        var complete = true
        // Every row is checked and marked instead of stopping at the first gap, so all incomplete
        // rows show their tips at once.
        for (row in rows) {
            row.isShowTipsForName = row.medicineReq.id.isNullOrEmpty()
            // Usage counts as set only when both frequency and dose are present.
            row.isShowTipsForUsage = row.usageDoseReq.usageFrequency.isNullOrEmpty() || row.usageDoseReq.usageDose.isNullOrEmpty()
            if (row.isShowTipsForName || row.isShowTipsForUsage) complete = false
        }
        adapter.notifyDataSetChanged()
        if (complete) {
            showLoadingDialog(this)
            // The dialog stays open through addChack and, if that passes, addMedicine. It is
            // closed by a repeat, by any failure, or by the final success.
            present.addChack(request())
        }
    }

    /**
     * A new request is built for each call, carrying the rows and an empty disease list.
     */
    private fun request() = AddMedicationEntity().apply {
        patientId = this@AddMedicationActivity.patientId
        medicineUsageList = rows
        diseaseList = ArrayList()
    }

    override fun <T> successAction(model: T, actionName: String?) {
        when (actionName) {
            "addChack" -> {
                val repeated = (model as MedicineAddChackRes).repeatMainId
                // A non-empty repeatMainId stops the flow, so nothing is added.
                if (repeated.isNullOrEmpty()) {
                    present.addMedicine(request())
                } else {
                    dismissDialog()
                    ToastUtil.showCenterText("药品已在用药管理中，请勿重复添加")
                }
            }
            "addMedicine" -> {
                dismissDialog()
                ToastUtil.showCenterText("添加成功")
                // RESULT_OK tells a caller that started this screen for a result that the list
                // changed.
                setResult(RESULT_OK)
                finish()
            }
        }
    }

    override fun failedAction(error: String?, actionName: String?) {
        dismissDialog()
        ToastUtil.showCenterText(error)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A missing result, or an index that no longer points at a row, is ignored.
        if (data == null || editing >= rows.size) return
        val row = rows[editing]
        if (requestCode == PICK_MEDICINE && resultCode == RESULT_OK) {
            // A new medicine clears the row's usage, which was set for the previous medicine. A
            // result without "goods" leaves the row unchanged.
            row.medicineReq = data.getParcelableExtra("goods") ?: return
            row.usageDoseReq = UsageDoseEntity()
            row.isShowTipsForName = false
        } else if (requestCode == SET_USAGE && resultCode == DrugsUsageSettingActivity.TOPWHERE) {
            row.usageDoseReq = data.getParcelableExtra(AddMedicalUsageActivity.USAGE_DOSE_RESP) ?: return
            row.isShowTipsForUsage = false
        }
        adapter.notifyItemChanged(editing)
    }

    private inner class RowAdapter : RecyclerView.Adapter<RowHolder>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
            RowHolder(ItemAddMedicationBinding.inflate(LayoutInflater.from(parent.context), parent, false))

        override fun getItemCount() = rows.size

        override fun onBindViewHolder(holder: RowHolder, position: Int) {
            val row = rows[position]
            val b = holder.binding
            // Titles are numbered from 1 by position, so deleting a row renumbers the rows after
            // it.
            b.tvTitlePos.text = "药品${position + 1}"
            b.llDelete.visibility = if (rows.size > 1) View.VISIBLE else View.GONE
            val medicine = row.medicineReq
            // Brand and generic names are joined with no separator, and they show only once a
            // medicine is picked.
            b.tvDrugContent.text = if (medicine.id.isNullOrEmpty()) "" else (medicine.brandName ?: "") + (medicine.genericName ?: "")
            b.tvSpecContent.text = medicine.specification ?: ""
            b.tvUsageContent.text = if (row.usageDoseReq.usageFrequency.isNullOrEmpty()) "" else row.usageDoseReq.usageDoseStr2
            show(b.tvRedTips, row.isShowTipsForName)
            show(b.tvUsageRedTips, row.isShowTipsForUsage)
            b.clDrug.setOnClickListener {
                editing = holder.bindingAdapterPosition
                val picked = ArrayList<MedicalModel>()
                // The medicines already chosen in the other rows go out as "goodsList"; the row
                // being edited is left out by identity.
                rows.forEach { if (it !== row && !it.medicineReq.id.isNullOrEmpty()) picked.add(it.medicineReq) }
                startActivityForResult(Intent(this@AddMedicationActivity, SearchGoodsActivity::class.java)
                    .putParcelableArrayListExtra("goodsList", picked), PICK_MEDICINE)
            }
            b.clUsage.setOnClickListener {
                // Usage needs a medicine first. Without one, the name tip is shown instead of
                // opening the usage screen.
                if (medicine.id.isNullOrEmpty()) {
                    row.isShowTipsForName = true
                    notifyItemChanged(holder.bindingAdapterPosition)
                    return@setOnClickListener
                }
                editing = holder.bindingAdapterPosition
                val usage = row.usageDoseReq
                startActivityForResult(Intent(this@AddMedicationActivity, DrugsUsageSettingActivity::class.java)
                    .putExtra("medicineId", medicine.id)
                    .putExtra("MedicalModel", medicine)
                    .putExtra(AddMedicalUsageActivity.USAGE_DOSE_RESP, usage)
                    .putExtra("editType", !usage.usageFrequency.isNullOrEmpty()), SET_USAGE)
            }
            b.llDelete.setOnClickListener {
                val at = holder.bindingAdapterPosition
                rows.removeAt(at)
                // A full refresh renumbers the titles and updates the delete buttons of the
                // remaining rows.
                notifyDataSetChanged()
            }
        }

        private fun show(tip: TextView, shown: Boolean) {
            tip.visibility = if (shown) View.VISIBLE else View.GONE
        }
    }

    private class RowHolder(val binding: ItemAddMedicationBinding) : RecyclerView.ViewHolder(binding.root)

    companion object {
        const val PATIENT_ID = "patientId"
        const val COUNT = "count"
        private const val PICK_MEDICINE = 1
        private const val SET_USAGE = 2

        fun startActivity(context: Context, count: Int, patientId: String) {
            context.startActivity(Intent(context, AddMedicationActivity::class.java)
                .putExtra(COUNT, count).putExtra(PATIENT_ID, patientId))
        }
    }
}
