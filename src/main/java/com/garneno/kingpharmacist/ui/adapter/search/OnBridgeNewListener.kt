package com.garneno.kingpharmacist.ui.adapter.search

/**
 * What the search result sections report to the page that holds them: which "more" was tapped
 * ("专家团队查看更多", "疾病中心查看更多", "内容查看更多"…).
 */
interface OnBridgeNewListener {
    fun setOnClickTypeListener(type: String)
}
