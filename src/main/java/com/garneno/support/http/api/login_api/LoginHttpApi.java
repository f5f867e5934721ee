package com.garneno.support.http.api.login_api;

import com.garneno.support.constants.Account;
import com.garneno.support.constants.BaseModel;
import com.garneno.support.constants.Urls;
import com.garneno.support.http.api.EmptyDataModel;
import com.garneno.support.http.api.homepage_api.NewMemberAdMode;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.QueryMap;

/**
 * Account calls of the login and security screens (the paths are the ones Urls names for them).
 */
public interface LoginHttpApi {

    /** Logs in with a third-party account (loginType, unionId); data is null when no mobile is bound to it. */
    @FormUrlEncoded
    @POST(Urls.OTHER_QUICK_LOGIN_ENTER)
    Call<Account> getAccpuntInfo(@FieldMap Map<String, String> map);

    /** Binds a third-party login to a mobile number and logs in. */
    @FormUrlEncoded
    @POST(Urls.OTHER_MOBILE_LOGIN_ENTER)
    Call<Account> otherBinding(@FieldMap Map<String, String> map);

    /** Moves a third-party login to another mobile number. */
    @FormUrlEncoded
    @POST(Urls.CHANGE_MOBILE_BIND)
    Call<EmptyDataModel> changeBinding(@FieldMap Map<String, String> map);

    /** Checks the code sent to the bound mobile before it is changed. */
    @FormUrlEncoded
    @POST(Urls.VERIFY_BIND_MOBILE)
    Call<EmptyDataModel> verificationPhoneNum(@Field("mobile") String mobile, @Field("mobileCode") String mobileCode);

    /** Binds the account to a new mobile number. */
    @FormUrlEncoded
    @POST(Urls.REBIND_SUBMIT)
    Call<EmptyDataModel> rebindSubmit(@Field("mobile") String mobile, @Field("mobileCode") String mobileCode,
                                      @Field("mobileOld") String mobileOld, @Field("mobileCodeOld") String mobileCodeOld);

    @FormUrlEncoded
    @POST(Urls.LOGOUT)
    Call<EmptyDataModel> toLogout(@Field("username") String mobile);

    /** Whether the logged-in user is new. */
    @GET(Urls.CHECK_NEW_USER)
    Call<BaseModel<Integer>> checkNewUser(@QueryMap Map<String, String> params);

    /** The pop-up ad for new members. */
    @GET(Urls.NEW_MEMBER_AD)
    Call<NewMemberAdMode> getNewMemberAd(@QueryMap Map<String, String> params);

    /** Checks the code sent to the mobile for finding the password (with the picture code and its key). */
    @FormUrlEncoded
    @POST(Urls.CHECK_PHONE)
    Call<EmptyDataModel> checkPhone(@Field("mobile") String mobile, @Field("code") String code,
                                    @Field("verifyCode") String verifyCode, @Field("timestamp") String timestamp);

    /** Sets a new password for the mobile (mobileCode: the checked code, or "" for a new user just logged in). */
    /** 修改密码: the old and the new password of the signed-in member. */
    @FormUrlEncoded
    @POST(Urls.CHANGE_PASSWORD_SUBMIT)
    Call<EmptyDataModel> changePsw(@Field("oldPassword") String oldPassword, @Field("newPassword") String newPassword);

    @FormUrlEncoded
    @POST(Urls.SET_NEW_PSW)
    Call<EmptyDataModel> setNewPsw(@Field("mobile") String mobile, @Field("password") String password,
                                   @Field("mobileCode") String mobileCode);
}
