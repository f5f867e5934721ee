/*
 * Fluent builder that collects a JztNetExecute, success status, flag, tag and toast setting. build
 * then returns a Retrofit Callback that forwards both outcomes to an IJztInterceptor. The
 * interceptor is configured lazily on the first callback and defaults to JztHttpInterceptor.
 */
package com.garneno.support.http;

import android.support.annotation.NonNull;

import com.garneno.support.constants.ConstantsValue;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class JztNetCallback<T> implements ConstantsValue{

    /**
     * Success status 0 and flag -1 apply unless setStatusCode or setFlag run before the first
     * callback.
     */
    private final int DEFAULT_STATUS_CODE = 0;
    private final int DEFAULT_FLAG = -1;

    private JztNetExecute<T> mJztNetExecute;
    private String tag;
    private boolean hideToast;
    private int mFlag = DEFAULT_FLAG;
    private int successCode = DEFAULT_STATUS_CODE;
    private IJztInterceptor<T> jInterceptor;
    private boolean hasInterceptor;
    private Callback<T> callback;

    public @NonNull JztNetCallback<T> setHideToast(boolean hideToast) {
        this.hideToast = hideToast;
        return this;
    }

    public @NonNull JztNetCallback setStatusCode(int sucCode) {
        successCode = sucCode;
        return this;
    }

    public @NonNull JztNetCallback<T> setTag(String tag) {
        this.tag = tag;
        return this;
    }

    public @NonNull JztNetCallback<T> setJztNetExecute(JztNetExecute<T> jExecute) {
        mJztNetExecute = jExecute;
        return this;
    }

    public @NonNull JztNetCallback setFlag(int flag) {
        mFlag = flag;
        return this;
    }

    /**
     * 先拦截数据
     */
    public JztNetCallback<T> setInterceptor(IJztInterceptor<T> jInterceptor) {
        this.jInterceptor = jInterceptor;
        this.hasInterceptor = true;
        return this;
    }

    public Callback<T> build() {
        Callback<T> cb = new Callback<T>() {
            @Override
            public void onResponse(Call<T> call, Response<T> response) {
                initInterceptor();
                jInterceptor.executeResponse(callback, call, response, mFlag, hideToast);
            }

            @Override
            public void onFailure(Call<T> call, Throwable t) {
                initInterceptor();
                jInterceptor.executeFailure(call, t, mFlag, hideToast);
            }

            // Runs on every callback but configures only once. A default interceptor gets the
            // settings when it is created, and a custom one gets them on first use, after which
            // hasInterceptor is false. Setters called later no longer reach it.
            private void initInterceptor() {
                if (null == jInterceptor) {
                    jInterceptor = new JztHttpInterceptor<T>();
                    jInterceptor.setCallback(mJztNetExecute, successCode, tag);
                } else if (hasInterceptor) {
                    jInterceptor.setCallback(mJztNetExecute, successCode, tag);
                    hasInterceptor = !hasInterceptor;
                }
            }
        };
        // Kept so that executeResponse receives this Callback itself.
        callback = cb;
        return cb;
    }

    /**
     * 是否添加公共参数默认添加
     */
    public JztNetCallback<T> notAddPublicParams(boolean b) {
        // Sets the static flag in HttpUtils, which the next request through ServiceCodeInterceptor
        // consumes. getRetrofit clears the flag, so call this after getRetrofit and before the
        // request runs.
        HttpUtils.getInstance().setNoPublicParams(b);
        return this;
    }
}
