/*
 * Declares the shop module's HTTP endpoints for Retrofit, which generates the implementation: each
 * method maps one annotated path and its query, header or body arguments to a request and returns
 * an RxJava Observable, so nothing is sent until a caller subscribes. Most calls send a Map or
 * request object as the body for the client's converter to serialize, and most wrap results in
 * BaseResponse; getHomeMainList, getMainList2 and addBrowse use the OdyBaseModel envelope instead.
 * Paths come in three forms: relative, root-absolute with a leading slash, and two full URLs that
 * replace the base URL entirely. The interface holds no state, and any ordering between calls is
 * left to callers.
 */
package com.teldanix.shopmodule.http.server;

import com.teldanix.lib.http.response.BaseResponse;
import com.teldanix.shopmodule.model.Address;
import com.teldanix.shopmodule.model.AllCityModel;
import com.teldanix.shopmodule.model.BaseModel;
import com.teldanix.shopmodule.model.BlackListBackEntity;
import com.teldanix.shopmodule.model.CategoryModel;
import com.teldanix.shopmodule.model.CouponBean;
import com.teldanix.shopmodule.model.CouponGoodsParams;
import com.teldanix.shopmodule.model.CouponGoodsResult;
import com.teldanix.shopmodule.model.CouponModel;
import com.teldanix.shopmodule.model.GoodsModel;
import com.teldanix.shopmodule.model.HomeHotWordEntity;
import com.teldanix.shopmodule.model.HomeMainBean;
import com.teldanix.shopmodule.model.HomeMainListItemBean;
import com.teldanix.shopmodule.model.HomeTabProductBean;
import com.teldanix.shopmodule.model.InternalPurchaseModel;
import com.teldanix.shopmodule.model.MainPopModel;
import com.teldanix.shopmodule.model.MedicalTypeModel;
import com.teldanix.shopmodule.model.MerchantPromotionListModel;
import com.teldanix.shopmodule.model.OdyBaseModel;
import com.teldanix.shopmodule.model.OrderRxModel;
import com.teldanix.shopmodule.model.PromotionListModel;
import com.teldanix.shopmodule.model.ReqSearchModel;
import com.teldanix.shopmodule.model.SaleGoodsModel;
import com.teldanix.shopmodule.model.SearchProductX;
import com.teldanix.shopmodule.model.SearchResultEntity;
import com.teldanix.shopmodule.model.SearchResultModel;
import com.teldanix.shopmodule.model.SearchStoreX;
import com.teldanix.shopmodule.model.ShowRxImageModel;
import com.teldanix.shopmodule.model.StockNumTagModel;
import com.teldanix.shopmodule.model.Store;
import com.teldanix.shopmodule.model.StoreX;
import com.teldanix.shopmodule.model.Time;
import com.netease.nim.uikit.business.session.entity.MultipleStateEntity;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import retrofit2.http.Body;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * Retrofit resolves each path against the base URL given when the service is created. With a base
 * URL whose path is /api/, the relative "cms/home/style/module/product/query" of
 * getHomeTabCmsProducts becomes /api/cms/home/style/module/product/query, while the leading slash
 * in getMainShopGoods drops /api/ and goes to the host root; the two reach the same endpoint only
 * when the base URL has no path. searchCouponV2 and searchCouponGoods post to one path and differ
 * only in body type, a raw map versus CouponGoodsParams.
 */
public interface MainApiService {


    /**
     * 获取热词
     * @return
     */
    @GET("searchmain/global/hot/word")
    Observable<BaseResponse<List<HomeHotWordEntity>>> getSearchHot(@Query("businessLine") String businessLine, @Query("size") String size);

    /**
     * 获取搜索的相关联想
     * @return
     */
    @POST("searchmain/global/associate")
    Observable<BaseResponse<List<SearchResultEntity>>> getSearchWords(@Body Map<String, String> map);

    /**
     * 获取搜索历史记录
     * @return
     */
    @GET("searchmain/global/search/keyword")
    Observable<BaseResponse<List<String>>> getSearchHistory(@Query("size") String size, @Query("scene") String scene);

