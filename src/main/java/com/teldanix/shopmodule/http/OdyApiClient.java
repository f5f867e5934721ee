/*
 * Supplies a single lazily created client for the Ody mall service, overriding the HttpClient
 * hooks to give the Ody URL and the Ody header interceptor. ApiFactory builds OdyApiService from
 * this instance.
 */
package com.teldanix.shopmodule.http;

import com.jk.libbase.http.UrlConstantsKt;
import com.teldanix.lib.http.HttpClient;
import com.teldanix.shopmodule.http.interceptor.OdyHttpHeaderInterceptor;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Interceptor;

/**
 * Client of the Ody mall endpoints (OdyApiService): the Ody host and the Ody session headers.
 */
public class OdyApiClient extends HttpClient {

    /**
     * volatile keeps the double-checked locking in getInstance from exposing a partly built client
     * to another thread.
     */
    private static volatile OdyApiClient instance;

    private OdyApiClient() {
    }

    public static OdyApiClient getInstance() {
        if (instance == null) {
            synchronized (OdyApiClient.class) {
                if (instance == null) {
                    instance = new OdyApiClient();
                }
            }
        }
        return instance;
    }

    @Override
    public String getBaseUrl() {
        // The Ody URL is fetched on every call, not stored here.
        return UrlConstantsKt.getOdyUrl();
    }

    @Override
    public List<Interceptor> getInterceptors() {
        // Each call returns a fresh list whose one entry is a new OdyHttpHeaderInterceptor.
        List<Interceptor> interceptors = new ArrayList<>();
        interceptors.add(new OdyHttpHeaderInterceptor());
        return interceptors;
    }
}
