package com.garneno.kingpharmacist.ui.drugs

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

/**
 * The usage being set: data as it was before editing, dataVerification as edited (its observers
 * redraw the frequency and dose rows).
 */
class DrugsUsageSettingViewModel : ViewModel() {
    val data = MutableLiveData<DrugsUpdateRequest>()
    val dataVerification = MutableLiveData<DrugsUpdateRequest>()
}
