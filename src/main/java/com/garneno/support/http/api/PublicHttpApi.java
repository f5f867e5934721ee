/*
 * Declares the Retrofit endpoints for login and account entry: password login, SMS fast login,
 * requesting text, voice, picture or settings verification codes, binding a push device id, and an
 * advisory call. Each method only builds a Call, and nothing is sent until the caller executes or
 * enqueues it. Form-encoded POSTs send their arguments as body fields, and the map-based ones send
 * every map entry as a field. Fast login is the only method that takes a Cookie header from the
 * caller, so the session cookie from an earlier code request has to be passed in by hand.
 */
package com.garneno.support.http.api;

import com.garneno.support.constants.Account;
import com.garneno.support.http.model.VCodeModel;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.QueryMap;

/**
 * @file PublicHttpApi.java
 */

public interface PublicHttpApi {
    /**
     * 登录
     */
    @FormUrlEncoded
    @POST("user/v1/user/login")
    Call<Account> loginLoader(@FieldMap Map<String,String> map);

    /**
     * 快速登录
     */
    @FormUrlEncoded
    @POST("user/v1/user/mobile/fastLogin")
    Call<Account> quickLoginLoader(@Header("Cookie") String cookie, @Field("mobile") String mobile , @Field("code") String code);

    /**
     *  登录获取验证码
     */
    @FormUrlEncoded
    @POST("user/v1/user/getCode")
    Call<VCodeModel> getVerifyLoader(@Field("mobile") String mobile,@Field("type") int type);

    /**
     *  语音登录获取验证码
     */
    @FormUrlEncoded
    @POST("user/v1/user/voiceCode")
    Call<VCodeModel> getVoiceVerifyLoader(@Field("mobile") String mobile,@Field("type") int type);

    /**
     * 获取图片验证码
     */
    @FormUrlEncoded
    @POST("user/v1/ucenter/graphCode")
    Call<VCodeModel> getPicVerifyCode(@Field("mobile") String mobile,@Field("type") int type,
                                      @Field("verifyCode") String verifyCode,
                                      @Field("timestamp") String timestamp);


    /**
     * 设置获取验证码
     */
    @FormUrlEncoded
    @POST("user/v1/ucenter/verifycode/send")
    Call<VCodeModel> getSettingVerifyLoader(@Field("mobile") String mobile,@Field("type") int type);

    /**
     * 绑定设备id
     */
    @FormUrlEncoded
    @POST("membercenter/v1/push/appDevices")
    Call<EmptyDataModel> bindDevMessage(@FieldMap Map<String,String> map);


    /**
     * A GET whose map entries all become query parameters; the body is read only into the shared
     * empty model, so callers get status fields and no data.
     */
    @GET("advisory/add")
    Call<EmptyDataModel> qyLogin(@QueryMap Map<String, String> map);


}
