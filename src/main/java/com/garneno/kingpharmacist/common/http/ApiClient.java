/*
 * A lazily created, process-wide HTTP client. It takes its base URL from UrlConstantsKt and adds a
 * header interceptor for the HttpClient base class.
 */
package com.garneno.kingpharmacist.common.http;

import com.teldanix.lib.http.HttpClient;
import com.jk.libbase.http.UrlConstantsKt;
import com.garneno.kingpharmacist.common.http.interceptor.HttpHeaderInterceptor;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Interceptor;

/****
 * 网络请求客户端
 *
 */
public class ApiClient extends HttpClient {

    private static volatile ApiClient instance;

    /**
     * The volatile field publishes a fully built instance to other threads. The second null check
     * inside the lock stops two racing threads from each creating one.
     */
    public static ApiClient getInstance() {
        if (instance == null) {
            synchronized (ApiClient.class) {
                if (instance == null) {
                    instance = new ApiClient();
                }
            }
        }
        return instance;
    }

    @Override
    public String getBaseUrl() {
        // Read on every call rather than cached, so it follows UrlConstantsKt's current value.
        return UrlConstantsKt.getBaseUrl();
    }


    @Override
    protected boolean isNeedTryFail() {
        return true;
    }

    @Override
    public List<Interceptor> getInterceptors() {
        // A fresh list is returned each time, holding only the header interceptor.
        List<Interceptor> interceptors = new ArrayList<>();
        interceptors.add(new HttpHeaderInterceptor());
        return interceptors;
    }


    private ApiClient() {
    }
}