    /*删除历史记录*/
    @GET("searchmain/global/delete/keyword")
    Observable<BaseResponse<Object>> delSearchHistory(@Query("scene") String scene);

    /**
     * 获取首页商品数据
     *
     * @param channelCode
     * @param map
     * @return
     */
    @POST("/cms/home/style/module/product/query")
    Observable<BaseResponse<BaseModel<HomeTabProductBean>>> getMainShopGoods(@Header("channelCode") String channelCode, @Body Map<String, Object> map);

    /**
     * 获取首页标签页商品数据
     *
     * @param channelCode
     * @param map
     * @return
     */
    @POST("cms/home/style/module/product/query")
    Observable<BaseResponse<BaseModel<HomeTabProductBean>>> getHomeTabCmsProducts(@Header("channelCode") String channelCode, @Body Map<String, String> map);

    /**
     * 商品排序列表
     *
     * @param map
     * @return
     */
    @POST("searchmain/item/search")
    Observable<BaseResponse<BaseModel<GoodsModel>>> getSortGoodsList(@Body Map<String, String> map);

    /**
     * 查询一小时达热销品类
     *
     * @return
     */
    @GET("mall/homepage/customerHomepage/queryOneOurCategory")
    Observable<BaseResponse<List<CategoryModel>>> selectOneHourCategory();

    /**
     * 设置不喜欢
     *
     * @param map
     * @return
     */
    @POST("/ddjk-market/search/customerSearch/notLike")
    Observable<BaseResponse<BaseModel<Object>>> noLike(@Body Map<String, String> map);


    /**
     * 查询一小时达门店列表
     *
     * @param map
     * @return
     */
    @POST("searchmain/item/nearBy")
    Observable<BaseResponse<StoreX>> selectOneHourNear(@Body Map<String, String> map);


    /**
     * 查询门店详情
     *
     * @param map
     * @return
     */
    @POST("/ddjk-market/market/storeInfo/getStoreOrgDetailById")
    Observable<BaseResponse<Store>> selectStoreDetail(@Body Map<String, String> map);


    /**
     * 查询一小时达分类产品列表
     *
     * @param map
     * @return
     */
    @POST("searchmain/item/searchOneHourClass")
    Observable<BaseResponse<SearchProductX>> searchOneHourProduct(@Body Map<String, String> map);


    /**
     * 查询一小时达门店列表时搜索门店列表
     *
     * @param map
     * @return
     */
    @POST("searchmain/item/searchOneHour")
    Observable<BaseResponse<SearchStoreX>> searchOneHourStore(@Body Map<String, String> map);


    /**
     * 获取商品地址列表
     *
     * @param map
     * @return
     */
    @POST("/ddjk-market/market/userAddress/queryProductDetailAddressList")
    Observable<BaseResponse<List<Address>>> getGoodsAddrList(@Body Map<String, String> map);

    /** 常购药品: the goods the user bought before, {userId, page, size}. */
    @POST("searchmain/item/alwaysBuy")
    Observable<BaseResponse<BaseModel<GoodsModel>>> getAlwaysBuyList(@Body Map<String, String> map);

    /** 精选服务: the service goods, {userId, page, size}. */
    @POST("searchmain/item/topService")
    Observable<BaseResponse<BaseModel<GoodsModel>>> getTopServiceList(@Body Map<String, String> map);

    /** A product's detail: {channelSkuId, patchGrouponId (its group buy, if any)}. */
    @POST("searchmain/item/detail")
    Observable<BaseResponse<GoodsModel>> getGoodsDetail(@Body Map<String, String> map);

    /**
     * 一小时达推荐
     *
     * @param map
     * @return
     */
    @POST("searchmain/item/recommondList")
    Observable<BaseResponse<BaseModel<GoodsModel>>> getRecommondList(@Body Map<String, String> map);


    /**
     * Root-absolute path, so any path segment of the base URL is dropped. The string map is the
     * whole request body; Retrofit adds no fields of its own, so every key the server needs must
     * be put in by the caller.
     */
    @POST("/ddjk-market/market/realTime/getProdStockThreshold")
    Observable<BaseResponse<StockNumTagModel>> getProdStockThreshold(@Body Map<String, String> map);

