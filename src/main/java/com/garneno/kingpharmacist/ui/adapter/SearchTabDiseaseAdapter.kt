package com.garneno.kingpharmacist.ui.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.garneno.kingpharmacist.R
import com.garneno.kingpharmacist.models.SearchQueryByTypeResponses

/**
 * The disease tab's results: for each page of diseases found, the first disease's name, department
 * and disease centre, and how many diseases the page holds.
 */
class SearchTabDiseaseAdapter(data: List<SearchQueryByTypeResponses.PageDataBean>?) :
    BaseQuickAdapter<SearchQueryByTypeResponses.PageDataBean, BaseViewHolder>(
        R.layout.item_search_tab_disease, data?.toMutableList()
    ) {

    override fun convert(holder: BaseViewHolder, item: SearchQueryByTypeResponses.PageDataBean) {
        val diseases = item.diseaseInfos.orEmpty()
        val first = diseases.firstOrNull()
        holder.setText(R.id.recommend_team_name, first?.diseaseName)
            .setText(R.id.recommend_team_dept_name, first?.deptName)
            .setText(R.id.recommend_team_center_name, first?.diseaseCenter?.centerName)
            .setText(R.id.recommend_team_num, "${diseases.size}种相关疾病")
            .setGone(R.id.join_team_layout, true)
    }
}
