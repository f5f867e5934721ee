/*
 * Binds each disease to a removable tag chip, with a delete icon and checked styling driven by the
 * item's own flags.
 */
package com.teldanix.shopmodule.ui.inquire4medicine

import android.graphics.Color
import android.view.View
import com.blankj.utilcode.util.SizeUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.teldanix.shopmodule.R
import com.ruffian.library.widget.RTextView

class DiseaseAdapter : BaseQuickAdapter<DiseaseIn4meModel, BaseViewHolder>(R.layout.adapter_drug_people) {
    init {
        // Registering the delete icon lets BaseQuickAdapter's child-click listener receive taps on
        // it, so removal is handled by whoever sets that listener.
        addChildClickViewIds(R.id.iv_del)
    }

    override fun convert(holder: BaseViewHolder, item: DiseaseIn4meModel) {
        holder.getView<RTextView>(R.id.tv_tag)?.apply {
            text=item?.diseaseName
            holder.getView<View>(R.id.iv_del)?.visibility= if (item.canDel){ View.VISIBLE }else{ View.GONE }
            helper.run {
                // The checked state picks the main-color background, border and text; unchecked
                // chips get white with fixed ARGB colors, re-set on every bind so recycled views
                // never keep a stale style.
                setBackgroundColorNormal(if (item.checked) context.getColor(R.color.hys_main_color_05) else Color.WHITE)
                borderWidthNormal=SizeUtils.dp2px(1f)
                borderColorNormal=if (item.checked) context.getColor(R.color.hys_main_color_20) else Color.parseColor("#1A000000")
                textColorNormal=if (item.checked) context.getColor(R.color.hys_main_color) else Color.parseColor("#66000000")
            }
        }
    }
}
