/*
 * Declares one GET call that fetches body-part labels for self-diagnosis and sends params as the
 * query string.
 */
package com.garneno.support.http.api.self_api;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.QueryMap;

public interface SelfDiagnosisHttpApi {
    @GET("cms/homepage/v1/getLabelt")
    Call<AreaDiseaseModle> getAreaDiseaseInfo(@QueryMap Map<String, String> params );
}
