/*
 * Retrofit declarations for a member's browsing history and collected goods, with a list,
 * batch-delete and delete-all POST for each kind. List calls parse into Goods and deletes into
 * EmptyDataModel. Each method returns an unsent Call that runs only on execute or enqueue.
 */
package com.garneno.collection_history_module.httpapi;

import com.garneno.basemodule.EmptyDataModel;
import com.garneno.collection_history_module.model.Goods;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface Collection_History_HttpApi {

    //历史浏览/收藏
    @FormUrlEncoded
    @POST("mobile/memberTracks/myTracks3_0.json")
    Call<Goods> getHistoryGoods(@FieldMap Map<String, String> map);

    /**
     * Each map entry becomes one form field; Retrofit throws if the map, a key or a value is null.
     */
    @FormUrlEncoded
    @POST("mobile/memberCollection/listGoods3_0.json")
    Call<Goods> getCollectionGoods(@FieldMap Map<String, String> map);

    //批量删除
    @FormUrlEncoded
    @POST("mobile/memberTracks/deleteGoods.json")
    Call<EmptyDataModel> delectHistoryGoods(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("mobile/memberCollection/deleteGoods.json")
    Call<EmptyDataModel> delectCollectionGoods(@FieldMap Map<String, String> map);

    //历史浏览删除所有
    @FormUrlEncoded
    @POST("mobile/memberTracks/deleteByMemberId.json")
    Call<EmptyDataModel> delectAllHistoryGoods(@Field("justforpost") boolean justforpost);

    /**
     * Sends only the justforpost field, because Retrofit rejects a form-encoded method with no
     * field; the boolean is sent as the text true or false.
     */
    @FormUrlEncoded
    @POST("mobile/memberCollection/deleteGoods3_0.json")
    Call<EmptyDataModel> delectAllCollectionGoods(@Field("justforpost") boolean justforpost);

}
