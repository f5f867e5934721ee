/*
 * Declares the Retrofit endpoints for the favorites and history screens: paged list queries, tab
 * queries, and deletions either by content type or by a list of ids. Each call is a suspend
 * function that returns the server's wrapped response, so it must be called from a coroutine.
 */
package com.garneno.kingpharmacist.ui.activity.mine

import androidx.collection.ArrayMap
import com.teldanix.lib.http.response.BaseResponse
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * 收藏 历史统一网络请求接口
 */
interface MineCorHService {

    /**
     * The paged and tab queries send their parameters as a map in the request body, and callers
     * choose the keys.
     */
    @POST("medical/encyclopedia/pageSearchCollectCyclopedia")
    suspend fun loadWikiPagerData(@Body params: ArrayMap<String, Any>): BaseResponse<MinePagerInfoWiki>

    @POST("community/collect/pageQuery")
    suspend fun loadCollectRealPagerData(@Body params: ArrayMap<String, Any>): BaseResponse<MinePageData>

    @POST("community/history/pageQuery")
    suspend fun loadHistoryRealPagerData(@Body params: ArrayMap<String, Any>): BaseResponse<MinePageData>

    @POST("content/collects/queryContentTabs")
    suspend fun loadCollectTabLayoutData(@Body params: ArrayMap<String,String>): BaseResponse<List<TabDataModel>>

    @POST("content/history/queryContentTabs")
    suspend fun loadHistoryTabLayoutData(@Body params: ArrayMap<String,String>): BaseResponse<List<TabDataModel>>

    /**
     * Deleting everything of a type sends the type as a query parameter with no body, while the
     * id-list deletes below send the ids as the body.
     */
    @POST("content/collects/deleteByContentType")
    suspend fun deleteCollectsByAll(@Query("contentType") contentType: String): BaseResponse<Long>

    @POST("content/history/deleteByContentType")
    suspend fun deleteHistoryByAll(@Query("contentType") contentType: String): BaseResponse<Long>

    @POST("content/collects/deleteByIdList")
    suspend fun deleteCollectsByList(@Body ids: Array<String>): BaseResponse<Long>

    @POST("content/history/deleteByIdSet")
    suspend fun deleteHistoryByList(@Body ids: Array<String>): BaseResponse<Long>

}
