/*
 * Shows the disease-center section of the search results by binding the RecommendDiseaseCenter
 * list carried in an RResult into a nested vertical DiseaseCenterListAdapter.
 */
package com.garneno.kingpharmacist.ui.adapter.search

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.chad.library.adapter.base.provider.BaseItemProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.jk.personal.R
import com.garneno.kingpharmacist.models.RecommendDiseaseCenter
import com.garneno.kingpharmacist.ui.activity.search.RResult
import com.garneno.kingpharmacist.ui.adapter.DiseaseCenterListAdapter

/**
 * 搜索结果中的疾病中心列表 item
 */
class NewSearchAllNewDiseaseItemProvider(var listener: OnBridgeNewListener?) : BaseItemProvider<MultiItemEntity?>(){

    override fun convert(helper: BaseViewHolder, data: MultiItemEntity?) {
        val rv: RecyclerView = helper.getView(R.id.recyclerView)
        // A new adapter is made on each bind, so a recycled holder does not keep the previous
        // list; setLastLineShow(false) is applied before any data arrives.
        var mDiseaseAdapter = DiseaseCenterListAdapter()
        mDiseaseAdapter.setLastLineShow(false)
        rv.adapter = mDiseaseAdapter
        rv.layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        var item = data as RResult
        val mList = item.value as MutableList<RecommendDiseaseCenter>
        // An empty list leaves the new adapter without rows.
        if (mList != null && mList.size > 0) {
            mDiseaseAdapter.setList(mList)
        }
    }

    override val itemViewType: Int get() {
        return 102
    }

    override val layoutId: Int get() {
        // The layout comes from the app's R, while the view id in convert is read from
        // com.jk.personal.R.
        return com.garneno.kingpharmacist.R.layout.item_provider_disease_center
    }
}
