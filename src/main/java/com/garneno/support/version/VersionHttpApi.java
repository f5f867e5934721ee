/*
 * Retrofit endpoint that fetches version data from cms/versions/v1/list, sending each map entry as
 * a query parameter.
 */
package com.garneno.support.version;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.QueryMap;

public interface VersionHttpApi {

    @GET("cms/versions/v1/list")
    Call<VersionModel> getNewVersion(@QueryMap Map<String, String> params);

}
