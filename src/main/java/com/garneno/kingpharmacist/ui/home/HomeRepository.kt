/*
 * Fetches the home screen's nearby-hospital data and its recommended content. Each call is a
 * suspending call that switches to Dispatchers.IO, gets a HomeApiServices instance from ApiClient
 * and returns the service's BaseResponse unchanged.
 */
package com.garneno.kingpharmacist.ui.home

import com.teldanix.lib.http.response.BaseResponse
import com.jk.libbase.server.ApiClient
import com.garneno.kingpharmacist.models.HomeMedicalEntity
import com.garneno.kingpharmacist.models.HomeRecommendEntity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

// 首页
class HomeRepository {

    /**
     * 附近推荐医院
     */
    suspend fun loadNear(areaCode: String?): BaseResponse<HomeMedicalEntity> = withContext(Dispatchers.IO) {
        val pApiClient: HomeApiServices = ApiClient.getInstance().getApiService(
            HomeApiServices::class.java
        )
        // A null areaCode is sent as an empty string.
        pApiClient.getNearHospitalInfo(areaCode ?: "")
    }

    /**
     * 附近推荐内容
     */
    suspend fun loadRecommend(): BaseResponse<HomeRecommendEntity> = withContext(Dispatchers.IO) {
        val pApiClient: HomeApiServices = ApiClient.getInstance().getApiService(
            HomeApiServices::class.java
        )
        pApiClient.getNearRecommendInfo()
    }
}
