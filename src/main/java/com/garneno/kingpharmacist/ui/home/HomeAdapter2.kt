/*
 * A multi-type list adapter that starts with no data, keeps a bridge listener for its callers, and
 * picks each row's provider by the row entity's itemType.
 */
package com.garneno.kingpharmacist.ui.home

import com.chad.library.adapter.base.BaseProviderMultiAdapter
import com.garneno.kingpharmacist.ui.fragments.HomeQuickMultipleEntity

class HomeAdapter2(listener: OnBridgeListener) :
    BaseProviderMultiAdapter<HomeQuickMultipleEntity>(null) {
    var listener: OnBridgeListener = listener
    override fun getItemType(data: List<HomeQuickMultipleEntity>, position: Int): Int {
        return data[position].itemType
    }
}
