/*
 * Holds paging totals: overall item count and overall page count.
 */
package com.garneno.kingpharmacist.ui.activity.mine

data class PageInfo(
    var totalNumber: Long,
    var totalPage: Long
)
