/*
 * Retrofit service with one call that POSTs a TrackerParamsBean body to a caller-supplied URL and
 * returns an unexecuted Call.
 */
package com.garneno.support.tracker;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.Url;

public interface TrackerApi {

    @POST()
    Call<TrackerResultBean> addTracker(@Url String url, @Body TrackerParamsBean trackerParamsBean);


}
