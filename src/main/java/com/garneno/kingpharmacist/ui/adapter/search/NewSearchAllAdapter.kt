package com.garneno.kingpharmacist.ui.adapter.search

import com.chad.library.adapter.base.BaseProviderMultiAdapter
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.provider.BaseItemProvider

/**
 * The sections of the global search results, one provider per section type: doctors (110),
 * hospitals (109), disease centres (102), expert teams (117), answers (107) and the recommended
 * content (1111). keyWord is highlighted; tabName ("全部", "服务") decides how many rows a section
 * shows.
 */
class NewSearchAllAdapter(
    listener: OnBridgeNewListener, keyWord: String?, showMargin: Boolean, isInAllTab: Boolean, tabName: String
) : BaseProviderMultiAdapter<MultiItemEntity>(), LoadMoreModule {

    init {
        val word = keyWord ?: ""
        addItemProvider(NewSearchAllPartnerItemProvider(listener, word, showMargin, isInAllTab, tabName))
        addItemProvider(NewSearchAllHospitalItemProvider(listener, word, showMargin, tabName))
        // This provider is declared over nullable rows; the rows here are never null.
        @Suppress("UNCHECKED_CAST")
        addItemProvider(NewSearchAllNewDiseaseItemProvider(listener) as BaseItemProvider<MultiItemEntity>)
        addItemProvider(NewSearchAllNewExpertsTeamItemProvider(listener))
        addItemProvider(NewSearchAllAnswerItemProvider(listener))
        addItemProvider(NewSearchAllCommunityProvider(listener, word))
    }

    override fun getItemType(data: List<MultiItemEntity>, position: Int): Int = data[position].itemType
}
