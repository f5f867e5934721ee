/*
 * Supplies a single lazily created client for the shop's own service, overriding the HttpClient
 * hooks to give the app's base URL and a header interceptor. ApiFactory builds MainApiService from
 * this instance.
 */
package com.teldanix.shopmodule.http;

import com.jk.libbase.http.UrlConstantsKt;
import com.teldanix.lib.http.HttpClient;
import com.teldanix.shopmodule.http.interceptor.HttpHeaderInterceptor;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Interceptor;

/**
 * Client of the shop's own endpoints (MainApiService): the app's base URL and the shop headers.
 */
public class ApiClient extends HttpClient {

    /**
     * volatile lets the double-checked creation below publish a fully constructed instance to
     * other threads.
     */
    private static volatile ApiClient instance;

    private ApiClient() {
    }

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
        // The URL is read on each call rather than cached in this class.
        return UrlConstantsKt.getBaseUrl();
    }

    @Override
    public List<Interceptor> getInterceptors() {
        // Each call returns a new list holding one new shop header interceptor.
        List<Interceptor> interceptors = new ArrayList<>();
        interceptors.add(new HttpHeaderInterceptor());
        return interceptors;
    }
}
