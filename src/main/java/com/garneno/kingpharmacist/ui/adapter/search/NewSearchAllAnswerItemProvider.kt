/*
 * Renders the recommended-answers section of the all-results search list. The entity is cast to a
 * SearchInfosBean, and its answerInfos fill a nested vertical RecyclerView through a new
 * AnswerAdapter. A header click passes a fixed type string to the listener and to the analytics
 * helper.
 */
package com.garneno.kingpharmacist.ui.adapter.search

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.chad.library.adapter.base.provider.BaseItemProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.garneno.kingpharmacist.R
import com.garneno.kingpharmacist.models.SearchGlobalResponses
import com.garneno.kingpharmacist.ui.widget.HomeItemMoreView
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper

/**
 * 搜索结果中的推荐回答
 */

class NewSearchAllAnswerItemProvider(var listener: OnBridgeNewListener) : BaseItemProvider<MultiItemEntity>() {
    /**
     * This key pairs the provider with entities of the same itemType. It must not clash with other
     * providers in the same adapter.
     */
    override val itemViewType: Int get() {
        return 107
    }

    override val layoutId: Int get() {
        return R.layout.tem_provider_answer
    }

    override fun convert(baseViewHolder: BaseViewHolder, multiItemEntity: MultiItemEntity) {
        // Only SearchInfosBean entities may carry this view type, because any other
        // MultiItemEntity fails this cast.
        val answerInfos = (multiItemEntity as SearchGlobalResponses.SearchInfosBean).answerInfos
        val recyclerView = baseViewHolder.getView<RecyclerView>(R.id.answer_rv)
        // A new adapter and layout manager are built on every bind, so a recycled holder never
        // keeps the previous list.
        val adapter = AnswerAdapter()
        recyclerView.layoutManager = LinearLayoutManager(context)
        recyclerView.adapter = adapter
        adapter.setNewInstance(answerInfos)
        val moreView = baseViewHolder.getView<HomeItemMoreView>(R.id.homeItemMoreView)
        moreView.setOnClickListener {
            listener.setOnClickTypeListener("问答查看更多")
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
        // The header shows the recommended-answers label with a right-hand "more" text, and its
        // refresh and tag parts are hidden.
        moreView.setValue("推荐回答", "", true, isShowRefresh = false, isShowTag = false, rightText = "更多")
    }
}
