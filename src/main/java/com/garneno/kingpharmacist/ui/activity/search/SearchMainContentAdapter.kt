/*
 * Search-results adapter that picks each row's provider by the row's own itemType, with four
 * providers that share the search highlight.
 */
package com.garneno.kingpharmacist.ui.activity.search

import com.chad.library.adapter.base.BaseProviderMultiAdapter
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.chad.library.adapter.base.module.LoadMoreModule

class SearchMainContentAdapter(var highlight: String, var keyType: String?, var keyCode: String?) :
    BaseProviderMultiAdapter<MultiItemEntity>(), LoadMoreModule {
    override fun getItemType(data: List<MultiItemEntity>, position: Int): Int {
        return data.get(position).itemType
    }

    /**
     * Only the health-account provider also gets keyType and keyCode, which it sends in its
     * show-more request.
     */
    init {
        addItemProvider(ArticleItemTypeProvider(highlight))
        addItemProvider((AnswerItemTypeProvider(highlight)))
        addItemProvider(VideoItemTypeProvider(highlight))
        addItemProvider(HealthAccountItemTypeProvider(highlight, keyType, keyCode))
    }
}