    /**
     * 开通一小时服务
     *
     * @param map
     * @return
     */
    @POST("ddjk-market/search/customerSearch/preferredService")
    Observable<BaseResponse<BaseModel<GoodsModel>>> preferredService(@Body Map<String, String> map);

    /**
     * 搜索一小时达其他人购买
     *
     * @param map
     * @return
     */
    @POST("ddjk-market/search/customerSearch/scanGoods")
    Observable<BaseResponse<BaseModel<GoodsModel>>> scan(@Body Map<String, String> map);

    /**
     * 搜索页推荐一小时达
     *
     * @param map
     * @return
     */
    @POST("searchmain/item/recommendService")
    Observable<BaseResponse<BaseModel<GoodsModel>>> recommendService(@Body Map<String, String> map);


    /**
     * 获取搜索列表数据
     *
     * @param map
     * @return
     */
    @POST("searchmain/item/keywordSearch")
    Observable<BaseResponse<SearchResultModel>> getSearchList(@Body Map<String, String> map);

    /**
     * 获取药品搜索过滤条件项目
     *
     * @return
     */
    @POST("searchmain/global/getMedicalTypeList")
    Observable<BaseResponse<List<MedicalTypeModel>>> getFilterMedicalType();

    /**
     * 获取药品搜索品牌
     *
     * @return
     */
    @POST("searchmain/global/getBrandList")
    Observable<BaseResponse<List<String>>> getFilterMedicalBrand(@Body ReqSearchModel reqSearchModel);

    /**
     * 获取药品搜索相关建议词
     *
     * @return
     */
    @GET("medical/search/medical/searchRelationWords")
    Observable<BaseResponse<List<String>>> getSearchWordsByMedical(@Query("keyWords") String keyWords);


    /**
     * 获取商品数据
     *
     * @return
     */
    @POST("searchmain/item/guessYourNeedAll")
    Observable<BaseResponse<BaseModel<GoodsModel>>> getGuessYourNeed(@Body Map<String, String> map);

    /**
     * 猜你想要
     *
     * @param map
     * @return
     */
    @POST("searchmain/item/guessYourWant")
    Observable<BaseResponse<BaseModel<GoodsModel>>> getHysGuessYouWant(@Body Map<String, String> map);

    /**
     * 搜索列表页
     *
     * @param model
     * @return
     */
    @POST("searchmain/global/searchItem")
    Observable<BaseResponse<BaseModel<GoodsModel>>> getMainSearchList(@Body ReqSearchModel model);

    /**
     * 获取是否显示处方入口
     *
     * @return
     */
    @GET("/ddjk-market/config/getGlobalConfigs")
    Observable<BaseResponse<ShowRxImageModel>> getShowRxImageDetial();

    /**
     * 获取客服站内信条数
     *
     * @return
     */
    @GET("adapter/consumer/enter")
    Observable<BaseResponse<MultipleStateEntity>> verifyMultipleJurisdiction();

    /**
     * 处方单详情
     *
     * @param id
     * @return
     */
    @GET("health/archive/queryDetail")
    Observable<BaseResponse<OrderRxModel>> getOrderRx(@Query("id") Integer id);

    /**
     * 查询黑名单
     *
     * @param id
     * @return
     */
    @GET("/transaction/diagnosis/order/black/list/query")
    Observable<BaseResponse<BlackListBackEntity>> queryBlackList(@Query("supplierId") String id);

    /**
     * 搜索完成之后的推荐产品列表
     *
     * @param map
     * @return
     */
    @POST("ddjk-market/search/recommend/orderDetailRecommend")
    Observable<BaseResponse<BaseModel<GoodsModel>>> getPayOkRecommendList(@Body Map<String, String> map);

    /**
     * 获取省市区
     *
     * @return
     */
    @GET("basic/sys/standardArea/allCity")
    Observable<BaseResponse<Map<String, List<AllCityModel>>>> getAllCity();

