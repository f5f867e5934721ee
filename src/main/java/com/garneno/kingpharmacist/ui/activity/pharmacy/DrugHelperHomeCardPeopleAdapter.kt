/*
 * Lays out one person card in a horizontal strip. The item supplies its own left margin, its name
 * width in pixels and a type, and the type picks the avatar size and which views show. The pixel
 * values arrive already computed, so this adapter only applies them.
 */
package com.garneno.kingpharmacist.ui.activity.pharmacy

import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.teldanix.shopmodule.util.GlideHelper
import com.teldanix.shopmodule.util.WidgetUtils
import com.jk.libbase.weiget.CircleImageView
import com.garneno.kingpharmacist.R
import com.garneno.kingpharmacist.models.DrugHelperHomePeople

class DrugHelperHomeCardPeopleAdapter(
    list: ArrayList<DrugHelperHomePeople>,
) : BaseQuickAdapter<DrugHelperHomePeople, BaseViewHolder>(
    R.layout.item_drug_helper_home_card_people,
    list,
) {

    override fun convert(holder: BaseViewHolder, item: DrugHelperHomePeople) {
        val linearContent = holder.getView<LinearLayout>(com.jk.personal.R.id.linear_content)

        // The safe cast returns null when the container's layout params carry no margins, so the
        // margin is skipped instead of throwing.
        val marginLayoutParams = linearContent.layoutParams as? ViewGroup.MarginLayoutParams
        val image = holder.getView<CircleImageView>(R.id.image)
        val name = holder.getView<TextView>(com.jk.personal.R.id.name)

        val bigSize = WidgetUtils.dp2px(context, 62f)
        val smallSize = WidgetUtils.dp2px(context, 46f)

        marginLayoutParams?.leftMargin = item.marginLeftPx
        // Type 1 gets the 62dp avatar with the name and view_holder hidden. Types 0 and 2 get the
        // 46dp avatar with view_holder shown, and only type 0 shows the name. Any other type only
        // updates the margin, so a recycled holder keeps its previous look.
        when (item.type) {
            0 -> {
                holder.setGone(R.id.view_holder, false)
                WidgetUtils.setWidgetWH(image, smallSize, smallSize)
                GlideHelper.setRawImage(image, item.avatar, R.drawable.icon_home_default_avatar, R.drawable.icon_home_default_avatar)
                name.visibility = View.VISIBLE
                WidgetUtils.setWidgetWidth(name, item.nameWidthPx)
                name.text = item.name
            }
            1 -> {
                holder.setGone(R.id.view_holder, true)
                WidgetUtils.setWidgetWH(image, bigSize, bigSize)
                GlideHelper.setRawImage(image, item.avatar, R.drawable.icon_home_default_avatar, R.drawable.icon_home_default_avatar)
                name.visibility = View.GONE
            }
            2 -> {
                holder.setGone(R.id.view_holder, false)
                WidgetUtils.setWidgetWH(image, smallSize, smallSize)
                GlideHelper.setRawImage(image, item.avatar, R.drawable.icon_home_default_avatar, R.drawable.icon_home_default_avatar)
                name.visibility = View.GONE
            }
        }
    }
}
