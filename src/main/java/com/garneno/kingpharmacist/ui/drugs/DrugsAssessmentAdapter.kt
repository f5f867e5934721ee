package com.garneno.kingpharmacist.ui.drugs

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.garneno.kingpharmacist.R
import com.garneno.kingpharmacist.models.UsageDoseEntity

/** The usage periods of an assessed medicine, one row each; the divider shows when setShowLine says so. */
class DrugsAssessmentAdapter : BaseQuickAdapter<UsageDoseEntity, BaseViewHolder>(R.layout.item_drugs_assessment) {

    private var showLine = false

    fun setShowLine(show: Boolean) {
        showLine = show
        notifyDataSetChanged()
    }

    override fun convert(holder: BaseViewHolder, item: UsageDoseEntity) {
        holder.setText(R.id.tv_usage, "用法用量：" + item.usageDoseStr2)
        holder.setGone(R.id.line, !showLine)
    }
}
