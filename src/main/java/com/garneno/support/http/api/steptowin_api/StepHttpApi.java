/*
 * Declares the Retrofit endpoints for the step feature. Each method returns a Call that the caller
 * must execute or enqueue, and the Retrofit instance's converter turns the reply body into the
 * declared model type. Methods marked FormUrlEncoded POST their Field or FieldMap arguments as a
 * form body, while stepStepAttrLoader sends its map as URL query parameters on a GET. The
 * user-info path serves both reading (GET, stepStepAttrLoader) and saving (POST,
 * stepCommitLoader). stepSendLoader posts ten separate string fields, so the caller must format
 * every number or timestamp as text.
 */
package com.garneno.support.http.api.steptowin_api;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.QueryMap;

// Step Http Urls
public interface StepHttpApi {

    /**
     * 首页步数信息
     *
     * @param memberId
     */
    @FormUrlEncoded
    @POST("user/v1/stepToWin/getHomePageMemberStep.json")
    Call<CalendarModel> stepMainLoder(@Field("memberId") String memberId);

    /**
     * 领取金币
     *
     * @param memberId
     */
    @FormUrlEncoded
    @POST("user/v1/stepToWin/receiveGold.json")
    Call<GetGoldModel> stepGetGoldLoader(@Field("memberId") String memberId);


    /**
     * 步数排行
     *
     * @param map
     */
    @FormUrlEncoded
    @POST("user/v1/stepToWin/ranking.json")
    Call<StepRankBean> stepRankLoader(@FieldMap Map<String, String> map);


    /**
     * 邀请好友列表
     *
     * @param memberId
     */
    @FormUrlEncoded
    @POST("user/v1/stepToWin/inviteUserList.json")
    Call<StepInviteBean> stepInviteListLoder(@Field("memberId") String memberId);

    /**
     * 获取个人信息
     *
     * @param map
     */
    @GET("user/v1/ucenter/userinfo")
    Call<StepPersAttrModel> stepStepAttrLoader(@QueryMap Map<String, String> map);

    /**
     * 提交个人信息
     *
     * @param map
     */
    @FormUrlEncoded
    @POST("user/v1/ucenter/userinfo")
    Call<StepBaseResults> stepCommitLoader(@FieldMap Map<String, String> map);


    /**
     * 发送步数到服务器
     */
    @FormUrlEncoded
    @POST("user/v1/stepToWin/memberStepRecord2_8_1.json")
    Call<StepBaseResults> stepSendLoader(@Field("memberId") String memberId, @Field("stepAmount") String stepAmount,
                                         @Field("mobileDate") String mobileDate, @Field("currentTime") String currentTime,
                                         @Field("verifyCode") String verifyCode, @Field("uploadEvent") String uploadEvent,
                                         @Field("lastStep") String lastStep, @Field("whenStep") String whenStep,
                                         @Field("uploadType") String uploadType, @Field("uuid") String uuid);


    /**
     * Posts every entry of the map as a form field, so the keys must be the exact parameter names
     * the server expects; the reply is read as StepTodayModel.
     */
    @FormUrlEncoded
    @POST("user/v1/stepToWin/memberToDayStep.json")
    Call<StepTodayModel> stepGetTodayLoader(@FieldMap Map<String, String> map);

    /**
     * 兑吧登录
     *
     * @param memberId
     */
    @FormUrlEncoded
    @POST("user/v1/mobile/duiba/mall/autoLogin")
    Call<StepDuibaModel> stepDuibaLoder(@Field("memberId") String memberId);

    /**
     * 记步-分享app
     *
     * @param memberId
     */
    @FormUrlEncoded
    @POST("user/v1/mobile/memPoint/shareApp.json")
    Call<ShareResponse> stepShareSuccessLoder(@Field("memberId") String memberId);
}
