/*
 * A Retrofit service with two suspend GET calls, to be called from a coroutine. One fetches
 * recommendation data with no parameters, and the other fetches nearby hospital data for the
 * areaCode sent as a query parameter.
 */
package com.garneno.kingpharmacist.ui.home

import com.teldanix.lib.http.response.BaseResponse
import com.garneno.kingpharmacist.models.HomeMedicalEntity
import com.garneno.kingpharmacist.models.HomeRecommendEntity

import retrofit2.http.GET
import retrofit2.http.Query

interface HomeApiServices {


    /**
     * 推荐信息接口
     */
    @GET("medical/home/queryRecommend")
    suspend fun getNearRecommendInfo(): BaseResponse<HomeRecommendEntity>

    /**
     * 附近医院接口
     */
    @GET("medical/home/queryNear")
    suspend fun getNearHospitalInfo(
        @Query("areaCode")
        areaCode: String
    ): BaseResponse<HomeMedicalEntity>
}
