package com.garneno.support.http.api.address_api;

import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;
import retrofit2.http.Url;

/**
 * @file AddressHttpApi.java
 */

public interface AddressHttpApi {

    /**
     * 获取地址选择文件list
     * @return {@link AddressSelectBean}
     */
    @GET("common/v1/commonFront/getAreaVersion")
    Call<AddressSelectBean> getAddressSelectFileUrl(@QueryMap Map<String,String> map);

    /**
     * 地址选择list
     * @param url 后台返回文件路径
     * @return ResponseBody
     */
    @GET
    Call<ResponseBody> getAddressSelectFile(@Url String url);

    /**
     * 地址选择list
     * @param url 请求参数
     * @return {@link AddrSelectFileBean}
     */
    @GET("common/v1/commonFront/getCityJson")
    Call<AddrSelectFileBean> getAddressSelectBean(@QueryMap Map<String,String> url);

    /**
     * 获取地址列表
     * @return {@link AddressBean}
     */
    @GET("user/v1/address/list")
    Call<AddressBean> getAddrList(@QueryMap Map<String,String> map);

    /**
     * 获取城市列表
     * @param map 请求参数
     * @return {@link CityBean}
     */
    @GET("common/v1/commonFront/getServerCity")
    Call<CityBean> getCityList(@QueryMap Map<String,String> map);

    /**
     * 添加收货地址
     *
     * @param params 请求参数
     * @return {@link DeliveryAddressB2C}
     */
    @FormUrlEncoded
    @POST("user/v1/address/upsert")
    Call<DeliveryAddressB2C> upsertAddrItem(@FieldMap Map<String, String> params);

    /**
     * Same path as getTownshipList. Here the argument is sent under the query key cityCode, and
     * the reply is decoded as CityIdBean.
     */
    @GET("common/v1/commonFront/getCity")
    Call<CityIdBean> getCityId(@Query("cityCode")String cityId);

    /**
     * Same path as getCityId. The two differ only in the query key (cityId here) and in the type
     * the reply is decoded into (TownshipNewBean).
     */
    @GET("common/v1/commonFront/getCity")
    Call<TownshipNewBean> getTownshipList(@Query("cityId") String cityId);
}
