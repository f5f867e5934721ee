/*
 * Feeds a banner view with RecommendDiseaseCenter pages: the banner library inflates the layout
 * from getLayoutId for each page and then calls bindData, which hands that page's item to the
 * DiseaseCenterCardNew card inside the layout.
 */
package com.garneno.kingpharmacist.ui.adapter

import android.content.Context

import com.garneno.kingpharmacist.R
import com.garneno.kingpharmacist.models.RecommendDiseaseCenter
import com.garneno.kingpharmacist.ui.widget.DiseaseCenterCardNew
import com.zhpan.bannerview.BaseBannerAdapter
import com.zhpan.bannerview.BaseViewHolder

class MainDiseaseCenterContentAdapter(private val context: Context) :
    BaseBannerAdapter<RecommendDiseaseCenter>() {


    override fun bindData(
        holder: BaseViewHolder<RecommendDiseaseCenter>?,
        data: RecommendDiseaseCenter?,
        position: Int,
        pageSize: Int
    ) {
        // A null holder or null data skips binding, so the page's views are left as they were.
        if (data == null || holder == null) return

        holder.findViewById<DiseaseCenterCardNew>(R.id.dccDisease)?.let {
            it.setContent(data, true)

        }
    }

    override fun getLayoutId(viewType: Int): Int {
        return R.layout.layout_main_disease_center_content
    }


}
