package com.garneno.support.http.api.healthinfo_api;

import com.garneno.support.http.api.homepage_api.ResultHealthNews;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.DELETE;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.QueryMap;

public interface HealthInformationApi {

    //siteName: getClassification
    //中文名称: 获取资讯头部分类名称
    //sitePath:  /cms/homepage/v1/getCategoryList
    @GET("cms/homepage/v1/getCategoryList")
    Call<HealthInformationModel> getClassification(@QueryMap Map<String,String> map);


    //siteName: getInformationList
    //中文名称: 获取资讯列表
    //sitePath: /cms/homepage/v1/getCategoryId
    @GET("cms/homepage/v1/getCategoryId")
    Call<HealthInformationListModel> getInformationList(@QueryMap Map<String,String> map);


    //siteName: getInformationDetail
    //中文名称: 资讯详情
    //sitePath:  mobile/homePage/browseSpecifiedArticle.json
    @GET("mobile/homePage/browseSpecifiedArticle.json")
    Call<HealthInformationDetailModel> getInformationDetail(@QueryMap Map<String,String> map);

    //siteName: setInformationDetailCollectionAdd
    //中文名称: 资讯收藏
    //sitePath: mobile/homePage/ehaoyaoCollect.json
    @POST("mobile/homePage/ehaoyaoCollect.json")
    Call<JK998BaseBean> setInformationDetailCollectionAdd(@QueryMap Map<String,String> arg);

    //siteName: getInformationDetailCollectionDel
    //中文名称: 资讯删除收藏
    //sitePath:  mobile/homePage/batchDeleteCollects.json
    @DELETE("mobile/homePage/batchDeleteCollects.json")
    Call<JK998BaseBean> getInformationDetailCollectionDel(@QueryMap Map<String,String> arg);

    //siteName: getInformationDetailCollection
    //中文名称: 资讯是否收藏
    //sitePath:  mobile/homePage/ehaoyaoIscollect.json
    @GET("mobile/homePage/ehaoyaoIscollect.json")
    Call<IsCollectBean> getInformationDetailCollection(@QueryMap Map<String,String> arg);

    //siteName: setInformationDetailGiveUp
    //中文名称: 资讯点赞
    //sitePath: mobile/homePage/ehaoyaoCleckLike.json
    @GET("mobile/homePage/ehaoyaoCleckLike.json")
    Call<JK998BaseBean> setInformationDetailGiveUp(@QueryMap Map<String,String> arg);

    //siteName: getInformationDetailLook
    //中文名称: 资讯详情浏览+1
    //sitePath:  mobile/homePage/addBrowseNum.json
    @GET("mobile/homePage/addBrowseNum.json")
    Call<JK998BaseBean> getInformationDetailLook(@QueryMap Map<String,String> arg);

    //siteName: setInformationComment
    //中文名称: 资讯评论
    //sitePath: mobile/homePage/ptehaoyao.json
    @FormUrlEncoded
    @POST("mobile/homePage/ptehaoyao.json")
    Call<JK998BaseBean> setInformationComment(@FieldMap Map<String,String> arg);

    //sitePath: /cms/v1/cmsFront/article/homePage/list
    @GET("cms/v1/cmsFront/article/homePage/list")
    Call<ResultHealthNews> getHealthNews(@QueryMap Map<String,String> map);


}
