package com.garneno.support.http.api.logistics_api;

import com.garneno.logisticsmodule.map.LogisticsMapBean;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.QueryMap;

/**
 * Retrofit service of the logistics screens: the packages of an order with their express logs, and
 * the courier's and the receiver's coordinates.
 */
public interface LogisticsHttpApi {

    @GET("order/v3/orders/logistics/{orderNumber}")
    Call<LogisticsBean> getLogisticsMore(@Path("orderNumber") String orderId, @QueryMap Map<String, String> map);

    @GET("order/v3/orders/logistics-map")
    Call<LogisticsMapBean> getLogisticsMap(@QueryMap Map<String, String> map);
}
