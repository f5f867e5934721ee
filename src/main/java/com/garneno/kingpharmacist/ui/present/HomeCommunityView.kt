/*
 * Callback contract whose success results carry an index alongside the action tag.
 */
package com.garneno.kingpharmacist.ui.present

interface HomeCommunityView {
    fun <T> successAction(data: T, index: Int, action: String?)

    fun <T> failedAction(errMessage: T, action: String?)
}
