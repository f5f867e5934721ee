/*
 * Shows each health column as its icon and title in the item_my_health_column layout; the
 * adapter's base class supplies the list handling, so only the binding is written here.
 */
package com.garneno.kingpharmacist.ui.health

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.garneno.kingpharmacist.R
import com.garneno.kingpharmacist.models.MyHealthColumnBean

/** The health page's row of columns (item_my_health_column: icon and title). */
class MyHealthColumnAdapter : BaseQuickAdapter<MyHealthColumnBean, BaseViewHolder>(R.layout.item_my_health_column) {
    /**
     * Each column bean already holds a drawable resource id and a title, so binding is two direct
     * calls with no lookups or formatting.
     */
    override fun convert(holder: BaseViewHolder, item: MyHealthColumnBean) {
        holder.setImageResource(R.id.icon, item.icon)
        holder.setText(R.id.tv, item.title)
    }
}
