package com.garneno.httpmodule.api;

import com.garneno.constantresmodule.constants.Account;
import com.garneno.httpmodule.model.Update;
import com.garneno.httpmodule.model.VCodeModel;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Header;
import retrofit2.http.POST;

/**
 * api
 */
public interface PublicHttpApi {

    //登录
    @FormUrlEncoded
    @POST("mobile/account/login.json")
    Call<Account> loginLoader(@FieldMap Map<String, String> map);

    //发送短信验证码
    @FormUrlEncoded
    @POST("mobile/account/getCode.json")
    Call<VCodeModel> getVerifyLoader(@Field("mobile") String mobile, @Field("type") int type);

    //发送设置的验证码
    @FormUrlEncoded
    @POST("mobile/account/sendCode.json")
    Call<VCodeModel> getSettingVerifyLoader(@Field("mobile") String mobile, @Field("type") int type);

    //发送语音验证码
    @FormUrlEncoded
    @POST("mobile/account/getVoiceCode.json")
    Call<VCodeModel> getVoiceVerifyLoader(@Field("mobile") String mobile, @Field("type") int type);

    //发送用户属性
    @FormUrlEncoded
    @POST("stepToWin/memberInformation.json")
    Call<Update> sendAttrLoader(@Field("gender") String gender, @Field("weight") String weight, @Field("memberId") String memberId,
                                @Field("userName") String userName, @Field("headImg") String headImg);

    // 快捷登录
    @FormUrlEncoded
    @POST("mobile/account/mobileFastLogin.json")
    Call<Account> quickLoginLoader(@Header("Cookie") String sid, @Field("mobile") String mobile,
                                   @Field("code") String code);

}
