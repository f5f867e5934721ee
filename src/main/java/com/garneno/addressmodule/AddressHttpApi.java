/*
 * Retrofit interface for the address endpoints. Most calls are form-encoded POSTs whose fields
 * come from a map. Each list, save and delete call has a B2C twin with its own response type. The
 * two GET calls take their whole URL at call time.
 */
package com.garneno.addressmodule;

import com.garneno.basemodule.EmptyDataModel;
import com.garneno.utilsmodule.utilModel.DeliveryAddress;
import com.garneno.utilsmodule.utilModel.DeliveryAddressB2C;

import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Url;

public interface AddressHttpApi {
    /**
     * The map is sent as form fields, despite the parameter name.
     */
    @FormUrlEncoded
    @POST("mds/api/app/apiv2_4/serviceCity.json")
    Call<CityBean> getCityList(@FieldMap Map<String, String> phoneNumber);

    /**
     * 获得我的收货地址列表
     *
     * @param phoneNumber
     * @return
     */
    @FormUrlEncoded
    @POST("mds/api/app/apiv3_0/getUserAddressListF.json")
    Call<AddressBean> getAddressList(@FieldMap Map<String, String> phoneNumber);

    /**
     * Paths that start with a slash resolve from the host root and ignore any path in the base
     * URL, unlike the paths written without one.
     */
    @FormUrlEncoded
    @POST("/mds/api/app/apiv3_0/getExpressAddressList.json")
    Call<AddressB2CBean> getAddressListB2C(@FieldMap Map<String, String> params);

    /**
     * 新增收货地址 编辑
     *
     * @param params
     * @return
     */
    @FormUrlEncoded
    @POST("mds/api/app/apiv2_4/addOrUpdateUserAddress.json")
    Call<DeliveryAddress> submitAddress(@FieldMap Map<String, String> params);
    @FormUrlEncoded
    @POST("/mds/api/app/apiv3_0/addOrUpdateExpressAddr.json")
    Call<DeliveryAddressB2C> submitAddressB2C(@FieldMap Map<String, String> params);

    /**
     * 删除地址
     *
     * @param addrId
     * @return
     */
    @FormUrlEncoded
    @POST("mds/api/app/apiv2_4/deleteAddr.json")
    Call<EmptyDataModel> delAddressItem(@Field("addrId") String addrId);
    /**
     * Deletion sends only the addrId form field, in both the plain and the B2C variant.
     */
    @FormUrlEncoded
    @POST("/mds/api/app/apiv3_0/deleteExpressAddr.json")
    Call<EmptyDataModel> delAddressItemB2C(@Field("addrId") String addrId);

    /**
     * 获取区
     *
     * @param url
     * @return
     */
    @GET
    Call<TownshipBean> getTownshipList(@Url String url);

    /**
     * 获取地址信息包版本
     * @param params
     * @return
     */
    @FormUrlEncoded
    @POST("/mds/api/app/apiv3_0/areaVersion.json")
    Call<AddressSelectBean> getAddressSelectFileUrl(@FieldMap Map<String, String> params);
    /**
     * 获取地区文件
     *
     * @param url
     * @return
     */
    @GET
    Call<ResponseBody> getAddressSelectFile(@Url String url);

}
