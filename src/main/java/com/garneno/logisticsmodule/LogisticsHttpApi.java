/*
 * Declares two Retrofit form-encoded POST endpoints keyed by an order ID. One returns the order's
 * logistics log as LogisticsBean; the other returns its map coordinates as LogisticsMapBean.
 */
package com.garneno.logisticsmodule;

import com.garneno.logisticsmodule.map.LogisticsMapBean;
import com.garneno.support.http.api.logistics_api.LogisticsBean;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface LogisticsHttpApi {
    /**
     * 获取物流信息
     */
    @FormUrlEncoded
    @POST("mds/api/app/apiv3_0/getOrderLogs.json")
    Call<LogisticsBean>
    getLogisticsInfo(@Field("orderId") String orderId);

    /**
     * 获取物流标准经纬度
     */
    @FormUrlEncoded
    @POST("mds/api/app/apiv3_0/getMarkiCoordinates.json")
    Call<LogisticsMapBean> getLogisticsMap(@Field("orderId") String orderId);
}
