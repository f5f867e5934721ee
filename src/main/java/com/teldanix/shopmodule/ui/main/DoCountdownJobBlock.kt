/*
 * Builds the endless tick flow and collects it with CountdownCollector, suspending until
 * cancelled.
 */
package com.teldanix.shopmodule.ui.main

import kotlinx.coroutines.flow.flow

internal suspend fun ShopFragment2.doCountdownJobBlock() {
    flow<Int> {
        doCountdownFlowBlock(this)
    }.collect(CountdownCollector(this))
}
