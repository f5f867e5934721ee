/*
 * A multi-type list adapter for disease rows that starts empty, registers a title provider and a
 * disease provider, and lets each entity's itemType choose between them.
 */
package com.garneno.kingpharmacist.ui.home

import com.chad.library.adapter.base.BaseProviderMultiAdapter
import com.garneno.kingpharmacist.ui.fragments.HomeQuickMultipleEntity

class HomeAdapterDisease :
    BaseProviderMultiAdapter<HomeQuickMultipleEntity>(null) {


    override fun getItemType(data: List<HomeQuickMultipleEntity>, position: Int): Int {
        return data[position].itemType
    }

    //初始化多栏目的item适配器
    init {
        addItemProvider(HomeTypeProviderTitle());
        addItemProvider(HomeTypeProviderDisease());
     }
}
