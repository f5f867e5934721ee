/*
 * Retrofit endpoints for promotion zones: three GET calls send a map as query parameters, and one
 * POST sends a map as the request body.
 */
package com.garneno.support.http.api.promotion_api;

import com.garneno.support.http.api.EmptyDataModel;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.QueryMap;

/**
 * Only the flash-sale path begins with a slash, so Retrofit resolves it from the host root instead
 * of under the base URL's path.
 */
public interface PromotionHttpApi {

    /**
     * 首页专区列表
     */
    @GET("adapter/purchases/scenes")
    Call<PromotionScenesModel> getPromotionScenesList(@QueryMap Map<String, Object> params);

    /**
     * 商品专区列表
     */
    @GET("adapter/purchase/purchaseGoodsList")
    Call<PurchaseGoodsListModel> getPurchaseGoodsList(@QueryMap Map<String, Object> params);

    /**
     * 秒杀商品列表
     */
    @GET("/adapter/purchaseArea/purchaseLGoodsList")
    Call<PurchaseLGoodsListModel> getPurchaselGoodsList(@QueryMap Map<String, Object> params);


    /**
     * 预约提醒
     */
    @POST("adapter/purchases/goodsRemaind")
    Call<EmptyDataModel> setRemind(@Body Map<String, Object> body);
}
