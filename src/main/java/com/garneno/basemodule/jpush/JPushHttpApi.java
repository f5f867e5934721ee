/*
 * Retrofit contract that posts the given map as form fields to the push device-binding endpoint
 * and expects an empty-data reply.
 */
package com.garneno.basemodule.jpush;

import com.garneno.support.http.api.EmptyDataModel;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;


public interface JPushHttpApi {

    @FormUrlEncoded
    @POST("membercenter/v1/push/appDevices")
    Call<EmptyDataModel> bindDevMessage(@FieldMap Map<String,String> requestParams );

}