    /**
     * 根据城市名获取省市区
     *
     * @param key
     * @return
     */
    @GET("basic/sys/standardArea/queryCityByPrefix")
    Observable<BaseResponse<List<AllCityModel>>> queryCityByPrefix(@Query("name") String key);


    /**
     * 获取热门城市
     *
     * @return
     */
    @GET("basic/sys/standardArea/hot")
    Observable<BaseResponse<List<AllCityModel.HotCityBean>>> getHotCity();

    /**
     * 创建主页对话框
     */
    @POST("/ddjk-market/market/realTime/getMallPop")
    Observable<BaseResponse<List<MainPopModel>>> getMainPopAll(@Body Map<String, Object> map);

    /**
     * O2O商家活动列表
     *
     * @return
     */
    @POST("/ddjk-market/promotion/batchGetStorePromotionsIconText")
    Observable<BaseResponse<MerchantPromotionListModel>> getO2OStorePromotion(@Body Map<String, Object> map);


    /**
     * Unlike the other calls, this one sends an application/x-www-form-urlencoded body: each map
     * entry becomes one form field, its value turned into text through Retrofit's string
     * conversion, which for plain objects is toString. Retrofit throws IllegalArgumentException
     * for a null map, key or value before anything is sent. For example {a: 1, b: "x"} goes out as
     * a=1&b=x. The reply uses the OdyBaseModel envelope, not BaseResponse, so callers must read it
     * through that type.
     */
    @FormUrlEncoded
    @POST("cms/page/home/query")
    Observable<OdyBaseModel<HomeMainBean>> getHomeMainList(@FieldMap Map<String, Object> map);

    /**
     * Posts the map as the body on a relative path and, like getHomeMainList, expects the
     * OdyBaseModel envelope; here it holds the list of HomeMainListItemBean directly, with no
     * BaseModel paging wrapper around it.
     */
    @POST("ad-whale-web/dolphin/getPageFloor")
    Observable<OdyBaseModel<List<HomeMainListItemBean>>> getMainList2(@Body Map<String, Object> map);


    /**
     * 添加商品浏览记录
     *
     * @param map
     * @return
     */
    @POST("mall/sku/browse/add")
    Observable<OdyBaseModel<Object>> addBrowse(@Body Map<String, String> map);

    /**
     * Root-absolute path under /searchmain, while most search calls in this interface use the
     * relative searchmain/ form; both reach the same place only when the base URL has no path. The
     * body map takes Object values, so numbers and nested lists reach the converter as their own
     * types instead of being flattened to strings. Results arrive as a BaseModel page of
     * PromotionListModel.
     */
    @POST("/searchmain/market/promotionAggList")
    Observable<BaseResponse<BaseModel<PromotionListModel>>> promotionAggList(@Body Map<String, Object> map);

    /**
     * Same path pattern and Object-valued body as promotionAggList, but the page holds GoodsModel
     * items, the type most other goods-list calls here return.
     */
    @POST("/searchmain/market/internalAggList")
    Observable<BaseResponse<BaseModel<GoodsModel>>> internalAggList(@Body Map<String, Object> map);

    @GET("ddjk-market/promotion/secondkill/killList")
    Observable<BaseResponse<SaleGoodsModel>> getSaleGoods(@Query("promotionId") Long promotionId, @Query("pageSize") int pageSize, @Query("currentPage") int currentPage, @Query("categoryId") int categoryId, @Query("nocache") long nocache, @Query("sortType") int sortType, @Query("platformId") String platformId);

    /**
     * Returns a list of Time from the same secondkill path group as getSaleGoods, taking the same
     * nocache and platformId query pair; a null platformId is left out of the URL, while nocache,
     * a primitive, is always present.
     */
    @GET("ddjk-market/promotion/secondkill/timeList")
    Observable<BaseResponse<List<Time>>> getSaleSession(@Query("nocache") long nocache, @Query("platformId") String platformId);

    /**
     * 药房搜索
     *
     * @param map
     * @return
     */
    @POST("/ddjk-market/search/customerSearch/getPharmacyListByIds")
    Observable<BaseResponse<List<GoodsModel.Pharmacies>>> getPharmacyListByIds(@Body Map<String, Object> map);

