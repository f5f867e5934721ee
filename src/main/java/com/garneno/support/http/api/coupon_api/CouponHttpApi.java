/*
 * Declares Retrofit POST calls for member coupons that send request bodies: one typed
 * ReqBodyGetCoupon and the rest maps of named values. Retrofit's configured converter turns each
 * of them into the request body.
 */
package com.garneno.support.http.api.coupon_api;

import com.garneno.support.http.api.EmptyDataModel;
import com.garneno.support.http.api.GetCouponModel;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

public interface CouponHttpApi {
    /**
     * Takes a typed body instead of a map, so the request fields are the ones ReqBodyGetCoupon
     * defines.
     */
    @POST("adapter/memberCoupon/memberCouponByCouponId")
    Call<GetCouponModel>getCoupon(
            @Body ReqBodyGetCoupon bean
    );

    //查询会员优惠券
    @POST("adapter/memberCoupon/couponList")
    Call<MyCouponBean> getMemberCoupons(@Body Map<String,Object> params);

    //激活会员优惠券
    @POST("adapter/memberCoupon/activateMemberCoupon")
    Call<EmptyDataModel> activateCoupon(
            @Body Map<String,Object> params
    );

    //优惠券/红包密码激活
    @POST("adapter/memberCoupon/redpacketPwdCoupon")
    Call<EmptyDataModel> activateCouponAndPacket(
            @Body Map<String,Object> params
    );

    //查询渠道可用优惠券
    @POST("adapter/memberCoupon/couponGoods")
    Call<CouponGoodsBean> getOrderCouponUseableGoods(@Body Map<String,Object> params);

    //获取优惠券
    @POST("adapter/memberCoupon/memberCouponByActivityIds")
    Call<EmptyDataModel> getCoupons(@Body Map<String,Object> params);

    /**
     * The parameter is declared as HashMap rather than Map, so callers must pass that concrete
     * type.
     */
    @POST("adapter/memberCoupon/givingCoupons")
    Call<CouponListBean>getCouponList(@Body HashMap<String,Object>param);
}
