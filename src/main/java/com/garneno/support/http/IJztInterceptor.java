/*
 * Contract for handling a Retrofit outcome before the caller's JztNetExecute. setCallback supplies
 * the target and success status, then executeResponse or executeFailure routes the result.
 */
package com.garneno.support.http;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 先拦截响应数据，处理之后继续走之前的逻辑
 */
public interface IJztInterceptor<T> {

    void setCallback(JztNetExecute<T> callback, int succeeCode, String tag);

    void executeResponse(Callback<T> callback, Call<T> call, Response<T> response, int flag, boolean hideToast);

    void executeFailure(Call<T> call, Throwable t, int flag, boolean hideToast);

}
