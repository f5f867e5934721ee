/*
 * Retrofit declaration of the blood-pressure endpoints: paged history fetch, reading upload,
 * analysis H5 address, food recommendation and binding. Each call returns an RxJava Observable, so
 * no request is sent until something subscribes, and each result type gives the response shape.
 */
package com.garneno.kingpharmacist.healthcare;

import io.reactivex.Observable;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;

/**
 * GET endpoints pass every argument, including the paging numbers, as string path segments ending
 * in a sign value; the two POST endpoints send their input object as the request body through the
 * configured converter.
 */
public interface OmronService {
    /* 血压数据分页获取接口 */
    @GET("omronhealth/omron/blood/{openId}/{beginTime}/{endTime}/{page}/{pageSize}/{sign}")
    Observable<PressureHistoryListResult> fetchBloodPressureData(@Path("openId") String openId,
                                                                 @Path("beginTime") String beginTime, @Path("endTime") String endTime,
                                                                 @Path("page") String page, @Path("pageSize") String pageSize,
                                                                 @Path("sign") String sign);

    /* 血压数据上传接口 */
    @POST("omronhealth/omron/blood")
    Observable<OmronBloodPressureUploadResult> uploadBloodPressureData(@Body OmronBloodPressureUploadInput omronBloodPressureUploadInput);

    /* 血压分析H5地址获取接口 */
    @GET("omronhealth/omron/bloodUrl/{openId}/{sign}")
    Observable<AnalysisH5Result> fetchAnalysisH5(@Path("openId") String openId, @Path("sign") String sign);

    /* 食谱推荐获取接口 */
    @GET("omronhealth/omron/food/{nowTime}/{sign}")
    Observable<FoodRecommendResult> fetchFoodRecommendationData(@Path("nowTime") String nowTime,
                                                                @Path("sign") String sign);

    /* 绑定接口 */
    @POST("omronhealth/omron/bind")
    Observable<BindingOmronResult> binding(@Body BindingOmronInput bindingOmronInput);
}
