/*
 * Retrofit declaration of one form-encoded POST that returns category data; its leading slash
 * resolves the path from the host root rather than from the base URL path.
 */
package com.garneno.categorysmodule;

import com.garneno.support.http.api.category_api.CategoryModel;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface CategoryHttpApi {

    @FormUrlEncoded
    @POST("/mds/api/app/apiv2_4/thirdLevelCategory.json")
    Call<CategoryModel> getCategoryList(@Field("noParam") String noParm);
}
