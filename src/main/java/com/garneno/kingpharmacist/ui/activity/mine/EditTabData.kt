/*
 * Holds a tab list with its current index and edit state.
 */
package com.garneno.kingpharmacist.ui.activity.mine

data class EditTabData(
        var currentIndex: Int?,
        var isEditStatus: Boolean?,
        var tabData: List<TabDataModel>?
)
