package com.garneno.support.http.api.homepage_api;

import com.garneno.support.http.api.EmptyDataModel;
import com.garneno.support.http.api.load_api.AdAutoModel;
import com.garneno.support.http.api.pharmacygoods_api.CartNumModel;
import com.garneno.support.http.api.pharmacygoods_api.GoodsRecommendModel;
import com.garneno.support.http.api.profile_api.MessageNumModel;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.QueryMap;

/**
 * * **************************************************************
 * * Main function: 首页api
 * * **************************************************************
 */
public interface MainHttpApi {

    //首页模块数据
    @GET("cms/v1/front/homePage")
    Call<MainHomeData> getMainHomeData(@QueryMap Map<String, String> stringMap);

    //健康资讯推荐
    @GET("cms/v1/cmsFront/article/homePage/list")
    Call<ResultHealthNews>
    getHealthNews(@QueryMap Map<String, String> stringMap);

    //首页物流
    @GET("logistics/v3/logistics/pop")
    Call<MainExpressData> getExpress(@QueryMap Map<String, String> stringMap);


    //抢购
    @POST("adapter/pagepurchases")
    Call<ResultPanicBuyingNew> getPanicBuyingData(@Body Map<String, Object> stringObjectMap);

    //广告弹窗
    @GET("cms/v1/cmsFront/picture/{moduleId}")
    Call<AdAutoModel> getAdAuto(@Path("moduleId") String moduleId, @QueryMap Map<String, String> stringMap);

    //推荐商品tab
    @GET("cms/v1/front/homePage/goodRecommond/tab/{moduleId}")
    Call<ResultRecommendGoodsTabs> getGoodsRecommendTabs(@Path("moduleId") String moduleId, @QueryMap Map<String, String> stringMap);

    //推荐商品
    @GET("cms/v1/front/homePage/goodRecommond/goodList/{moduleId}/{tabId}")
    Call<GoodsRecommendModel> getGoodsRecommendTabsPage(@Path("moduleId") String moduleId, @Path("tabId") String tabId, @QueryMap Map<String, String> stringMap);

    //首页公告
    @GET("cms/homepage/v1/getHomepageNotice")
    Call<AnnouncementData>
    getAnnouncementData(@QueryMap Map<String, String> stringMap);

    //品牌通用的动态商品数据
    @GET("cms/v1/front/homePage/polymericGoods/{polymericId}")
    Call<ResultBrandsGoodsBean> getBrandData(@Path("polymericId") String polymericId);

    //搜索提示
    @GET("search/tips")
    Call<SearchTap>
    getSearchTap(@QueryMap Map<String, String> stringMap);

    //首页头部图片
    @GET("cms/v1/front/getHeaderHomepage")
    Call<TitleImgTap>
    getTitleImgTap(@QueryMap Map<String, String> stringMap);


    //底部模块数据
    @GET("cms/v1/front/homePage/bottom")
    Call<MainResBean> getRes(@QueryMap Map<String, String> stringMap);

    //购物车数量
    @GET("trade/shopcart/v1/shopcarts/item/catalog/count")
    Call<CartNumModel> getCartNum(@QueryMap Map<String, String> stringMap);


    //消息数量
    @GET("membercenter/v1/push/unreadmessageNums")
    Call<MessageNumModel> getMessageNum(@QueryMap Map<String, String> stringMap);

    //上传通讯录
    @POST("user/v1/userFront/invitation/list")
    Call<ContactsModel> uploadContacts(@Body ReqContactsModel body);

    //发送通讯录的邀请好友
    @PUT("user/v1/userFront/invitation/{invitationId}")
    Call<EmptyDataModel> sendContactsFriend(@Path("invitationId") String invitationId, @QueryMap Map<String, String> stringMap);
}