    /**
     * 新人有礼
     *
     * @return
     */
    @GET("/ddjk-market/promotion/coupon/newMemberCoupon")
    Observable<BaseResponse<List<CouponBean>>> newMemberCoupon();

    /**
     * 店铺优惠券领取列表
     *
     * @param param
     * @return
     */
    @POST("/ddjk-market/promotion/coupon/couponThemeListStoreIdsReceive")
    Observable<BaseResponse<List<CouponModel>>> couponThemeListStoreIdsReceive(@Body Map<String, Object> param);

    /**
     * 自营店优惠券列表
     */
    @POST("/ddjk-market/promotion/coupon/couponThemeListMpidsReceive")
    Observable<BaseResponse<List<CouponModel>>> couponThemeListMpIdsReceive(@Body Map<String, Object> param);

    /**
     * 领取优惠券
     */
    @POST("/ddjk-market/promotion/coupon/receiveCoupon")
    Observable<BaseResponse<Object>> receiveCoupon(@Body Map<String, Object> param);

    /**
     * 高值药
     *
     * @param param
     * @return
     */
    @POST("/searchmain/market/searchCouponV2")
    Observable<BaseResponse<CouponGoodsResult>> searchCouponV2(@Body Map<Object, Object> param);

    /**
     * 电子处方搜索
     *
     * @param req
     * @return
     */
    @POST("/ddjk-market/search/customerSearch/searchPrescription")
    Observable<BaseResponse<SearchPrescriptionRes>> searchPrescription(@Body ElectronicPrescriptionReq req);

    /**
     * 保存用户信息
     *
     * @return
     */
    @POST("/ddjk-market/market/userRegister/updateUserMessageByUserId")
    Observable<BaseResponse<Object>> updateUserMessage(@Body Map<String, Object> param);


    /**
     * 非药疾病标签
     */
    @GET("health/disease/user")
    Observable<BaseResponse<List<Object>>> diseaseLabel();

    /**验证地址是否能挂载到药房*/
    @POST("/ddjk-market/market/storeInfo/checkAddressInElectricFence")
    Observable<BaseResponse<Boolean>> checkAddress(@Header("channelCode") String channelCode,
                                                     @Body Map<String,String> map);
    /**获取地址*/
    @POST("/ddjk-market/market/userAddress/getUserAddressList")
    Observable<BaseResponse<List<Address>>> getAddressList(@Body Map<String, Object> param);

    /**提交地址*/
    @POST("/ddjk-market/market/userAddress/saveUserAddress")
    Observable<BaseResponse<Address>> createAddress(@Body Map<String, String> param);

    //提交投诉信息
    @POST("/ddjk-market/kf/workOrder/add")
    Observable<BaseResponse<Object>> submitShopCompliant(@Body Map<String, Object> param);

    /**
     * Reads the popup data as an InternalPurchaseModel; writeInternalPurchasePopup below posts to
     * the sibling path under /ddjk-market/promotion/purchase/. Both take an Object-valued map body
     * and use root-absolute paths, so any path in the base URL is dropped.
     */
    @POST("/ddjk-market/promotion/purchase/getInternalPurchasePopup")
    Observable<BaseResponse<InternalPurchaseModel>> getInternalPurchasePopup(@Body Map<String, Object> param);

    //填写内采礼包
    @POST("/ddjk-market/promotion/purchase/writeInternalPurchasePopup")
    Observable<BaseResponse<Object>> writeInternalPurchasePopup(@Body Map<String, Object> param);
    /**获取配置项*/
    @GET("https://www.pharmacy.example/ddjk-market/config/getEhaoyaoPro")
    Observable<BaseResponse<Object>> doEhaoyao();
    /**获取配置项（测试环境）*/
    @GET("https://fat-www.pharmacy.example/ddjk-market/config/getEhaoyaoPro")
    Observable<BaseResponse<Object>> doEhaoyaoFat();

    /**
     * 优惠券可用商品
     */
    @POST("/searchmain/market/searchCouponV2")
    Observable<BaseResponse<CouponGoodsResult>> searchCouponGoods(@Body CouponGoodsParams param);
}
