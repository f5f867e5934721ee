package com.teldanix.shopmodule.ui.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

/**
 * The order list's shared state: the tab now shown, which the tab pages observe.
 */
class OrderViewModel : ViewModel() {
    val currentTabIndex = MutableLiveData(0)

    fun setCurrentTabIndex(index: Int) {
        currentTabIndex.value = index
    }
}
