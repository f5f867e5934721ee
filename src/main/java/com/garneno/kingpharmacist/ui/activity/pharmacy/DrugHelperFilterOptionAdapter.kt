/*
 * Shows each disease entry as a chip whose text color, background and border all follow
 * item.checked. The colors are applied through the RTextView helper on every bind.
 */
package com.garneno.kingpharmacist.ui.activity.pharmacy

import android.graphics.Color
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.garneno.kingpharmacist.R
import com.garneno.kingpharmacist.models.DiseaseListRequest
import com.ruffian.library.widget.RTextView

class DrugHelperFilterOptionAdapter(
    list: ArrayList<DiseaseListRequest>,
) : BaseQuickAdapter<DiseaseListRequest, BaseViewHolder>(
    R.layout.item_drug_helper_filter_option,
    list,
) {

    /**
     * Every style is set in both the checked and unchecked branch, because a recycled holder would
     * otherwise keep the colors of the item it showed before.
     */
    override fun convert(holder: BaseViewHolder, item: DiseaseListRequest) {
        holder.setText(R.id.text, item.diseaseName)
        holder.setTextColorRes(R.id.text, if (item.checked) R.color.mainColor else R.color._66000000)
        val textView = holder.getView<RTextView>(R.id.text)
        textView.helper.setBackgroundColorNormal(Color.parseColor(if (item.checked) "#0D44CC77" else "#FFFFFFFF"))
        textView.helper.setBorderColorNormal(Color.parseColor(if (item.checked) "#1a44CC77" else "#0D000000"))
    }
}
