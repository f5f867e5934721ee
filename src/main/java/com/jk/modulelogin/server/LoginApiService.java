/*
 * Retrofit endpoints for SMS login, token login, version checks, IM account lookup and agreement
 * consent, each returning an RxJava Observable of the server's BaseResponse wrapper.
 */
package com.jk.modulelogin.server;

import com.teldanix.lib.http.response.BaseResponse;
import com.jk.modulelogin.model.ImAccountModel;
import com.jk.modulelogin.model.LoginModel;
import com.jk.modulelogin.model.UpdateModel;
import com.jk.modulelogin.server.model.LoginTokenInfo;

import java.util.Map;

import io.reactivex.Observable;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface LoginApiService {

    /**
     * The channelcode header is attached only to the three auth endpoints; this request is a GET,
     * so the phone number travels as a query parameter.
     */
    @Headers(value = {"channelcode:1001210001"})
    @GET("auth/login/sendSmsCaptcha")
    Observable<BaseResponse<Boolean>> sendMsd(@Query("phone") String phone);

    //登录下发token
    @Headers(value = {"channelcode:1001210001"})
    @GET("auth/login/register/sms")
    Observable<BaseResponse<LoginModel>> login(@Query("phone") String phone, @Query("smsCaptcha") String smsCaptcha);

    /**
     * Unlike the SMS variant, this login posts a LoginTokenInfo serialized as the request body.
     */
    @Headers({"channelcode:1001210001"})
    @POST("auth/login/register/token")
    Observable<BaseResponse<LoginModel>> loginOne(@Body LoginTokenInfo loginTokenInfo);

    //版本更新
    @POST("/basic/app/version/query/effective")
    Observable<BaseResponse<UpdateModel>> updateVersion();

    /**
     * Both IM queries take no parameters and share ImAccountModel as their result type.
     */
    @GET("user/im/partner/query")
    Observable<BaseResponse<ImAccountModel>> queryImAccount();
    @GET("user/im/customer/query")
    Observable<BaseResponse<ImAccountModel>> queryClientImAccount();

    //协议当前版本
    @GET("basic/agreement/version")
    Observable<BaseResponse<String>> getAgreementVersion(@Query("type") String type);

    //同意协议（type、version）
    @POST("basic/agreement/agree")
    Observable<BaseResponse<Object>> saveAppAgree(@Body Map<String, String> body);

}
