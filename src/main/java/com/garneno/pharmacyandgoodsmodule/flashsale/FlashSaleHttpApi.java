/*
 * Retrofit endpoints for flash sales: two GET calls that pass their parameters as a query map, one
 * for the scene list and one for the goods list, and a POST that sends a reminder request as a
 * body map and answers with a GoodsNoticeModel.
 */
package com.garneno.pharmacyandgoodsmodule.flashsale;

import com.garneno.pharmacyandgoodsmodule.flashsale.pages.FlashSaleGoodBean;
import com.garneno.support.http.api.pharmacygoods_api.GoodsNoticeModel;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.QueryMap;

public interface FlashSaleHttpApi {

    /**
     * Called by FlashSaleTabPresenter with only the public parameters; the response lists the
     * scenes that become tabs.
     */
    @GET("adapter/purchases/scenes")
    Call<FlashSaleNoBean> getFlashSaleNoList(@QueryMap Map<String, Object> params);

    @GET("adapter/purchase/purchaseGoodsList")
    Call<FlashSaleGoodBean> getFlashSaleGoodList(@QueryMap Map<String, Object> params);

    /**
     * The map is sent as the request body, not as query parameters.
     */
    @POST("adapter/purchases/goodsRemaind")
    Call<GoodsNoticeModel> setRemind(@Body Map<String, Object> params);
}
