/*
 * Retrofit interface for the profile screen's server calls. Each method is a form-encoded POST to
 * a path resolved against the Retrofit base URL, and returns a Call that the caller must execute
 * or enqueue. All five carry only a boolean field named justforpost, because Retrofit rejects a
 * @FormUrlEncoded method that has no @Field.
 */
package com.garneno.kingpharmacist.myprofile.httpapi;

import com.garneno.kingpharmacist.myprofile.modle.MemberRankInfo;
import com.garneno.kingpharmacist.myprofile.modle.MessageNumModel;
import com.garneno.kingpharmacist.myprofile.modle.OrderStatusCountModel;
import com.garneno.setting.model.MyBannerModel;
import com.garneno.setting.model.PersonalInfoModel;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface MyProfileHttpApi {
    /**
     * Retrofit sends the boolean as its string form, "true" or "false".
     */
    @FormUrlEncoded
    @POST("mds/api/app/apiv2_3/getUserMemberLevelInfo.json")
    Call<MemberRankInfo> getMemberRankInfo(@Field("justforpost") boolean justforpost);

    @FormUrlEncoded
    @POST("mds/api/app/apiv3_0/getOrderCount.json")
    Call<OrderStatusCountModel> getOrderData(@Field("justforpost") boolean justforpost);

    @FormUrlEncoded
    @POST("mobile/pushMessage/getMemberMessageNums.json")
    Call<MessageNumModel> getMessageNum(@Field("justforpost") boolean justforpost);

    @FormUrlEncoded
    @POST("mds/api/app/apiv3_0/personalBanner3_2_0.json")
    Call<MyBannerModel> getMyBanner(@Field("justforpost") boolean justforpost);
    @FormUrlEncoded
    @POST("stepToWin/getMemberInformation_3_2_2.json")
    Call<PersonalInfoModel> getPersonalInfo( @Field("justforpost") boolean justforpost);

}
