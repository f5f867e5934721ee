/*
 * Retrofit interface for third-party account login and phone binding. Three calls take a prebuilt
 * field map and two take explicit mobile and code fields. Each is a form-encoded POST that returns
 * a Call. The path of getAccpuntInfo starts with a slash, so Retrofit resolves it from the host
 * root and drops any path in the base URL, unlike the other paths.
 */
package com.garneno.loginmodule.httpapi;

import com.garneno.basemodule.EmptyDataModel;
import com.garneno.constantresmodule.constants.Account;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface LoginHttpApi {
    @FormUrlEncoded
    @POST("mds/api/app/apiv3_0/otherMobileLogin3_0.json")
    Call<Account> otherBinding(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("/mds/api/app/apiv2_3/otherQuickLogin.json")
    Call<Account> getAccpuntInfo(@FieldMap Map<String, String> map);

    /**
     * Only success or failure matters here; the body maps to EmptyDataModel.
     */
    @FormUrlEncoded
    @POST("mds/api/app/apiv3_0/otherBindMember3_0.json")
    Call<EmptyDataModel> changeBinding(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("mds/api/pc/apiv2_3/unbindMobile.json")
    Call<EmptyDataModel> verificationPhoneNum(@Field("mobile") String mobile, @Field("mobileCode") String mobileCode);

    /**
     * Sends the new mobile and code together with the old mobile and code in one request.
     */
    @FormUrlEncoded
    @POST("mobile/account/editBindMobile.json")
    Call<EmptyDataModel> rebindSubmit(@Field("mobile") String mobile, @Field("mobileCode") String mobileCode, @Field("mobileOld") String mobileOld, @Field("mobileCodeOld") String mobileCodeOld);

}
