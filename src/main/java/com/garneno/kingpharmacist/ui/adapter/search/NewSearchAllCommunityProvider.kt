/*
 * Renders the recommended-content section of the all-results search page. One RResult row carries
 * a mixed list of articles, answers and videos. Its value is cast to HomeQuickMultipleEntity
 * entries and handed to a nested SearchTypeProviderAdapter, which is built with the search keyword
 * for highlighting. The header click sends a fixed type string to the optional listener.
 */
package com.garneno.kingpharmacist.ui.adapter.search

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.chad.library.adapter.base.provider.BaseItemProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.garneno.kingpharmacist.R
import com.garneno.kingpharmacist.ui.activity.search.RResult
import com.garneno.kingpharmacist.ui.fragments.HomeQuickMultipleEntity
import com.garneno.kingpharmacist.ui.widget.HomeItemMoreView
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper

/**
 * 搜索结果中的推荐内容(文章、回答和视频)
 */

class NewSearchAllCommunityProvider(
    var listener: OnBridgeNewListener?,
    var highlight: String
) : BaseItemProvider<MultiItemEntity>() {
    override val itemViewType: Int get() {
        return 1111
    }

    override val layoutId: Int get() {
        return R.layout.adapter_home_type1
    }

    override fun convert(helper: BaseViewHolder, item: MultiItemEntity) {
        val healthArticlePages = (item as RResult).value
        // Element types are not checked by this cast. Each element is only used as
        // HomeQuickMultipleEntity when the nested adapter binds it.
        val homeMultipleEntities = healthArticlePages as MutableList<HomeQuickMultipleEntity>
        val healthTitle = helper.getView<HomeItemMoreView>(R.id.home_title)
        healthTitle.setValue("推荐内容", "", true, false, false)
        healthTitle.setOnClickListener {
            // The listener is nullable, so when it is absent the click reaches only the analytics
            // helper.
            listener?.setOnClickTypeListener("内容查看更多")
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
        val mRecyclerView: RecyclerView = helper.getView<RecyclerView>(com.jk.personal.R.id.mRecyclerView)
        val mManager = LinearLayoutManager(context)
        val mAdapter = SearchTypeProviderAdapter(highlight)
        mRecyclerView.layoutManager = mManager
        // With nested scrolling off, the inner list leaves scrolling to the outer search list that
        // contains this row.
        mRecyclerView?.let { it.isNestedScrollingEnabled = false }
        mRecyclerView.setHasFixedSize(false)
        mRecyclerView.adapter = mAdapter
        mAdapter.setNewInstance(homeMultipleEntities)
    }
}
