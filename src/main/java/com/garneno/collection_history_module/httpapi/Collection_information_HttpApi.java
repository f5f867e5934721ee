/*
 * Retrofit declarations for collected information items: one POST lists them into Information, one
 * batch-deletes them, and both send the caller's map as form fields and return an unsent Call.
 */
package com.garneno.collection_history_module.httpapi;

import com.garneno.basemodule.EmptyDataModel;
import com.garneno.collection_history_module.model.Information;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface Collection_information_HttpApi {

    @FormUrlEncoded
    @POST("mobile/homePage/getEhaoyaoCollect.json")
    Call<Information> getCollectionInformation(@FieldMap Map<String, String> map);

    //批量删除
    @FormUrlEncoded
    @POST("mobile/homePage/batchDeleteCollects.json")
    Call<EmptyDataModel> delectCollectionInformation(@FieldMap Map<String, String> map);


}
