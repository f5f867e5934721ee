package com.garneno.kingpharmacist.mainhomepage.httpapi;

import com.garneno.basemodule.CardGoodsNum;
import com.garneno.kingpharmacist.mainhomepage.modle.AnnouncementData;
import com.garneno.kingpharmacist.mainhomepage.modle.MainExpressData;
import com.garneno.kingpharmacist.mainhomepage.modle.MainHomeData;
import com.garneno.kingpharmacist.mainhomepage.modle.ResultBrandsGoodsBean;
import com.garneno.kingpharmacist.mainhomepage.modle.ResultGoodsRecommend;
import com.garneno.kingpharmacist.mainhomepage.modle.ResultHealthNews;
import com.garneno.kingpharmacist.mainhomepage.modle.ResultPanicBuying;
import com.garneno.kingpharmacist.mainhomepage.modle.SearchTap;
import com.garneno.kingpharmacist.myprofile.modle.MessageNumModel;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * 主页网络接口类
 */

public interface MainHttpApi {
  
    // 首页接口
    @FormUrlEncoded
    @POST("mds/api/app/apiv3_0/homePage_3_0.json")
    Call<MainHomeData> getMainHomeData(@Field("justforpost") boolean isPost);
    
    //左滑动查看更多品牌商品
    @FormUrlEncoded
    @POST("mds/api/app/apiv3_0/getPolymericGoodslimit_3_0.json")
    Call<ResultBrandsGoodsBean> getBrandData(@FieldMap Map<String,String> map);
    
    //抢购商品接口
    @FormUrlEncoded
    @POST("mds/api/app/apiv3_0/getBuyingGoods_3_0.json")
    Call<ResultPanicBuying> getPanicBuyingData(@Field("justforpost") boolean isPost);
    
    //商品推荐
    @FormUrlEncoded
    @POST("mds/api/app/apiv3_0/getGoodsrecomd3_0.json")
    Call<ResultGoodsRecommend> getGoodsRecommendData(@FieldMap Map<String,String> map);

    //首页公告
    @FormUrlEncoded
    @POST("mds/api/app/apiv2_4/getHomepageNotice.json")
    Call<AnnouncementData> getAnnouncementData(@Query("hompId") int hompId, @Field("justforpost") boolean isPost);

    //查询购物车数量
    @FormUrlEncoded
    @POST("/cart/sumProduct.json")
    Call<CardGoodsNum> getCardNum(@Field("justforpost") boolean isPost);

    //查询配送时间
    @FormUrlEncoded
    @POST("mds/api/app/apiv3_0/getDeliveryTime.json")
    Call<MainExpressData> getExpress(@Field("justforpost") boolean isPost);
    
    //搜索框滚动接口
    @FormUrlEncoded
    @POST("mds/api/app/apiv3_0/getTips.json")
    Call<SearchTap> getSearchTap(@Field("justforpost") boolean isPost);

    // 最新健康资讯
    @FormUrlEncoded
    @POST("mobile/homePage/getEhaoyaoNews.json")
    Call<ResultHealthNews> getHealthNews(@Query("limit")int limit,@Field("justforpost") boolean isPost);

    // 消息未读数量查询
    @FormUrlEncoded
    @POST("mobile/pushMessage/getMemberMessageNums.json")
    Call<MessageNumModel> getMessageNum(@Field("justforpost") boolean isPost);
}
