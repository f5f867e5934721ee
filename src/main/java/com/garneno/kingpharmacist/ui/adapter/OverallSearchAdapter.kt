/*
 * Lists search suggestions, showing each suggestion's word and a coloured category chip chosen
 * from its type string. The word view is registered for child clicks, so the hosting screen's
 * child-click listener receives taps on it. convert runs for every bound row and restyles the chip
 * each time, so a recycled row never keeps the previous row's chip.
 */
package com.garneno.kingpharmacist.ui.adapter

import android.graphics.Color

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.garneno.kingpharmacist.R
import com.garneno.kingpharmacist.models.SearchQueryLikeByWordResponses
import com.ruffian.library.widget.RTextView

class OverallSearchAdapter(data: MutableList<SearchQueryLikeByWordResponses>?) :
    BaseQuickAdapter<SearchQueryLikeByWordResponses, BaseViewHolder>(R.layout.items_overall_search, data) {
    init {
        // Only the name view is registered here, so taps on the chip do not reach the child-click
        // listener.
        addChildClickViewIds(R.id.name)
    }

    override fun convert(holder: BaseViewHolder, item: SearchQueryLikeByWordResponses) {
        holder.setText(R.id.name,item.word)
        val tv = holder.getView(R.id.chip) as RTextView
        // Each type and its _synonym variant share one style, and inspection and examination share
        // the same colours with different labels; for example, type "dept_synonym" gives border
        // #B4EBC9, background #F0FBF4, text #44CC77 and the label 科室.
        when (item.type) {
            "disease", "disease_synonym" -> {
                tv.helper.borderColorNormal =  Color.parseColor("#FFC2C2")
                tv.helper.backgroundColorNormal =  Color.parseColor("#FFF2F2")
                tv.setTextColor(Color.parseColor("#FF6666"))
                tv.text = "疾病";
            }
            "inspection", "inspection_synonym" -> {
                tv.helper.borderColorNormal = Color.parseColor("#B3F4DE")
                tv.helper.backgroundColorNormal =  Color.parseColor("#EFFCF8")
                tv.setTextColor(Color.parseColor("#40E3AC"))
                tv.text = "检验";
            }
            "examination", "examination_synonym" -> {
                tv.helper.borderColorNormal =  Color.parseColor("#B3F4DE")
                tv.helper.backgroundColorNormal = Color.parseColor("#EFFCF8")
                tv.setTextColor(Color.parseColor("#40E3AC"))
                tv.text = "检查";
            }
            "surgery", "surgery_synonym" -> {
                tv.helper.borderColorNormal =  Color.parseColor("#B1F0ED")
                tv.helper.backgroundColorNormal =  Color.parseColor("#EFFCFB")
                tv.setTextColor(Color.parseColor("#3DD9D1"))
                tv.text = "手术";
            }
            "dept", "dept_synonym" -> {
                tv.helper.borderColorNormal = Color.parseColor("#B4EBC9")
                tv.helper.backgroundColorNormal = Color.parseColor("#F0FBF4")
                tv.setTextColor(Color.parseColor("#44CC77"))
                tv.text = "科室";
            }
            "org" -> {
                tv.helper.borderColorNormal =  Color.parseColor("#C2E3F0")
                tv.helper.backgroundColorNormal =  Color.parseColor("#F1F9FB")
                tv.setTextColor(Color.parseColor("#58B4D8"))
                tv.text = "机构";
            }
            "sku","generic", "brand" -> {
                tv.helper.borderColorNormal = Color.parseColor("#FFD99E")
                tv.helper.backgroundColorNormal = Color.parseColor("#FFF7EB")
                tv.setTextColor(Color.parseColor("#FFA00C"))
                tv.text = "商品"
            }
            else -> {
                // Colour 0 is fully transparent. Together with empty text, this blanks the chip
                // for any type not listed above, rather than leaving a recycled row's style.
                tv.helper.borderColorNormal = 0
                tv.helper.backgroundColorNormal = 0
                tv.setTextColor(0)
                tv.text = ""
            }
        }
    }
}
