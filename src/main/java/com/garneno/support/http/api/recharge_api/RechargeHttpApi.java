/*
 * Declares the Retrofit calls for the balance and recharge flow: fetching the bill list,
 * requesting Alipay or WeChat order data, recharging with a card, and reporting a payment result
 * back. Each method returns an unexecuted Call that the caller must enqueue or execute.
 */
package com.garneno.support.http.api.recharge_api;

import com.garneno.support.http.api.EmptyDataModel;
import com.garneno.support.http.api.order_api.AliPayVO;
import com.garneno.support.http.api.order_api.WxPreReqRechargeVO;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.QueryMap;

/**
 * AliPayInfo and weixinInfo post to the same path and differ only in the response type the
 * converter parses the reply into.
 */
public interface RechargeHttpApi {

    /**
     * 获取账单
     */
    @GET("user/v1/amount/list")
    Call<RechargeBillBean> getRechargeBill(@QueryMap Map<String, String> params);

    /**
     * 获取支付宝下单信息
     */
    @POST("payadapter/recharge/pay")
    Call<AliPayVO> AliPayInfo(@Body Map<String, Object> params);
    /**
     * 获取微信下单信息
     */
    @POST("payadapter/recharge/pay")
    Call<WxPreReqRechargeVO> weixinInfo(@Body Map<String, Object> params);
    /***
     * 账号充值现金红包充值
     *
     */
    @POST("adapter/recharge/rechargeCard")
    Call<EmptyDataModel> rechargeByCard(@Body Map<String, Object> params);
    /***
     * 充值本地验单
     *
     */
    @POST("payadapter/recharge/paycallback")
    Call<EmptyDataModel> payCallback(@Body Map<String, String> params);
}
