/*
 * Retrofit calls behind search: goods results, hot words, typed suggestions, goods limited to one
 * activity or coupon, and adding a result to the cart.
 */
package com.garneno.support.http.api.search_api;

import com.garneno.support.http.api.EmptyDataModel;
import com.garneno.support.http.api.pharmacygoods_api.ReqBodyAddCart;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface SearchHttpApi {

    @FormUrlEncoded
    @POST("search/goods")
    Call<SearchResultModel> getSearchResult(@FieldMap Map<String, String> params);

    @GET("search/hotwords")
    Call<SearchDefaultModel> getHotSearch(@Query("rows") long rows);

    @GET("search/suggests")
    Call<SearchInputWordsModel> getSearchSuggesstion(@Query("name") String name);

    /**
     * The leading slash makes Retrofit resolve this path from the host root and drop any path on
     * the base URL. The activityId and couponId values are URL-encoded into their path segment.
     */
    @FormUrlEncoded
    @POST("/search/goods/activities/{activityId}")
    Call<SearchResultModel> getActivityGoodsList(@Path("activityId") String activityId, @FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("/search/goods/coupons/{couponId}")
    Call<SearchResultModel> getCouponGoodsList(@Path("couponId") String couponId, @FieldMap Map<String, String> map);

    @POST("trade/shopcart/v1/shopcarts")
    Call<EmptyDataModel> addToCart(@Body ReqBodyAddCart bodyAddCart);
}
