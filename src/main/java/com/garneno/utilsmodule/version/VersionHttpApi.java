package com.garneno.utilsmodule.version;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * The version check of the older modules (the same list as support's VersionHttpApi; the flag goes as "justforpost", as in their other flag-only calls).
 */
public interface VersionHttpApi {
    @GET("cms/versions/v1/list")
    Call<VersionModel> getNewVersion(@Query("justforpost") boolean justForPost);
}
