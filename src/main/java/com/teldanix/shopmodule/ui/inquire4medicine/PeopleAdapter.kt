/*
 * Binds patients as selectable tag chips for a picker dialog, highlighting the one row whose
 * position equals selectPosition. Callers change the selection only through changeSelectPosition,
 * which restyles every row.
 */
package com.teldanix.shopmodule.ui.inquire4medicine

import android.graphics.Color
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.teldanix.shopmodule.R
import com.blankj.utilcode.util.SizeUtils
import com.ruffian.library.widget.RTextView

/**
 * 识方用药人ad，用于弹框
 */
class PeopleAdapter : BaseQuickAdapter<Inquire4MedicineAllPeopleModel, BaseViewHolder>(R.layout.adapter_drug_people) {
    /**
     * Starts at 0, so the first patient appears selected before any tap.
     */
    var selectPosition=0
    override fun convert(holder: BaseViewHolder, item: Inquire4MedicineAllPeopleModel) {
        holder.getView<RTextView>(R.id.tv_tag)?.apply {
            text=item?.name
            helper.run {
                setBackgroundColorNormal(if (holder.layoutPosition==selectPosition) context.getColor(R.color.hys_main_color_05) else Color.WHITE)
                borderWidthNormal=SizeUtils.dp2px(1f)
                borderColorNormal=if (holder.layoutPosition==selectPosition) context.getColor(R.color.hys_main_color_20) else Color.parseColor("#1A000000")
                textColorNormal=if (holder.layoutPosition==selectPosition) context.getColor(R.color.hys_main_color) else Color.parseColor("#66000000")
            }
        }
    }

    /**
     * A full refresh is needed because both the old and the new selected rows must be restyled;
     * with 5 rows, moving from 0 to 3 rebinds all five.
     */
    fun changeSelectPosition(selectPosition:Int){
        this.selectPosition=selectPosition
        notifyDataSetChanged()
    }
}
