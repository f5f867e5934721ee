/*
 * Declares the Retrofit endpoints that the coupon screens call. Each method returns a Call that
 * has not yet run, and its form-encoded POST body is built from the annotated parameters.
 * Presenters create an implementation from a shared Retrofit instance and enqueue the calls.
 */
package com.garneno.couponmodule;

import com.garneno.basemodule.EmptyDataModel;
import com.garneno.couponmodule.listcoupon.CouponListBean;
import com.garneno.couponmodule.mycoupon.pages.MyCouponBean;
import com.garneno.support.http.api.coupon_api.CouponGoodsBean;

import java.util.HashMap;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface CouponHttpApi {
    @FormUrlEncoded
    @POST("mds/api/app/apiv3_0/listCoupon.json")
    Call<MyCouponBean> getMemberCoupons(@Field("type") int mType, @Field("page") int page, @Field("rows") int rows);

    @FormUrlEncoded
    @POST("mds/api/app/apiv3_0/getCouponGoods.json")
    Call<CouponGoodsBean>
    getOrderCouponUseableGoods(@Field("goodsIds") String goodsIds,
                               @Field("couponId") int couponId,
                               @Field("pharmacyId") String pharmacyId);

    /**
     * Each map entry becomes its own form field, so the caller chooses the field names. The
     * response is parsed into the bean that the coupon list screen displays.
     */
    @FormUrlEncoded
    @POST("mds/api/app/apiv3_0/getGivingCoupons.json")
    Call<CouponListBean> getCouponList(@FieldMap HashMap<String, String> map);

    @FormUrlEncoded
    @POST("mobile/memberCoupon/getMemberCouponByActivityIds.json")
    Call<EmptyDataModel> getCoupons(@Field("activityIds") String activityIds);

    /**
     * This path starts with a slash, so Retrofit resolves it against the host root rather than
     * appending it to the base URL's path, unlike the other endpoints here.
     */
    @FormUrlEncoded
    @POST("/mobile/memberCoupon/getMemberCouponByCouponId.json")
    Call<EmptyDataModel> getCoupon(@Field("couponId")String couponId);

    /**
     * 使用卡密激活优惠券
     */
    @FormUrlEncoded
    @POST("mobile/memberCoupon/redpacketPwdCoupon.json")
    Call<EmptyDataModel> activateCouponAndPacket(@Field("redpacketPwd") String memcCode);

    @FormUrlEncoded
    @POST("mobile/memberCoupon/activateMemberCoupon.json")
    Call<EmptyDataModel> activateCoupon(@Field("memcCode") String memcCode);

}
