/*
 * Provides one shared HTTP client that extends the library HttpClient, using the base URL from
 * UrlConstantsKt and one interceptor that adds headers. getInstance creates it lazily with
 * double-checked locking.
 */
package com.jk.libbase.server;

import com.teldanix.lib.http.HttpClient;
import com.jk.libbase.http.UrlConstantsKt;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Interceptor;

public class ApiClient extends HttpClient {

    /**
     * The field is volatile so a thread never sees a half-built instance during double-checked
     * locking.
     */
    private static volatile ApiClient instance;
    /**
     * Read once when the class loads, so later changes to the base URL do not reach this client.
     */
    private static final String API_URL = UrlConstantsKt.getBaseUrl();

    private ApiClient() {
        super();
    }

    @Override
    public String getBaseUrl() {
        return API_URL;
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
    public List<Interceptor> getInterceptors() {
        // Returns a new list on each call, so the HttpHeaderInterceptor is created anew each time
        // this is called.
        List<Interceptor> interceptors = new ArrayList<>();
        interceptors.add(new HttpHeaderInterceptor());
        return interceptors;
    }

    @Override
    protected boolean isNeedTryFail() {
        return true;
    }
}
