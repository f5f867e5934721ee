/*
 * Shows each disease entry as one line of text whose color shows whether it is checked. Only
 * item.checked is read, so callers change that flag and then notify the adapter.
 */
package com.garneno.kingpharmacist.ui.activity.pharmacy

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.garneno.kingpharmacist.R
import com.garneno.kingpharmacist.models.DiseaseListRequest

class DrugHelperFilterClassAdapter(
    list: ArrayList<DiseaseListRequest>,
) : BaseQuickAdapter<DiseaseListRequest, BaseViewHolder>(
    R.layout.item_drug_helper_filter_class,
    list,
) {

    override fun convert(holder: BaseViewHolder, item: DiseaseListRequest) {
        holder.setText(R.id.text, item.diseaseName)
        holder.setTextColorRes(R.id.text, if (item.checked) R.color.mainColor else R.color._cc000000)
    }
}
