/*
 * Retrofit contract for the promotional video endpoint, returning its payload wrapped in
 * BaseResponse.
 */
package com.garneno.kingpharmacist.ui.activity

import com.teldanix.lib.http.response.BaseResponse
import io.reactivex.Observable
import retrofit2.http.GET

interface MainService {
    @GET("community/video/getSpreadVideo")
    fun getSpreadVideo(): Observable<BaseResponse<SpreadVideoModel>>
}
