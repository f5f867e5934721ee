/*
 * Draws one point on a horizontal timeline: an icon, a date, and connector lines to its left and
 * right whose widths come from the item.
 */
package com.garneno.kingpharmacist.ui.activity.pharmacy

import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.teldanix.shopmodule.util.WidgetUtils
import com.garneno.kingpharmacist.R
import com.garneno.kingpharmacist.models.DrugHelperHomePoint

class DrugHelperHomePointAdapter(
    list: ArrayList<DrugHelperHomePoint>,
) : BaseQuickAdapter<DrugHelperHomePoint, BaseViewHolder>(
    R.layout.item_drug_helper_home_point,
    list,
) {

    override fun convert(holder: BaseViewHolder, item: DrugHelperHomePoint) {
        holder.setImageResource(R.id.point, item.imageResId)
        val lineLeft = holder.getView<View>(R.id.line_left)
        val lineRight = holder.getView<View>(R.id.line_right)
        // A width of 0 hides the line but still sets it to 16dp, so the hidden line keeps its
        // space and the point stays aligned with points that have lines. Any other value is used
        // directly as pixels, and the right side follows the same rule.
        if (item.leftWidthPx == 0) {
            holder.setVisible(R.id.line_left, false)
            WidgetUtils.setWidgetWidth(lineLeft, WidgetUtils.dp2px(context, 16f))
        } else {
            holder.setVisible(R.id.line_left, true)
            WidgetUtils.setWidgetWidth(lineLeft, item.leftWidthPx)
        }
        if (item.rightWidthPx == 0) {
            holder.setVisible(R.id.line_right, false)
            WidgetUtils.setWidgetWidth(lineRight, WidgetUtils.dp2px(context, 16f))
        } else {
            holder.setVisible(R.id.line_right, true)
            WidgetUtils.setWidgetWidth(lineRight, item.rightWidthPx)
        }
        holder.setText(R.id.text_date, item.pointTime)
    }
}
