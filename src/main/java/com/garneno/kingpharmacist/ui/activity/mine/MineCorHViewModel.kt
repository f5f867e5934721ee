/*
 * Backs the collections and browsing-history screens. Each public load or delete builds its
 * request and runs it through call. call launches a coroutine in viewModelScope and reports the
 * outcome on one of the LiveData fields. Only the tab name passed in, compared with "浏览历史",
 * decides between the history and the collection endpoints. Encyclopedia pages reuse
 * realPagerData, so observers of that field receive both kinds of page.
 */
package com.garneno.kingpharmacist.ui.activity.mine

import androidx.collection.ArrayMap
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.garneno.kingpharmacist.common.http.ApiClient
import com.teldanix.lib.http.response.BaseResponse
import kotlinx.coroutines.launch

/**
 * The data of the member's collections ("我的收藏") or browsing history ("浏览历史"): the tabs,
 * each tab's pages (tab "27" is the encyclopedia), and deleting some or all of a tab's records,
 * through MineCorHService. Each answer is posted as a LiveDataResult (success, data or message).
 */
class MineCorHViewModel : ViewModel() {

    /**
     * Created on the first request.
     */
    private val service: MineCorHService by lazy { ApiClient.getInstance().getApiService(MineCorHService::class.java) }

    val currentIndex = MutableLiveData<Int?>()
    val tabLayoutData = MutableLiveData<LiveDataResult<Any?>>()
    val realPagerData = MutableLiveData<LiveDataResult<Any?>>()

    /** The positions of the rows deleted. */
    val deleteData = MutableLiveData<LiveDataResult<List<Int>>>()
    val deleteAllData = MutableLiveData<Boolean>()

    private fun isHistory(currentTabName: String?) = "浏览历史" == currentTabName

    /**
     * answer gets (true, data) when the response's success flag is set. It gets (false, msg, or
     * message when msg is null) when the flag is not set, and (false, the exception's message)
     * when the request throws. viewModelScope runs on the main thread, so the callbacks can set
     * LiveData.value directly, and the work is cancelled with the ViewModel.
     */
    private fun <T> call(request: suspend () -> BaseResponse<T>, answer: (Boolean, Any?) -> Unit) {
        viewModelScope.launch {
            try {
                val response = request()
                if (response.isSuccess) answer(true, response.data) else answer(false, response.msg ?: response.message)
            } catch (e: Exception) {
                answer(false, e.message)
            }
        }
    }

    fun loadTabLayoutData(currentTypeName: String?) = call({
        // Both tab lists are requested with an empty parameter map.
        if (isHistory(currentTypeName)) service.loadHistoryTabLayoutData(ArrayMap())
        else service.loadCollectTabLayoutData(ArrayMap())
    }) { ok, data -> tabLayoutData.value = LiveDataResult(ok, data) }

    fun loadRealPagerData(tabId: String?, page: Int, currentTabName: String?) {
        val params = ArrayMap<String, Any>()
        // A null tabId is sent as an empty contentType.
        params["contentType"] = tabId ?: ""
        params["pageIndex"] = page
        // Pages hold ten rows, and page is passed through unchanged as pageIndex.
        params["pageSize"] = 10
        call({
            if (isHistory(currentTabName)) service.loadHistoryRealPagerData(params)
            else service.loadCollectRealPagerData(params)
        }) { ok, data -> realPagerData.value = LiveDataResult(ok, data) }
    }

    fun loadWikiPagerData(page: Int, currentTabName: String?) {
        val params = ArrayMap<String, Any>()
        params["pageIndex"] = page
        params["pageSize"] = 10
        // On success the answer is wrapped in a MinePageData with only wiki filled, so observers
        // read it like the other pages. On failure the message is posted as it is.
        call({ service.loadWikiPagerData(params) }) { ok, data ->
            realPagerData.value = LiveDataResult(ok, if (ok) MinePageData(wiki = data as MinePagerInfoWiki?) else data)
        }
    }

    /**
     * The posted result carries the positions passed in, not the server's data, so the screen
     * knows which rows were meant. They are posted with false on failure as well.
     */
    fun deletePageDataByList(ids: Array<String>, currentTabName: String?, positions: List<Int>) = call({
        if (isHistory(currentTabName)) service.deleteHistoryByList(ids) else service.deleteCollectsByList(ids)
    }) { ok, _ -> deleteData.value = LiveDataResult(ok, positions) }

    /**
     * A null tabId becomes an empty string.
     */
    fun deletePageDataByAll(tabId: String?, currentTabName: String?) = call({
        if (isHistory(currentTabName)) service.deleteHistoryByAll(tabId ?: "") else service.deleteCollectsByAll(tabId ?: "")
    }) { ok, _ -> deleteAllData.value = ok }
}
