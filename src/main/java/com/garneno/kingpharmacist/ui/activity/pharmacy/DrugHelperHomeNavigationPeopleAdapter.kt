/*
 * Shows one person in a navigation list, where type 1 marks the selected person. The selected
 * person is drawn with a separate checked avatar view and the main text color.
 */
package com.garneno.kingpharmacist.ui.activity.pharmacy

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.teldanix.shopmodule.util.GlideHelper
import com.garneno.kingpharmacist.R
import com.garneno.kingpharmacist.models.DrugHelperHomePeople

class DrugHelperHomeNavigationPeopleAdapter(
    list: ArrayList<DrugHelperHomePeople>,
) : BaseQuickAdapter<DrugHelperHomePeople, BaseViewHolder>(
    R.layout.item_drug_helper_home_navigation_people,
    list,
) {

    override fun convert(holder: BaseViewHolder, item: DrugHelperHomePeople) {
        val selected = 1 == item.type
        // Both avatar views are loaded on every bind, so a change of selection only has to swap
        // which of the two is gone.
        GlideHelper.setRawImage(holder.getView(R.id.image_normal), item.avatar, R.drawable.icon_home_default_avatar, R.drawable.icon_home_default_avatar)
        GlideHelper.setRawImage(holder.getView(R.id.image_checked), item.avatar, R.drawable.icon_home_default_avatar, R.drawable.icon_home_default_avatar)
        holder.setGone(R.id.image_normal, selected)
        holder.setGone(R.id.image_checked, !selected)
        holder.setTextColorRes(R.id.text_name, if (selected) R.color.mainColor else R.color._cc000000)
        holder.setText(R.id.text_name, item.name)
    }
}
