/*
 * Emits 1 to the collector every 1000 ms while hasSaleActivity is true, and loops until its
 * coroutine is cancelled.
 */
package com.teldanix.shopmodule.ui.main

import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector

internal suspend fun ShopFragment2.doCountdownFlowBlock(flowCollector: FlowCollector<Int>){
    while (true){
        if (hasSaleActivity){
            flowCollector.emit(1)
        }
        delay(1000)
    }
}
