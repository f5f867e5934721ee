/*
 * Declares Retrofit endpoints, each returning an unexecuted Call that the caller must execute or
 * enqueue and can run only once. The paths have no leading slash, so Retrofit resolves them
 * against the base URL's path rather than its host root. @QueryMap entries become URL query
 * parameters. saveAttr alone sends form fields through @FieldMap, which needs its @FormUrlEncoded
 * marker, and @Body maps are serialized by the converter of the Retrofit instance. Each response
 * is decoded into the model type named in its Call.
 */
package com.garneno.support.http.api.doctor_api;

import com.garneno.support.http.api.EmptyDataModel;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.QueryMap;

/**
 * Only getDrServeTime leaves the user/v1/family and common/doctor/v1/doctors path groups: it calls
 * under cms/homepage/v1 and decodes into DoctorServeTimeBean. The PUT and DELETE methods here take
 * only a query map, so their arguments travel in the URL.
 */
public interface DoctorHttpApi {

    //sitePath: /user/v1/family/delete
    @DELETE("user/v1/family/delete")
    Call<EmptyDataModel> delAttr(@QueryMap Map<String,String> map);

    //sitePath: /user/v1/family/update
    @PUT("user/v1/family/update")
    Call<EmptyDataModel> updateAttr(@QueryMap Map<String,String> map);

    //sitePath:  user/v1/family/add
    @FormUrlEncoded
    @POST("user/v1/family/add")
    Call<UserModel> saveAttr(@FieldMap Map<String,String> map);


    //sitePath:  /user/v1/family/list
    @GET("user/v1/family/list")
    Call<UserListBean> getUserList(@QueryMap Map<String,String> map);

    //sitePath:  /common/doctor/v1/doctors/listDoctor
    @GET("common/doctor/v1/doctors/listDoctor")
    Call<DoctorListBean> getDcList(@QueryMap Map<String, String> map);

    //sitePath:  /common/doctor/v1/doctors/doctorFast
    @POST("common/doctor/v1/doctors/doctorFast")
    Call<InsertQueueBean> insertDrQueueFast(@Body Map<String, String> map);

    //sitePath:  /common/doctor/v1/doctors/doctorInsert
    @POST("common/doctor/v1/doctors/doctorInsert")
    Call<InsertQueueBean> insertDrQueue(@Body Map<String, String> map);

    //sitePath:  /common/doctor/v1/doctors/doctorQueue
    @POST("common/doctor/v1/doctors/doctorQueue")
    Call<QueueNumBean> getQueueNum(@Body Map<String, String> map);

    //sitePath:  /common/doctor/v1/doctors/getlistComment  Query
    @GET("common/doctor/v1/doctors/getlistComment")
    Call<CommentListBean> getCommentList(@QueryMap Map<String, String> map);

    //sitePath:  /common/doctor/v1/doctors/submitComment  Body
    @POST("common/doctor/v1/doctors/submitComment")
    Call<EmptyDataModel> submitDrComment(@Body Map<String, String> map);

    //sitePath:/common/doctor/v1/doctors/getToken
    @GET("common/doctor/v1/doctors/getToken")
    Call<LoginAccountBean> loginAccount(@QueryMap Map<String, String> map);

    //sitePath:/common/doctor/v1/doctors/doctorRecords
    @POST("common/doctor/v1/doctors/doctorRecords")
    Call<RecordListBean> getDrRecordList(@Body Map<String, String> map);

    //sitePath:/cms/homepage/v1/getServeTime
    @GET("cms/homepage/v1/getServeTime")
    Call<DoctorServeTimeBean> getDrServeTime(@QueryMap Map<String, String> map);

    //sitePath:/common/doctor/v1/doctors/doctorcancel
    @POST("common/doctor/v1/doctors/doctorcancel")
    Call<EmptyDataModel> cancelDrQueue(@Body Map<String, String> map);


}
