/*
 * Holds nullable view and comment counts as Long values.
 */
package com.garneno.kingpharmacist.ui.activity.mine

data class CountValue(
        var viewCount: Long?,
        var commentCount: Long?,
        var commentNum: Long?,
)
