/*
 * Declares Retrofit form-encoded POST calls that list and batch-delete collected information
 * entries, sending every map entry as a form field; the list call returns Information and the
 * delete call returns an EmptyDataModel.
 */
package com.garneno.support.http.api.collection_api;

import com.garneno.support.http.api.EmptyDataModel;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface Collection_information_HttpApi {
    @FormUrlEncoded
    @POST("user/v1/mobile/homePage/getEhaoyaoCollect.json")
    Call<Information> getCollectionInformation(@FieldMap Map<String, String> params);
    @FormUrlEncoded
    @POST("user/v1/mobile/homePage/batchDeleteCollects.json")
    Call<EmptyDataModel> delectCollectionInformation(@FieldMap final Map<String, String> params);
}
