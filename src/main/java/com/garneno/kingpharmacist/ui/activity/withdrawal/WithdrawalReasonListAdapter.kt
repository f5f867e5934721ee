/*
 * Binds stop-reason labels in a list, styling each row as selected or unselected from its
 * isChecked flag.
 */
package com.garneno.kingpharmacist.ui.activity.withdrawal

import androidx.core.content.ContextCompat
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.garneno.kingpharmacist.R
import com.garneno.kingpharmacist.models.MedicineStopReasonEntity

class WithdrawalReasonListAdapter : BaseQuickAdapter<MedicineStopReasonEntity, BaseViewHolder>(R.layout.item_report_reason_label_edit){

    override fun convert(holder: BaseViewHolder, item: MedicineStopReasonEntity) {
        holder.setText(R.id.tv_reason, item.stopReason)
        // Background and text color are both read from isChecked at bind time, so after the flag
        // is toggled the row must be re-bound to show the change.
        holder.setBackgroundResource(R.id.tv_reason,if(item.isChecked) R.drawable.bg_item_box_conner_select else R.drawable.bg_item_box_conner_unselected)
        holder.setTextColor(R.id.tv_reason,if (item.isChecked) ContextCompat.getColor(context,R.color.c_44CC77) else ContextCompat.getColor(context,R.color.c_999999))

    }

}
