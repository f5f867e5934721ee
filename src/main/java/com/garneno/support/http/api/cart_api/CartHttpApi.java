/*
 * Declares the Retrofit endpoints for the shopping cart: listing, updating, deleting and selecting
 * cart lines, reading the cart badge count and tips, promotions and coupons, and recommendations.
 * Each request that changes the cart returns the full CartModel, so callers can redraw from the
 * response and not patch local state. Most methods return a Call that must be executed or
 * enqueued. getPurchasedGoods returns an RxJava Observable instead, which works only when the
 * Retrofit instance has an RxJava call adapter.
 */
package com.garneno.support.http.api.cart_api;

import com.garneno.support.http.api.GetCouponModel;
import com.garneno.support.http.api.pharmacygoods_api.CartNumModel;
import com.garneno.support.http.api.pharmacygoods_api.GoodsPurchasedModel;
import com.garneno.support.http.api.pharmacygoods_api.GoodsRecommendModel;
import com.garneno.support.http.api.pharmacygoods_api.ReqBodyActivityCart;
import com.garneno.support.http.api.pharmacygoods_api.ReqBodyDelCart;
import com.garneno.support.http.api.pharmacygoods_api.ReqBodyNumCart;
import com.garneno.support.http.api.pharmacygoods_api.ReqBodySelectCart;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.QueryMap;

/**
 * 购物车接口
 */
public interface CartHttpApi {

    /**
     * Query-map entries become URL parameters; the returned CartModel is the cart's current
     * contents.
     */
    @GET("trade/shopcart/v1/shopcarts")
    Call<CartModel> getCarts(@QueryMap Map<String, String> map);


    @GET("cms/v1/front/getTips")
    Call<CartTipsModel> getCartsTips(@QueryMap Map<String, String> map);

    /**
     * Same PUT path as changeGoodsActivity; the two differ only in the body type, which decides
     * whether a quantity or an activity is changed.
     */
    @PUT("trade/shopcart/v1/shopcarts")
    Call<CartModel> updateCarts(@Body ReqBodyNumCart reqBodyNumCart);

    /**
     * Batch delete uses POST with a JSON body instead of DELETE, because the body lists the lines
     * to remove.
     */
    @POST("trade/shopcart/v1/shopcarts/batch-delete")
    Call<CartModel> deleteMemberCart(@Body ReqBodyDelCart reqBodyDelCart);

    // 选中或反选线下、线上商品
    @PUT("trade/shopcart/v1/shopcarts/select")
    Call<CartModel> selectedMemberCart(@Body ReqBodySelectCart reqBodySelectCart);

    @PUT("trade/shopcart/v1/shopcarts")
    Call<CartModel> changeGoodsActivity(@Body ReqBodyActivityCart reqBodyActivityCart);

    // 获取购物车图标数量
    @GET("trade/shopcart/v1/shopcarts/item/catalog/count")
    Call<CartNumModel> getCartNum(@QueryMap Map<String, String> map);
    //购物车促销活动获取接口
    @GET("adapter/activities")
    Call<CartPromotionModel> getGoodsActivity(@QueryMap Map<String, Object> map);

    /**
     * The map is serialized as the JSON request body by the configured converter.
     */
    @POST("adapter/memberCoupon/memberCouponByCouponId")
    Call<GetCouponModel> getCoupon(@Body Map<String, Object> map);


    /**
     * Returns an Observable, so the request is sent when subscribed to, not through a Call.
     */
    @GET("item/adapter/v1/item/detail/recommend")
    Observable<GoodsPurchasedModel> getPurchasedGoods(@QueryMap Map<String, Object> postBody);
    /**
     * 赠品优惠券接口
     */
    @POST("adapter/memberCoupon/givingCoupons")
    Call<GivingCouponModel> getGivingCoupons(@Body Map<String, Object> postBody);
    /**
     * The string map becomes the JSON body of the recommendation request.
     */
    @POST("recommend/order-cart")
    Call<GoodsRecommendModel> getRecommends(@Body Map<String, String> postBody);

}
