/*
 * Declares the personal-center endpoints: center data, the service center list, service orders, a
 * renewal check for a team and disease center, and app payment with a callback that passes back
 * trade numbers.
 */
package com.garneno.kingpharmacist.common.http.server;

import com.teldanix.lib.http.response.BaseResponse;
import com.garneno.kingpharmacist.models.PersonInfoModel;
import com.garneno.kingpharmacist.models.PersonalServiceCenterEntity;
import com.garneno.kingpharmacist.models.PersonalServiceOrderEntity;
import com.garneno.kingpharmacist.models.PostPayEntity;
import com.garneno.kingpharmacist.models.RenewSimpleCheckEntity;
import com.garneno.kingpharmacist.models.RequestEntity;

import io.reactivex.Observable;

import java.util.List;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * renewSimpleCheck places both ids in the URL path. Retrofit rejects a null value for either and
 * URL-encodes whatever is given.
 */
public interface PersonApiService {
    //加载个人中心数据
    @GET("mall/customer/center")
    Observable<BaseResponse<PersonInfoModel>> getPersonInfo();

    //管家 个人服务中心
    @GET("mall/teamCenter/service/getPersonalServiceCenter")
    Observable<BaseResponse<List<PersonalServiceCenterEntity>>> getPersonalServiceCenter();

    //管家 订单中心
    @POST("mall/teamCenter/service/getPersonalServiceOrder")
    Observable<BaseResponse<PersonalServiceOrderEntity>> getPersonalServiceOrder(@Body RequestEntity requestEntity);


    //管家 复诊

    @POST("mall/order/doctorTeamOrder/renewSimpleCheck/{teamId}/{teamDiseaseCenterId}")
    Observable<BaseResponse<RenewSimpleCheckEntity>> renewSimpleCheck(@Path("teamId") String teamId, @Path("teamDiseaseCenterId") String teamDiseaseCenterId);


    /**
     * The payment payload comes back as a plain String inside BaseResponse.
     */
    @POST("payment/pay/app")
    Observable<BaseResponse<String>> pay(@Body PostPayEntity postPayEntity);

    /**
     * Both trade numbers go as query parameters named out_trade_no and trade_no. A null one is
     * left out of the URL.
     */
    @POST("payment/alipay/paySyncBack")
    Observable<BaseResponse<Object>> callPay(@Query("out_trade_no") String outTradeNo, @Query("trade_no") String tradeNo);
}
