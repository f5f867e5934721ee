package com.garneno.kingpharmacist.ui.activity.search

import com.jk.libbase.utils.SensorsOperaUtil

/** The search pages' analytics events. */
object SearchBuryingPointUtils {

    /** A search answered: the word, the tab it was made in and how many results came. */
    @JvmStatic
    fun searchResult(keyword: String?, tabName: String, resultCount: String) {
        SensorsOperaUtil.track("SearchResult", mutableMapOf<String, Any>(
            "keyword" to (keyword ?: ""), "tab_name" to tabName, "result_number" to resultCount))
    }
}
