/*
 * A multi-type list adapter for the medical section that registers four item providers at
 * construction and routes each row to one of them by the entity's itemType.
 */
package com.garneno.kingpharmacist.ui.home

import com.chad.library.adapter.base.BaseProviderMultiAdapter
import com.garneno.kingpharmacist.ui.fragments.HomeQuickMultipleEntity

/**
 * 首页多条目的item适配器
 */
class HomeAdapterMedical(listener: OnBridgeHomeListener) : BaseProviderMultiAdapter<HomeQuickMultipleEntity>(null) {
    var listener: OnBridgeHomeListener = listener

    /**
     * 需要返回查询多布局的
     * @param data
     * 所有的数据
     * @param position
     * 当前所属于的位置
     * @return
     * 对应的类型
     */
    override fun getItemType(data: List<HomeQuickMultipleEntity>, position: Int): Int {
        return data[position].itemType
    }

    //初始化多栏目的item适配器
    init {
        addItemProvider(HomeTypeProviderMedicaH());
        addItemProvider(HomeTypeProviderMedicaD());
        addItemProvider(HomeTypeProviderMedicaP());
        // This runs after the listener property is set, because Kotlin initializes in declaration
        // order. Placing this block above that property would hand the provider an uninitialized
        // value.
        addItemProvider(HomeTypeProviderMedicaNoAddress(this.listener));
    }
}
