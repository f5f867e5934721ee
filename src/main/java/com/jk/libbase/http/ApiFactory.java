/*
 * Holds one shared BasicApiService, created from ApiClient when the class loads.
 */
package com.jk.libbase.http;

import com.jk.libbase.server.ApiClient;

public class ApiFactory {

    public static final BasicApiService BASIC_API_SERVICE = ApiClient.getInstance().getApiService(BasicApiService.class);
}
