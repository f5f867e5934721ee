/*
 * Retrofit declaration of the cart backend calls: each method is a form-encoded POST whose
 * parameters become form fields and returns a Call for the caller to execute. Most responses parse
 * into CartModel, so cart changes answer with a full cart, while promotion details, shop coupons
 * and coupon claiming use their own models.
 */
package com.garneno.cartmodule;

import com.garneno.support.http.api.cart_api.CartModel;
import com.garneno.support.http.api.cart_api.CartPromotionModel;
import com.garneno.support.http.api.cart_api.GivingCouponModel;
import com.garneno.basemodule.EmptyDataModel;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * Retrofit rejects a FormUrlEncoded method with no Field parameter, so getCarts still sends one
 * field; several cart ids travel together inside a single string field.
 */
public interface CartHttpApi {

    /**
     * 获取购物车
     */
    @FormUrlEncoded
    @POST("/mds/api/app/apiv3_0/getCart3_2.json")
    Call<CartModel> getCarts(@Field("noParam") String noParam);

    /**
     * 批量删除购物车商品
     */
    @FormUrlEncoded
    @POST("/mds/api/app/apiv3_0/batchDeleteCarts3_2.json")
    Call<CartModel> deleteMemberCart(@Field("cartIds") String cartIds);

    /**
     * 更新购物车勾选状态
     */
    @FormUrlEncoded
    @POST("/mds/api/app/apiv3_0/updateCartSelected3_2.json")
    Call<CartModel> selectedMemberCart(@Field("cartIds") String cartIds, @Field("isSelected") int isSelected);

    /**
     * 更新商品数量
     */
    @FormUrlEncoded
    @POST("/mds/api/app/apiv3_0/updateProductToCart3_2.json")
    Call<CartModel> updateCarts(@Field("cartId") long cartId, @Field("productNum") int productNum);

    /**
     * 获取购物车活动
     */
    @FormUrlEncoded
    @POST("/mds/api/app/apiv3_0/getActivityInfo.json")
    Call<CartPromotionModel> getGoodsActivity(@Field("activityIds") String activityIds,
                                              @Field("pharmacyId") long pharmacyId);

    /**
     * 修改购物车活动
     */
    @FormUrlEncoded
    @POST("/mds/api/app/apiv3_0/updateCartActivity3_2.json")
    Call<CartModel> changeGoodsActivity(@Field("cartId") long cartId,
                                        @Field("activityId") long activityId);

    /**
     * 领取优惠券
     */
    @FormUrlEncoded
    @POST("/mobile/memberCoupon/getMemberCouponByCouponId.json")
    Call<EmptyDataModel> getCoupon(@Field("couponId") String couponId);

    /**
     * 获取店铺优惠券
     */
    @FormUrlEncoded
    @POST("/mds/api/app/apiv3_0/getGivingCoupons.json")
    Call<GivingCouponModel> getGivingCoupons(@Field("pharmacyId") long pharmacyId);

}
