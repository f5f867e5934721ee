/*
 * Shows selectable filter options by disease name and derives selection summaries from the items'
 * isSelect flags. setFiltrateAllSelect marks every item and redraws the list, and filtrateSelect
 * collects the items currently selected. getFiltrateSelect builds display text through
 * getFiltrateSelectCallBack, which checks isFiltrateAllSelect first.
 */
package com.garneno.kingpharmacist.ui.adapter

import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.garneno.kingpharmacist.R
import com.garneno.kingpharmacist.models.PostPharmacyProceedListEntity

class PharmacyFiltrateAdapter : BaseQuickAdapter<PostPharmacyProceedListEntity, BaseViewHolder>(
    R.layout.item_select_filtrate
) {
    override fun convert(holder: BaseViewHolder, item: PostPharmacyProceedListEntity) {
        val tvContent = holder.getView<TextView>(R.id.tv_content)

        tvContent.text = item.diseaseName
        // The selected state is set on every bind, so a recycled row always reflects its own
        // item's flag.
        tvContent.isSelected = item.isSelect
    }

    fun setFiltrateAllSelect() {
        data?.forEach {
            it.isSelect = true
        }
        notifyDataSetChanged()

    }

    val filtrateSelect: ArrayList<PostPharmacyProceedListEntity>
        get() {
            val list = mutableListOf<PostPharmacyProceedListEntity>()

            data?.forEach {
                if (it?.isSelect == true) {
                    list.add(it)
                }
            }

            return list as ArrayList<PostPharmacyProceedListEntity>
        }

    fun getFiltrateSelect(options: MutableList<PostPharmacyProceedListEntity>?): String? {
        val list = mutableListOf<PostPharmacyProceedListEntity>()

        options?.forEach {
            if (it?.isSelect == true) {
                list.add(it)
            }
        }

        // When nothing is selected, the empty list is passed on, and isFiltrateAllSelect is true
        // for an empty list, so the result is 全部. The same happens when options is null. Otherwise
        // the full options list goes on: selecting only A from A and B gives "A", and selecting
        // both gives 全部.
        return if (list.isEmpty()) getFiltrateSelectCallBack(list) else getFiltrateSelectCallBack(options)
    }

    fun getFiltrateSelectCallBack(list: List<PostPharmacyProceedListEntity>?): String? {
       if (isFiltrateAllSelect(list)){
            return "全部"
        }

        var result = ""
        var isFirst = true
        if (list != null) {
            // Selected names are joined with 、 and the first has no leading separator, so
            // selecting A and C out of A, B, C gives "A、C".
            for ((index, item) in list.withIndex()) {
                if (item.isSelect) {
                    result = if (isFirst) {
                        isFirst = false
                        String.format("%s%s", result, item.diseaseName)
                    } else {
                        String.format("%s、%s", result, item.diseaseName)
                    }
                }
            }
        }

        return result
    }

    fun isFiltrateAllSelect(list: List<PostPharmacyProceedListEntity>?): Boolean {
        var isAllSelect = true

        list?.forEach {
            if (!it.isSelect){
                isAllSelect = false
                // return@forEach ends only this lambda call, so the loop still visits the
                // remaining items. The result stays correct because the flag is only ever set to
                // false.
                return@forEach
            }
        }

        return isAllSelect
    }


}
