/*
 * Declares the Retrofit endpoints for goods, cart, store, coupon and collection requests. Each
 * method only builds a Call, and nothing is sent until the caller runs execute() or enqueue() on
 * it. Paths resolve against the Retrofit base URL, except getGoodsTreatment and getPharmacyCoupon,
 * whose leading slash makes them resolve from the host root. @Field methods send form-encoded
 * bodies, and @Body methods pass their object to the configured converter. @QueryMap entries
 * become query parameters, and Retrofit rejects null keys or values there.
 */
package com.garneno.support.http.api.pharmacygoods_api;

import com.garneno.support.CartVO;
import com.garneno.support.constants.BaseModel;
import com.garneno.support.http.api.EmptyDataModel;
import com.garneno.support.http.api.GetCouponModel;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.QueryMap;

/**
 * 商品接口
 */

public interface PharmacyGoodHttpApi {
	/**
	 * 添加到购物车
	 */
	@POST("trade/shopcart/v1/shopcarts")
	Call<EmptyDataModel> addToCart(@Body ReqBodyAddCart body);

	/**
	 * 获取商品基本信息
	 *
	 * @param channelSkuId
	 */
	@GET("item/adapter/v1/item/{channelSkuId}")
	Call<GoodsBaseModel> getGoodsBaseInfo(@Path("channelSkuId") long channelSkuId, @QueryMap Map<String, String> map);

	/**
	 * 获取商品疗程
	 *
	 * @param groupId
	 */
	@GET("/item/adapter/v1/item/expand/{groupId}")
	Call<GoodsTreatmentModel> getGoodsTreatment(@Path("groupId") String groupId, @QueryMap Map<String, String> map);


	/***********************************************************************************************************/
	//搜索商品相关

	/**
	 * 商品活动信息
	 *
	 * @param map
	 */
	@POST("adapter/goods/promotions")
	Call<GoodsPmtModel> getGoodsPromotionInfo(@Body Map<String, Object> map);

	/**
	 * 商品列表
	 */
	@FormUrlEncoded
	@POST("search/goods")
	Call<GoodModel> getGoodsList(@Field("pharmacyId") long pharmacyId, @Field("cid") int cid,
	                             @Field("page") int page, @Field("rows") int rows);

	/**
	 * 添加到购物车-立即购买
	 */
	@POST("trade/shopcart/v1/shopcarts/buy")
	Call<BaseModel<CartVO>> buyNow(@Body ReqBodyBuyNow body);

	/**
	 * Fetches city geo-fences; every map entry becomes a query parameter, so an empty map sends
	 * the bare path.
	 */
	@GET("common/app/v1/getGeoFenceList")
	Call<CityGeoFenceModel> getCityGeoFences(@QueryMap Map<String, String> map);

	/**
	 * Coupon request whose whole body is the given map, serialized by the converter configured on
	 * the Retrofit instance.
	 */
	@POST("adapter/memberCoupon/memberCouponByCouponId")
	Call<GetCouponModel> getCoupon(@Body Map<String, Object> map);

	/**
	 * Fetches one SKU's specification into GoodsTagModel. channelSkuId fills the path segment, and
	 * each params value is turned into query text through its toString.
	 */
	@GET("item/adapter/v1/pharmacy/sku/specification/{channelSkuId}")
	Call<GoodsTagModel> getSpecInfo(@Path("channelSkuId") long channelSkuId, @QueryMap Map<String, Object> params);

	/**
	 * 获取推荐商品列表
	 *
	 * @param body
	 */
	@POST("recommend/detail")
	Call<GoodsRecommendModel> getRecommend(@Body Map<String, String> body);

	/**
	 * 到货通知
	 */
	@GET("item/adapter/v1/addarrivalnotice/{channelSkuId}")
	Call<EmptyDataModel> arrivalNotice(@Path("channelSkuId") long channelSkuId, @QueryMap Map<String, Object> params);


	/**
	 * 设置预约信息
	 */
	@FormUrlEncoded
	@POST("trade/shopcart/v1/shopcarts/save-buffers")
	Call<BaseModel> setReservationInfo(@Field("pharmacyId") long pharmacyId, @Field("goodsId") long goodsId, @Field("mobile") String mobile, @Field("goodsCount") int goodsCount);

	/**
	 * 获取店铺信息
	 */
	@GET("item/adapter/v1/pharmacies")
	Call<PharmacyModel> getPharmacyDetail(@QueryMap Map<String, Object> params);

	/**
	 * 获取店铺优惠券
	 */
	@GET("/market/promotionsInfos/")
	Call<PharmacyModel> getPharmacyCoupon(@QueryMap Map<String, Object> params);

	/**
	 * 收藏商品
	 */
	@FormUrlEncoded
	@POST("user/v1/userCollection/add")
	Call<EmptyDataModel> addGoodsCollection(@Field("pharmacyId") long pharmacyId, @Field("channelSkuId") long channelSkuId);

	/**
	 * 取消收藏商品
	 */
	@FormUrlEncoded
	@POST("user/v1/userCollection/delete")
	Call<EmptyDataModel> deleteGoodsCollection(@Field("pharmacyIds") long pharmacyIds, @Field("channelSkuIds") long channelSkuIds);

	/**
	 * 买了还买
	 */
	@GET("item/adapter/v1/item/detail/recommend")
	Call<GoodsPurchasedModel> getPurchasedGoods(@QueryMap Map<String, Object> params);

}
