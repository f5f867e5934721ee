/*
 * Retrofit calls for the settings and profile screens: personal info, feedback, version check,
 * notification switches, logout and account cancellation, third-party binding, avatar upload and
 * invite codes. Each returns an unexecuted Call except uploadHead, which returns an RxJava
 * Observable and so needs an RxJava call adapter registered on the Retrofit instance.
 */
package com.garneno.support.http.api.setting_api;

import com.garneno.support.constants.Account;
import com.garneno.support.http.api.EmptyDataModel;
import com.garneno.support.http.api.demand_api.AddPicBean;
import com.garneno.support.http.api.profile_api.ReqBodyAddFeek;
import com.garneno.support.version.VersionModel;

import io.reactivex.Observable;

import java.util.Map;

import okhttp3.MultipartBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Part;
import retrofit2.http.QueryMap;

public interface SettingHttpApi {
    /**
     * 获取个人信息
     * @param params
     */
    @GET("user/v1/ucenter/userinfo")
    Call<PersonalInfoModel> getPersonalInfo(@QueryMap Map<String, String> params);
    /**
     * 更改个人信息
     * @param params
     */
    @FormUrlEncoded
    @POST("user/v1/ucenter/userinfo")
    Call<PersonalInfoModel> uploadPersonalInfo(@FieldMap Map<String, String> params);

    /**
     * 提交意见反馈
     */
    @PUT("cms/homepage/v1/addFeed")
    Call<EmptyDataModel> submitFeedback(@Body ReqBodyAddFeek bodyAddFeek);

    /**
     * 获取版本信息
     */
    @GET("cms/versions/v1/list")
    Call<VersionModel> getNewVersion(@QueryMap Map<String, String> params);
    /**
     * 消息通知
     */
    @GET("common/app/v1/getAppDeviceParam")
    Call<NotificationSettingModel> getNotificationSetting(@QueryMap Map<String, String> params);
    /**
     * Sends the string map as the request body through PUT, serialized by the configured
     * converter, rather than as form fields.
     */
    @PUT("membercenter/v1/push/messageTypes")
    Call<EmptyDataModel> setReceiveMessageStatus(@Body  Map<String, String> paramsString);

    /**
     * 退出登录
     */
    @FormUrlEncoded
    @POST("user/v1/user/logout")
    Call<EmptyDataModel> toLogout(@Field("username") String mobile);

    /**
     * 注销帐号
     */
    @FormUrlEncoded
    @POST("user/v1/ucenter/cancellation")
    Call<EmptyDataModel> logoutAccount(@Field("reason") String reason,@Field("mobile") String mobile);
    
    /**
     * 获取第三方绑定安全信息
     */
    @FormUrlEncoded
    @POST("user/v1/thirdpartyFront/security")
    Call<OtherBindingModle> getOthersBindingDate(@Field("justforpost") boolean justForPost);

    /**
     * 修改绑定的微信QQ 新浪微博
     */
    @FormUrlEncoded
    @POST("user/v1/thirdpartyFront/unionId/rebind")
    Call<EmptyDataModel> changeBinding(@FieldMap Map<String, String> params);

    /**
     * 解绑第三方账号
     */
    @FormUrlEncoded
    @POST("/user/v1/thirdpartyFront/unionId/unbind")
    Call<EmptyDataModel> otherUnBinding(@FieldMap Map<String, String> stringMap);

    /**
     * 绑定手机号
     */
    @FormUrlEncoded
    @POST("user/v1/thirdpartyFront/noMobileLogin")
    Call<Account> bindingOther(@FieldMap Map<String, String> params);

    /**
     * 上传头像
     */
    @Multipart
    @POST("user/v1/ucenter/avatar")
    Observable<AddPicBean> uploadHead(@Part MultipartBody.Part body);

    /**
     * 获取邀请码列表
     */
    @GET("adapter/members/invitecodes")
    Call<PromotionOrderModel> getPromaotionOrderList(@QueryMap Map<String, Object> params);

    /**
     * 生成邀请码
     */
    @POST("adapter/members/invitecodes")
    Call<EmptyDataModel> setAppPromoteCode(@Body Map<String, Object> params);

    /**
     * 绑定邀请码
     */
    @POST("adapter/members/invitecode/binding")
    Call<EmptyDataModel> setOrderPromoteCode(@Body Map<String, Object> params);
}
