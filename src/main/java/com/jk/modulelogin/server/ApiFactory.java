/*
 * Builds the login module's two Retrofit services once, at class load, each from its own ApiClient
 * singleton.
 */
package com.jk.modulelogin.server;

import com.jk.libbase.server.ApiClient;

public class ApiFactory {

    public static final LoginApiService LOGIN_API_SERVICE = ApiClient.getInstance().getApiService(LoginApiService.class);

    public static final OdyLoginApiService ODY_LOGIN_API_SERVICE = com.teldanix.shopmodule.http.ApiClient.getInstance().getApiService(OdyLoginApiService.class);
}
