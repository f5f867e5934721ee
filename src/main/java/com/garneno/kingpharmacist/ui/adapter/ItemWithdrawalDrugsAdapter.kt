/*
 * Lists drugs chosen for withdrawal, each with photo, name, manufacturer, specification and a
 * delete icon. The adapter only binds data; removal is left to whoever handles child clicks on
 * iv_delete.
 */
package com.garneno.kingpharmacist.ui.adapter

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.teldanix.shopmodule.model.MedicalModel
import com.jk.libbase.utils.GlideUtil
import com.garneno.kingpharmacist.R

class ItemWithdrawalDrugsAdapter : BaseQuickAdapter<MedicalModel, ItemWithdrawalDrugsAdapter.WithdrawalDrugViewHolder>(R.layout.item_withdrawal_drugs, null){
    init {
        // Registers iv_delete so that its taps arrive through the adapter's child-click listener.
        addChildClickViewIds(R.id.iv_delete)
    }

    override fun convert(holder: WithdrawalDrugViewHolder, item: MedicalModel) {
            holder.ivDelete.visibility=View.VISIBLE
            // Brand and generic names are joined with no separator.
            holder.tvName.text=item.brandName+item.genericName
            holder.tvFactory.text=item.manufactureName
            holder.tvSpecification.text="规格："+item.specification
            GlideUtil.loadImage(context, item.frontPic, holder.ivDrugPhoto,R.drawable.icon_common_default_drug,R.drawable.icon_common_default_drug)
    }

    /**
     * Finds each row's views once, when the holder is built, so convert only assigns values.
     */
    inner class WithdrawalDrugViewHolder(view: View) : BaseViewHolder(view) {
        val ivDrugPhoto: ImageView = getView(R.id.iv_drug_photo)
        val tvName: TextView = getView(R.id.tv_name)
        val tvFactory: TextView = getView(R.id.tv_factory)
        val tvSpecification: TextView = getView(R.id.tv_specification)
        val ivDelete: ImageView = getView(R.id.iv_delete)
    }
}
