/*
 * Wraps an activity as a function that returns a ViewModelStore. Each call reads the activity's
 * current store, so the ViewModels kept in it share the activity's scope.
 */
package com.garneno.kingpharmacist.ui.activity.pharmacy

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

class DrugHelperHomeViewModelStoreProvider(
    private val thisViewModels: ComponentActivity,
) : Function0<ViewModelStore> {

    override fun invoke(): ViewModelStore {
        return thisViewModels.viewModelStore
    }
}
