/*
 * Declares the Retrofit service for the step module: each method maps to one form-encoded POST
 * path, resolved against the base URL of the Retrofit instance that builds it, and returns a Call
 * typed with the model the response body is converted into. Most calls send only memberId; the
 * step upload names every field, while the today, ranking and commit calls take a map built by the
 * caller. A returned Call does nothing until execute() or enqueue(), and each Call runs once, so a
 * retry needs clone().
 */
package com.garneno.steptowinmodule.httpapi;

import com.garneno.steptowinmodule.model.GetGoldModel;
import com.garneno.steptowinmodule.model.StepBaseResults;
import com.garneno.steptowinmodule.model.StepDuibaModel;
import com.garneno.steptowinmodule.model.StepPersAttrModel;
import com.garneno.steptowinmodule.model.StepTodayModel;
import com.garneno.steptowinmodule.ui.StepShareActivity;
import com.garneno.steptowinmodule.ui.calendar.CalendarModel;
import com.garneno.steptowinmodule.ui.stepinvite.StepInviteBean;
import com.garneno.steptowinmodule.ui.stepranklist.StepRankBean;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface StepHttpApi {

    @FormUrlEncoded
    @POST("mobile/duiba/mall/autoLogin")
    Call<StepDuibaModel> stepDuibaLoder(@Field("memberId") String memberId);

    @FormUrlEncoded
    @POST("stepToWin/getHomePageMemberStep.json")
    Call<CalendarModel> stepMainLoder(@Field("memberId") String memberId);

    @FormUrlEncoded
    @POST("mobile/memPoint/shareApp.json")
    Call<StepShareActivity.shareResponse> stepShareSuccessLoder(@Field("memberId") String memberId);

    @FormUrlEncoded
    @POST("stepToWin/inviteUserList.json")
    Call<StepInviteBean> stepInviteListLoder(@Field("memberId") String memberId);

    @FormUrlEncoded
    @POST("stepToWin/receiveGold.json")
    Call<GetGoldModel> stepGetGoldLoader(@Field("memberId") String memberId);

    @FormUrlEncoded
    @POST("stepToWin/getMemberInformation_3_2_2.json")
    Call<StepPersAttrModel> stepStepAttrLoader(@Field("memberId") String memberId);

    /**
     * All ten values are strings, so the caller formats numbers and times itself; because every
     * parameter has the same type, swapping two arguments still compiles and sends them under the
     * wrong names.
     */
    @FormUrlEncoded
    @POST("stepToWin/memberStepRecord2_8_1.json")
    Call<StepBaseResults> stepSendLoader(@Field("memberId") String memberId,
                                         @Field("stepAmount") String stepAmount,
                                         @Field("mobileDate") String mobileDate,
                                         @Field("currentTime") String currentTime,
                                         @Field("verifyCode") String verifyCode,
                                         @Field("uploadEvent") String uploadEvent,
                                         @Field("lastStep") String lastStep,
                                         @Field("whenStep") String whenStep,
                                         @Field("uploadType") String uploadType,
                                         @Field("uuid") String UUID
                                         );

    @FormUrlEncoded
    @POST("stepToWin/memberToDayStep.json")
    Call<StepTodayModel> stepGetTodayLoader(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("stepToWin/ranking.json")
    Call<StepRankBean> stepRankLoader(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("stepToWin/memberInformation.json")
    Call<StepBaseResults> stepCommitLoader(@FieldMap Map<String, String> params);

}
