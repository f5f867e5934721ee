/*
 * Builds one Retrofit per client on first use and caches one service proxy per interface.
 * getApiService looks in the services map and otherwise creates the proxy from getRetrofit.
 * getRetrofit builds, under the instance lock, an OkHttp client with fixed timeouts, the token
 * interceptor first and then the subclass's interceptors, a Gson converter and an RxJava 2 call
 * adapter. getBaseUrl and getInterceptors are read only during that first build, so later values
 * do not reach this instance.
 */
package com.teldanix.lib.http;

import android.text.TextUtils;

import com.jk.libbase.utils.AppTokenKt;

import java.util.List;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Base of the Gen-D API clients: one Retrofit per client (base URL and interceptors from the
 * subclass), with the user's token sent as "jk-token".
 */
public abstract class HttpClient {

    private Retrofit retrofit;
    private final ConcurrentHashMap<Class<?>, Object> services = new ConcurrentHashMap<>();

    public abstract String getBaseUrl();

    public abstract List<Interceptor> getInterceptors();

    /**
     * Subclasses return true to let OkHttp retry on connection failure; retry is off by default.
     */
    protected boolean isNeedTryFail() {
        return false;
    }

    @SuppressWarnings("unchecked")
    public <T> T getApiService(Class<T> service) {
        Object api = services.get(service);
        if (api == null) {
            api = getRetrofit().create(service);
            services.put(service, api);
        }
        return (T) api;
    }

    private synchronized Retrofit getRetrofit() {
        if (retrofit == null) {
            OkHttpClient.Builder builder = new OkHttpClient.Builder()
                    .connectTimeout(15, TimeUnit.SECONDS)
                    .readTimeout(30, TimeUnit.SECONDS)
                    .writeTimeout(30, TimeUnit.SECONDS)
                    .retryOnConnectionFailure(isNeedTryFail())
                    .addInterceptor(chain -> {
                        Request request = chain.request();
                        // The token is read on every request, so a new login or logout takes
                        // effect without rebuilding the client.
                        String token = AppTokenKt.getToken().getJkToken();
                        // An empty token adds no header, and a jk-token header already set by the
                        // call itself is kept.
                        if (!TextUtils.isEmpty(token) && request.header("jk-token") == null) {
                            request = request.newBuilder().header("jk-token", token).build();
                        }
                        return chain.proceed(request);
                    });
            List<Interceptor> interceptors = getInterceptors();
            if (interceptors != null) {
                // These run after the token interceptor, so they see the request with jk-token
                // already added.
                for (Interceptor interceptor : interceptors) {
                    builder.addInterceptor(interceptor);
                }
            }
            String baseUrl = getBaseUrl();
            // Retrofit requires a base URL ending in "/"; for example, ".../api" becomes
            // ".../api/".
            if (!baseUrl.endsWith("/")) {
                baseUrl = baseUrl + "/";
            }
            retrofit = new Retrofit.Builder()
                    .baseUrl(baseUrl)
                    .client(builder.build())
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .build();
        }
        return retrofit;
    }
}
