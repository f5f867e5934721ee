/*
 * Declares a Retrofit GET that fetches front category data as a CategoryModel, sending every map
 * entry as a query parameter.
 */
package com.garneno.support.http.api.category_api;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.QueryMap;

public interface CategoryHttpApi {
    @GET("item/adapter/v1/front-classes")
    Call<CategoryModel> getCategoryList(@QueryMap Map<String, String> params);
}
