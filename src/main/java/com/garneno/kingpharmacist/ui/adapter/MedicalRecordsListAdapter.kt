/*
 * Binds each case book record to its row. The diagnosis time is formatted by day, and institution
 * and department are joined with a space, leaving out whichever is null.
 */
package com.garneno.kingpharmacist.ui.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.garneno.kingpharmacist.R
import com.garneno.kingpharmacist.models.CaseBookListEntity
import com.teldanix.lib.utils.DateUtil

/** The case book's records: date, institution and department, doctor, complaint; in [edit] mode each row's tick. */
class MedicalRecordsListAdapter : BaseQuickAdapter<CaseBookListEntity, BaseViewHolder>(R.layout.item_medical_records_list) {
    /**
     * This flag is read only while binding, so after changing it the caller must refresh the list
     * to show or hide the ticks.
     */
    var edit = false

    override fun convert(holder: BaseViewHolder, item: CaseBookListEntity) {
        holder.setText(R.id.tv_time, DateUtil.getDateTimeStrByDay(item.diagnosisTime))
        holder.setText(R.id.tv_institution, listOfNotNull(item.orgName, item.deptName).joinToString(" "))
        holder.setText(R.id.tv_doctor, item.partnerName)
        holder.setText(R.id.tv_chief, item.chiefComplaint)
        holder.setGone(R.id.iv_check, !edit)
        // The tick's image follows the item's isSelect flag even while the tick is hidden.
        holder.setImageResource(R.id.iv_check, if (item.isSelect) R.drawable.bg_item_box_conner_select else R.drawable.bg_item_box_conner_unselected)
    }
}
