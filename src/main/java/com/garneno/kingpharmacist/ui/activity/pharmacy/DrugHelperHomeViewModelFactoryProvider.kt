/*
 * Wraps an activity so that its default ViewModel factory can be passed on wherever a plain
 * function returning a factory is expected.
 */
package com.garneno.kingpharmacist.ui.activity.pharmacy

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

/**
 * Supplies the activity's default ViewModel factory.
 */
class DrugHelperHomeViewModelFactoryProvider(
    private val thisViewModels: ComponentActivity,
) : Function0<ViewModelProvider.Factory> {

    override fun invoke(): ViewModelProvider.Factory {
        return thisViewModels.defaultViewModelProviderFactory
    }
}
