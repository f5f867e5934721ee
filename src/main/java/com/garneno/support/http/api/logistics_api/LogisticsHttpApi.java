package com.garneno.support.http.api.logistics_api;

import com.garneno.support.constants.Urls;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.QueryMap;

/**
 * The delivery of an order: its packages and their logs, and where the package is on the map (the
 * paths are the ones Urls names for them).
 */
public interface LogisticsHttpApi {

    @GET(Urls.GET_EXPRESS_LOGS_MORE)
    Call<LogisticsBean> getLogisticsMore(@Path("orderNumber") String orderNumber, @QueryMap Map<String, String> params);

    @GET(Urls.GET_LOGISTICS_MAP)
    Call<LogisticsMapBean> getLogisticsMap(@QueryMap Map<String, String> params);
}
