/*
 * Two scan calls: seach sends three form fields to search/goods, and haveGoods posts a string map
 * as the body and gets back ScanModel entries.
 */
package com.garneno.support.http.api.scanner_api;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface ScannerApi {

    @FormUrlEncoded
    @POST("search/goods")
    Call<ScannerSearchModel> seach(@Field("searchGoodsBrief") String name, @Field("descs") String descs, @Field("type") String type);

    @POST("item/v2/channel-items/post-query")
    Call<ScanModel> haveGoods(@Body Map<String, String> goodsCode);
}
