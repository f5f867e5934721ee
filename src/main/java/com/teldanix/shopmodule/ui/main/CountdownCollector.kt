/*
 * Handles each countdown tick. It advances the first sale item's sysTime by 1000, redraws that row
 * with the "updateTime" payload, and asks the fragment to refresh sale data when the times are set
 * and the fragment is resumed.
 */
package com.teldanix.shopmodule.ui.main

import kotlinx.coroutines.flow.FlowCollector

internal class CountdownCollector(private val fragment: ShopFragment2) : FlowCollector<Int> {
    override suspend fun emit(value: Int) {
        if (fragment.saleAdapter.data.size>0){
            val itemList = fragment.saleAdapter.data
            if (itemList.isNotEmpty()){
                val item = itemList[0]
                // A null sysTime stays null, so that row then never triggers a refresh.
                item.sysTime = item.sysTime?.plus(1000)
                fragment.saleAdapter.notifyItemChanged(0,"updateTime")
                if (item.endTime!=null
                    && item.sysTime!=null
                    && item.startTime!=null){
                 if (fragment.isResumed){
                     // The start check is exact equality, so a sysTime of 4000 moving to a
                     // startTime of 5000 fires once, while any step past it does not.
                     if (item.sysTime!!>=item.endTime!!
                         || item.sysTime==item.startTime
                     ) {
                         fragment.refreshSale()
                     }
                 }

                }
            }
        }
    }

}
