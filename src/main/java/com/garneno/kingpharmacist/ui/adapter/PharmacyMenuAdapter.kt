/*
 * Lists pharmacy menu labels, hides the divider under the last row and gives that row 6 dp of top
 * padding.
 */
package com.garneno.kingpharmacist.ui.adapter

import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.jk.libbase.utils.PXUtil
import com.garneno.kingpharmacist.R

class PharmacyMenuAdapter : BaseQuickAdapter<String, BaseViewHolder>(
    R.layout.item_pharmacy_menu
) {


    override fun convert(holder: BaseViewHolder, item: String) {
        holder.setText(R.id.tv_pharmacy_menu, item)
        // The divider and the padding both use the same last-row test against data.size - 1.
        holder.setGone(R.id.line, holder.layoutPosition == data.size - 1)
        if (holder.layoutPosition == data.size - 1) {
            holder.getView<TextView>(R.id.tv_pharmacy_menu).setPadding(0, PXUtil.dpToPx(6), 0, 0)
        }
    }


}
