/*
 * Binds each DrugHelperHomeProduct to item_drug_helper_add: the image comes from dosageFromPic,
 * with default_img passed for both fallback drawables, and the title and spec come from showName
 * and showSpecification. Clicks on the add and ignore views are handled by the activity.
 */
package com.garneno.kingpharmacist.ui.activity.pharmacy

import android.widget.ImageView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.teldanix.shopmodule.util.GlideHelper
import com.garneno.kingpharmacist.R
import com.garneno.kingpharmacist.models.DrugHelperHomeProduct

/**
 * The list is shared by reference with the activity, which changes it and calls
 * notifyDataSetChanged.
 */
class DrugHelperAddAdapter(list: ArrayList<DrugHelperHomeProduct>)
    : BaseQuickAdapter<DrugHelperHomeProduct, BaseViewHolder>
    (R.layout.item_drug_helper_add, list) {

    override fun convert(holder: BaseViewHolder, item: DrugHelperHomeProduct) {
        GlideHelper.setRawImage(
            holder.getView<ImageView>(com.jk.personal.R.id.image_logo),
            item.dosageFromPic, R.drawable.default_img,
            R.drawable.default_img
        )
        holder.setText(R.id.text_title, item.showName())
        holder.setText(R.id.text_spec, item.showSpecification())
    }

}
