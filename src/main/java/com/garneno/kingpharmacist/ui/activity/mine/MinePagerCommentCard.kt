/*
 * Pairs one page of comment-card items with that page's paging info.
 */
package com.garneno.kingpharmacist.ui.activity.mine

import java.util.ArrayList

data class MinePagerCommentCard(
    var pageData: ArrayList<MinePageDataCommentCard>,
    var pageInfo: PageInfo
)
