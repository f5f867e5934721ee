/*
 * Keeps the latest PopupStateModel in LiveData so that observers receive popup state changes.
 */
package com.garneno.kingpharmacist.ui.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.garneno.kingpharmacist.ui.activity.PopupStateModel

class MyViewModel : ViewModel() {
    var popupData = MutableLiveData<PopupStateModel>()
    fun setData(data: PopupStateModel){
        // Assigning value goes through LiveData's setValue, which must be called on the main
        // thread.
        popupData.value = data
    }
}
