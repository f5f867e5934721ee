/*
 * Holds one observable ChangeValue that anything sharing this ViewModel can post to or observe.
 */
package com.teldanix.shopmodule.ui.order

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

class CartViewModel : ViewModel() {
    val changeValueLiveData = MutableLiveData<ChangeValue>()
}
