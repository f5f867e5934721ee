/*
 * Inflates getContentLayoutId() as a data binding that subclasses use through mBinding. It ties
 * the binding's LiveData observation to this fragment and hands the binding's root to the base
 * class as rootView.
 */
package com.garneno.kingpharmacist.ui.health

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import com.jk.libbase.ui.activity.HealthBaseFragment

/** A HealthBaseFragment whose content is the data binding [mBinding] of getContentLayoutId(). */
abstract class HealthBaseBindingFragment<VB : ViewDataBinding> : HealthBaseFragment() {
    /**
     * Set in onCreateView; reading it earlier throws UninitializedPropertyAccessException.
     */
    protected lateinit var mBinding: VB

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        mBinding = DataBindingUtil.inflate(inflater, contentLayoutId, container, false)
        // Without a lifecycle owner, bound LiveData expressions would not update the views.
        mBinding.lifecycleOwner = this
        rootView = mBinding.root
        return rootView
    }
}
