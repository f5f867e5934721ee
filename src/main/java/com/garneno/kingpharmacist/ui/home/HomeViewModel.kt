/*
 * Holds four MutableLiveData values that home components can post to and observe; it has no other
 * state or logic.
 */
package com.garneno.kingpharmacist.ui.home

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

class HomeViewModel : ViewModel() {
    val event = MutableLiveData<Boolean>()
    val selectIndex = MutableLiveData<Int>()
    val changeTab = MutableLiveData<Int>()
    val showView = MutableLiveData<Boolean>()
}
