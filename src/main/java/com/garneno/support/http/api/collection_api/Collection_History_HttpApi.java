/*
 * Declares Retrofit form-encoded POST calls for two parallel lists, collected goods and track
 * history. Each list has a paged list call returning Goods, a delete call that sends caller-built
 * form fields, and a delete-all call. A returned Call sends nothing until execute or enqueue is
 * invoked on it.
 */
package com.garneno.support.http.api.collection_api;

import com.garneno.support.http.api.EmptyDataModel;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface Collection_History_HttpApi {
    @FormUrlEncoded
    @POST("user/v1/userCollection/list")
    Call<Goods> getCollectionGoods(@FieldMap Map<String, String> params);
    @FormUrlEncoded
    @POST("user/v1/userCollection/delete")
    Call<EmptyDataModel> delectCollectionGoods(@FieldMap final Map<String, String> params);
    @FormUrlEncoded
    @POST("user/v1/userCollection/delete/all")
    Call<EmptyDataModel> delectAllCollectionGoods(@Field("justforpost") boolean justForPost);

    @FormUrlEncoded
    @POST("user/v1/userTracks/list")
    Call<Goods> getHistoryGoods(@FieldMap Map<String, String> params);
    @FormUrlEncoded
    @POST("user/v1/userTracks/delete")
    Call<EmptyDataModel> delectHistoryGoods(@FieldMap final Map<String, String> params);
    /**
     * Uses the same single-field pattern as the collection delete-all call above.
     */
    @FormUrlEncoded
    @POST("user/v1/userTracks/delete/all")
    Call<EmptyDataModel> delectAllHistoryGoods(@Field("justforpost") boolean justForPost);
}
