package com.teldanix.shopmodule.http.server;

import com.teldanix.shopmodule.model.AdRespModel;
import com.teldanix.shopmodule.model.AiCustomerServiceConfig;
import com.teldanix.shopmodule.model.BaseModel;
import com.teldanix.shopmodule.model.BuyNowToSubmitOrderModel;
import com.teldanix.shopmodule.model.CartDataModel;
import com.teldanix.shopmodule.model.CartTabCountVO;
import com.teldanix.shopmodule.model.CategoryModel;
import com.teldanix.shopmodule.model.GroupBuyListModel;
import com.teldanix.shopmodule.model.MyCouponBean;
import com.teldanix.shopmodule.model.MyCouponParam;
import com.teldanix.shopmodule.model.OdyBaseModel;
import com.teldanix.shopmodule.model.OrderBean;
import com.teldanix.shopmodule.model.OrderCount;
import com.teldanix.shopmodule.model.RepackModel;
import com.teldanix.shopmodule.model.VerifyModel;
import com.teldanix.shopmodule.ui.order.details.IVModel;

import java.util.List;
import java.util.Map;

import io.reactivex.Observable;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

/**
 * The Ody mall endpoints (answers in the OdyBaseModel envelope).
 */
public interface OdyApiService {

    /** Sign of {appKey, mobile, time} for the open-mall link. */
    @POST("api/openMall/getMd5Sign")
    Observable<OdyBaseModel<String>> getMd5Sign(@Body Map<String, Object> map);

    /** The open-mall page link of {apiType, domainType, sign, ...}. */
    @POST("api/openMall/thirdUnionLink")
    Observable<OdyBaseModel<String>> thirdUnionLink(@Body Map<String, Object> map);

    /** Ads of a page: {pageCode, adCode, platform}. */
    @POST("api/dolphin/list")
    Observable<OdyBaseModel<List<AdRespModel>>> getAds(@Body Map<String, String> map);

    /** One page of the group-buy activities: {currentPage, itemsPerPage}. */
    @POST("api/patchGroupon/list")
    Observable<OdyBaseModel<GroupBuyListModel>> getGroupBuyList(@Body Map<String, Object> map);

    /** Id of the root of the category tree shown by the category tab. */
    @GET("api/category/getCMSCategoryId")
    Observable<OdyBaseModel<String>> getCMSCategoryId();

    /** The category tree under {id}. */
    @GET("api/category/tree")
    Observable<OdyBaseModel<CategoryModel>> getCategoryTree(@QueryMap Map<String, String> map);

    /** Order counts per state: {channelCodes}. */
    @POST("api/my/order/summary")
    Observable<OdyBaseModel<OrderCount>> summary(@Body Map<String, Object> map);

    /** One page of the user's orders: {orderStatus, currentPage, itemsPerPage}. */
    @POST("api/my/order/list")
    Observable<OdyBaseModel<BaseModel<OrderBean>>> orderList(@Body Map<String, Object> map);

    /** One order of the user; the interceptor sends it to the MB2C host. */
    @GET("oms-api/order/query/get")
    Observable<OdyBaseModel<OrderBean>> orderDetail(@Query("orderCode") String orderCode);

    @POST("api/config/aiCustomerService")
    Observable<OdyBaseModel<AiCustomerServiceConfig>> getAiCustomerServiceConfig(@Body Map<String, Object> map);

    @POST("api/promotion/coupon/myCoupon")
    Observable<OdyBaseModel<MyCouponBean>> myCoupon(@Body MyCouponParam param);

    /** Removes the user's invalid coupons. */
    @POST("api/promotion/coupon/clearExpired")
    Observable<OdyBaseModel<String>> myClearCoupon();

    /** The store's items for a prescription's drug code: {storeId, drugCode}. */
    @POST("api/prescription/skus")
    Observable<OdyBaseModel<BuyNowToSubmitOrderModel>> prescriptionSkus(@Body Map<String, Object> map);

    /** The interview page of a prescription: {url, storeId, skusType}. */
    @POST("api/prescription/interviewUrl")
    Observable<OdyBaseModel<IVModel>> interviewUrl(@Body Map<String, Object> map);

    // ---- cart: every call names the tab (0 cart, 1 demand list)

    @POST("api/cart/tabNum")
    Observable<OdyBaseModel<CartTabCountVO>> getCartTabNum(@Body Map<String, Object> map);

    @POST("api/cart/list")
    Observable<OdyBaseModel<CartDataModel>> cartList(@Body Map<String, Object> map);

    @POST("api/cart/count")
    Observable<OdyBaseModel<Integer>> cartCount(@Body Map<String, Object> map);

    /** {tab, type: 1 all | 2 store | 3 item, id, checked: "1"|"0"}. */
    @POST("api/cart/editItemCheck")
    Observable<OdyBaseModel<Object>> cartEditItemCheck(@Body Map<String, Object> map);

    /** {storeId, itemId, num}. */
    @POST("api/cart/editItemNum")
    Observable<OdyBaseModel<Object>> cartEditItemNum(@Body Map<String, Object> map);

    /** {itemIds}. */
    @POST("api/cart/deleteProduct")
    Observable<OdyBaseModel<Object>> cartDelete(@Body Map<String, Object> map);

    /** {itemId, mpId, storeId}: puts an invalid product back. */
    @POST("api/cart/repack")
    Observable<OdyBaseModel<RepackModel>> cartRepack(@Body Map<String, Object> map);

    /** {tab}: removes the invalid products. */
    @POST("api/cart/clearFailure")
    Observable<OdyBaseModel<Object>> cartClearFail(@Body Map<String, Object> map);

    /** {tab}: checks the checked items before checkout. */
    @POST("api/cart/verify")
    Observable<OdyBaseModel<VerifyModel>> cartVerify(@Body Map<String, Object> map);
}
