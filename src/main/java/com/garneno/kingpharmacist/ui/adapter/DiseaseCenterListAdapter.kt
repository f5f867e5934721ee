/*
 * Binds each disease centre row from a RecommendDiseaseCenter, using the square logo as both
 * placeholder and error image. After setLastLineShow(false), the divider under the final row is
 * hidden.
 */
package com.garneno.kingpharmacist.ui.adapter

import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.garneno.kingpharmacist.R
import com.garneno.kingpharmacist.models.RecommendDiseaseCenter
import com.jk.libbase.utils.GlideUtil

/**
 * Disease centres: icon, name and introduction, a line under each; setLastLineShow(false) leaves the
 * line out under the last one.
 */
class DiseaseCenterListAdapter : BaseQuickAdapter<RecommendDiseaseCenter, BaseViewHolder>(R.layout.item_disease_center_list) {

    private var lastLineShow = true

    fun setLastLineShow(show: Boolean) {
        lastLineShow = show
        // Rows that are already bound keep their old divider state until they are redrawn, so
        // every row is refreshed.
        notifyDataSetChanged()
    }

    override fun convert(holder: BaseViewHolder, item: RecommendDiseaseCenter) {
        GlideUtil.loadImage(context, item.centerIcon, holder.getView<ImageView>(R.id.iv_center_icon),
            R.drawable.icon_logo_square, R.drawable.icon_logo_square)
        // The last row's adapter position counts the header views first: with one header and 5
        // centres, the row at position 5 loses its line.
        holder.setText(R.id.tv_center_name, item.centerName)
            .setText(R.id.tv_center_introduction, item.introduction)
            .setGone(R.id.line_view, !lastLineShow && holder.absoluteAdapterPosition == headerLayoutCount + data.size - 1)
    }
}
