/*
 * A horizontal, non-reversed layout manager that lets the user scroll only while the activity's
 * mSwitchOpen flag is true.
 */
package com.garneno.kingpharmacist.ui.activity.pharmacy

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

class DrugHelperHomeLayoutManager(
    private val activity: DrugHelperHomeActivity,
) : LinearLayoutManager(activity, RecyclerView.HORIZONTAL, false) {

    /**
     * Queried on every scroll attempt, so toggling mSwitchOpen takes effect at once.
     */
    override fun canScrollHorizontally(): Boolean {
        return activity.mSwitchOpen
    }
}
