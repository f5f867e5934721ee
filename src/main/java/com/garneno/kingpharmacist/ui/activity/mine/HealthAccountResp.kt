/*
 * Holds an avatar and a headline string for a health account.
 */
package com.garneno.kingpharmacist.ui.activity.mine

data class HealthAccountResp(
        val avatar: String,
        val headline: String
)
