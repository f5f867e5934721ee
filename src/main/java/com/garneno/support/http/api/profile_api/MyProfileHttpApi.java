/*
 * Retrofit interface for the profile-area endpoints. Most calls are GETs that send a caller-built
 * map as query parameters. getMemberCenterUrl posts one form field, and higouAct uses PUT. Each
 * method returns a Call that only hits the network once it is executed or enqueued.
 */
package com.garneno.support.http.api.profile_api;

import com.garneno.support.constants.BaseModel;
import com.garneno.support.http.api.recharge_api.BalanceModel;
import com.garneno.support.http.api.setting_api.PersonalInfoModel;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.QueryMap;

public interface MyProfileHttpApi {
    @GET("cms/v1/cmsFront/ucenter/toolbar")
    Call<MyBtnsModel> getToolBtns(@QueryMap Map<String, String> map);

    @GET("cms/homepage/v1/getBanner")
    Call<MyBannerModel> getMyBanner(@QueryMap Map<String, String> map);

    /**
     * getMemberRankInfo below uses this same path and the same PersonalInfoModel response type.
     */
    @GET("user/v1/ucenter/userinfo")
    Call<PersonalInfoModel> getPersonalInfo(@QueryMap Map<String, String> map);

    @GET("membercenter/v1/push/unreadmessageNums")
    Call<MessageNumModel> getMessageNum(@QueryMap Map<String, String> map);

    @GET("order/v3/orders/front-count")
    Call<OrderCountModel> getOrderData(@QueryMap Map<String, String> map);

    @FormUrlEncoded
    @POST("user/v1/hys/pages/member/pointStoreForAndroid")
    Call<MemberUrlModel> getMemberCenterUrl(@Field("justforpost") boolean justforpost);

    @GET("user/v1/amount/summary")
    Call<BalanceModel> getBalance(@QueryMap Map<String, String> map);

    @GET("user/v1/ucenter/userinfo")
    Call<PersonalInfoModel> getMemberRankInfo(@QueryMap Map<String, String> map);

    /**
     * Returns BaseModel<Integer> directly, with no named subclass, unlike getMessageNum.
     */
    @GET("adapter/memberCoupon/couponCount")
    Call<BaseModel<Integer>> getMyCouponNum(@QueryMap Map<String, String> map);

    @GET("user/v1/identity/info")
    Call<HigouActInfoModel> higouActInfo(@QueryMap Map<String, String> map);
    /**
     * PUT that sends its parameters only as a query map, with no request body.
     */
    @PUT("user/v1/identity/active")
    Call<HigouActInfoModel> higouAct(@QueryMap Map<String, String> map);

    @GET("user/v1/userFront/invitation/info")
    Call<HigouActInfoModel> getFriendsDialog(@QueryMap Map<String, String> map);
}
