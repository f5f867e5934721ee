/*
 * Retrofit calls for logout and account closure; both POST with no body and type the payload as
 * Object.
 */
package com.jk.personal.common.http;

import com.teldanix.lib.http.response.BaseResponse;

import io.reactivex.Observable;

import retrofit2.http.POST;

public interface BasicApiService {

    //退出登录
    @POST(ApiConstants.LOGOUT)
    Observable<BaseResponse<Object>> logout();

    //注销账户
    @POST(ApiConstants.WRITE_OFF)
    Observable<BaseResponse<Object>> writeOff();
}
